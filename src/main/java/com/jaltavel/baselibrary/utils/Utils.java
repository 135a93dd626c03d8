package com.jaltavel.baselibrary.utils;

import android.app.Application;

import app.media.AppContextHolder;

/**
 * Access to the running Application from code that has no context at hand.
 */
public class Utils {

    public static Application getApp() {
        return AppContextHolder.getApplication();
    }
}
