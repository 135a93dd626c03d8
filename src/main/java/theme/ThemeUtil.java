package theme;

import app.push.AppConfig;

/**
 * Answers which UI flavour this build uses, as set in app.push.AppConfig.uiChannel (UI_FJJY for
 * the channel uio_fjjy_yyb).
 */
public final class ThemeUtil {
    private ThemeUtil() {
    }

    /** True when the current flavour is one of uis. */
    public static boolean isAnyUi(UiChannel... uis) {
        if (uis == null) {
            return false;
        }
        UiChannel current = AppConfig.uiChannel;
        for (UiChannel ui : uis) {
            if (ui == current) {
                return true;
            }
        }
        return false;
    }

    public static boolean isCurrentUi(UiChannel... uis) {
        return isAnyUi(uis);
    }

    public static boolean isUi6() {
        return isAnyUi(UiChannel.UI_6);
    }

    public static boolean isUi7() {
        return isAnyUi(UiChannel.UI_7);
    }

    /** ui8 is the dark flavour. */
    public static boolean isUi8() {
        return isAnyUi(UiChannel.UI_8);
    }

    public static boolean isUi9() {
        return isAnyUi(UiChannel.UI_9);
    }

    public static boolean isUi11() {
        return isAnyUi(UiChannel.UI_11);
    }

    public static boolean isUi14() {
        return isAnyUi(UiChannel.UI_14);
    }

    public static boolean isUiLele() {
        return isAnyUi(UiChannel.UI_LELE);
    }

    public static boolean isUiAxy() {
        return isAnyUi(UiChannel.UI_AXY);
    }

    public static boolean isUiFjcl() {
        return isAnyUi(UiChannel.UI_FJCL);
    }

    public static boolean isDarkTheme() {
        return isUi8();
    }

    public static boolean isDarkMode() {
        return isDarkTheme();
    }

    /** Black confirm text goes on the dark flavour's light buttons. */
    public static boolean useDarkConfirmText() {
        return isDarkTheme();
    }
}
