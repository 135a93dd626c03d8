package com.huawei.android.hms.base;

/**
 * These ids must match the app's generated resource values exactly.
 */
public final class R {

    public static final class color {
        public static final int emui_color_gray_1 = 2131100518;
        public static final int emui_color_gray_10 = 2131100519;
        public static final int emui_color_gray_7 = 2131100520;

        private color() {
        }
    }

    public static final class id {
        public static final int enable_service_text = 2131297440;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131492892;

        private layout() {
        }
    }

    public static final class string {
        public static final int hms_apk_not_installed_hints = 2131820887;
        public static final int hms_bindfaildlg_message = 2131820888;
        public static final int hms_bindfaildlg_title = 2131820889;
        public static final int hms_confirm = 2131820890;
        public static final int hms_is_spoof = 2131820891;
        /**
         * The skipped id 2131820893 minus one is hms_push_channel, declared only in the push copy.
         */
        public static final int hms_spoof_hints = 2131820893;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 2131886308;

        private style() {
        }
    }

    private R() {
    }
}
