/*
 * Integer resource ids for HMS strings; the two push_cat ids are assigned in the static
 * initializer, so they are not compile-time constants and are not inlined into other classes.
 */
package com.huawei.android.hms.openid;

public final class R$string {
    public static final int hms_apk_not_installed_hints = 2131820887;
    public static final int hms_bindfaildlg_message = 2131820888;
    public static final int hms_bindfaildlg_title = 2131820889;
    public static final int hms_confirm = 2131820890;
    public static final int hms_is_spoof = 2131820891;
    public static final int hms_spoof_hints = 2131820893;
    public static final int push_cat_body;
    public static final int push_cat_head;

    static {
        push_cat_body = 2131821134;
        push_cat_head = 2131821135;
    }

    private R$string() {
    }
}
