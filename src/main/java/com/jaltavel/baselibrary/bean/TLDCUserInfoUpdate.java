package com.jaltavel.baselibrary.bean;

/**
 * Posted after the signed-in user's info was fetched and stored.
 */
public class TLDCUserInfoUpdate {
}
