package com.jaltavel.baselibrary.utils;

import android.app.Application;

import com.ckujth.yu.R;

import app.media.AppContextHolder;

/**
 * Access to the running Application from code that has no context at hand.
 */
public class Utils {

    public static Application getApp() {
        return AppContextHolder.getApplication();
    }

    /** The update prompt's layout (app.update.UpdateInfo). */
    public static int getUpdateLayout() {
        return R.layout.comnearby_update_dialog_layout;
    }

    /** The update prompt's background (app.update.UpdateInfo). */
    public static int getUpdateBgRes() {
        return R.drawable.comnearby_update_bg;
    }
}
