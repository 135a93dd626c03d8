/*
 * Integer resource ids for HMS push strings, all compile-time constants; shared names carry the
 * same values as the openid package's string class, with hms_push_channel added.
 */
package com.huawei.android.hms.push;

public final class R$string {
    public static final int hms_apk_not_installed_hints = 2131820887;
    public static final int hms_bindfaildlg_message = 2131820888;
    public static final int hms_bindfaildlg_title = 2131820889;
    public static final int hms_confirm = 2131820890;
    public static final int hms_is_spoof = 2131820891;
    public static final int hms_push_channel = 2131820892;
    public static final int hms_spoof_hints = 2131820893;
    public static final int push_cat_body = 2131821134;
    public static final int push_cat_head = 2131821135;

    private R$string() {
    }
}
