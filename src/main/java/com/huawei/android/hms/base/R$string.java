package com.huawei.android.hms.base;

/**
 * These ids must match the app's generated resource values exactly.
 */
public final class R$string {
    public static final int hms_apk_not_installed_hints = 2131820887;
    public static final int hms_bindfaildlg_message = 2131820888;
    public static final int hms_bindfaildlg_title = 2131820889;
    public static final int hms_confirm = 2131820890;
    public static final int hms_is_spoof = 2131820891;
    /**
     * The skipped id 2131820893 minus one is hms_push_channel, declared only in the push copy.
     */
    public static final int hms_spoof_hints = 2131820893;

    private R$string() {
    }
}
