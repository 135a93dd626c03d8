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

    /**
     * True when the file provider's start is held back (UtilsFileProvider2); the code names no
     * flavour that asks for it, so none does.
     */
    public static boolean shouldIntercept() {
        return false;
    }

    public static boolean isCurrentUi(UiChannel... uis) {
        return isAnyUi(uis);
    }

    /** True when the flavour ui (a feature of that flavour) is the current one. */
    public static boolean isFeatureOn(UiChannel ui) {
        return isAnyUi(ui);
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

    /** isAnyUi under the name the login and register pages use. */
    public static boolean isStyle(UiChannel... uis) {
        return isAnyUi(uis);
    }

    public static boolean isSpecialTheme(UiChannel... uis) {
        return isAnyUi(uis);
    }

    /** The flavours that share the ui12 dialog layouts. */
    public static boolean isUi12Theme() {
        return isAnyUi(UiChannel.UI_MY, UiChannel.UI_HXL, UiChannel.UI_AXY);
    }

    public static boolean isUi7Theme() {
        return isAnyUi(UiChannel.UI_7, UiChannel.UI_YDD);
    }

    /** The pink flavour: highlights in pink. */
    /** The flavour whose buttons use the axy phone-login background. */
    public static boolean isAltButtonStyle() {
        return isUiAxy();
    }

    /** The flavours whose dialog lists take the height of their rows (one row or two). */
    public static boolean isCompactListStyle() {
        return isUi12Theme();
    }

    /** The flavours whose register page shows a large round avatar. */
    public static boolean isLargeIconTheme() {
        return isAnyUi(UiChannel.UI_BDXY, UiChannel.UI_FJJY);
    }

    public static boolean isSpecialIconTheme() {
        return isAnyUi(UiChannel.UI_AXY, UiChannel.UI_LELE);
    }

    /** The matching tip on the login page is shown in the ui7 flavours only. */
    public static boolean isPairTipEnabled() {
        return isUi7Theme();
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

    /** The flavours whose chat-up dialog uses the smaller (14) tab labels and empty icons. */
    public static boolean isCompactTheme() {
        return isAnyUi(UiChannel.UI_BDXY, UiChannel.UI_FJCL);
    }

    public static boolean isPinkCompactTheme() {
        return isAnyUi(UiChannel.UI_FJZNYA);
    }

    public static boolean isPinkTheme() {
        return isAnyUi(UiChannel.UI_AXY, UiChannel.UI_MEIAI, UiChannel.UI_LXYH);
    }

    /** The flavours whose open greeting tab takes the main colour and grows. */
    public static boolean isMainColorTheme() {
        return isAnyUi(UiChannel.UI_MY);
    }

    public static boolean isLeleTheme() {
        return isUiLele();
    }

    public static boolean isUi9Theme() {
        return isUi9();
    }

    /** The flavours whose greeting tabs carry no icon, or plain tabs. */
    public static boolean isIconlessTheme() {
        return isAnyUi(UiChannel.UI_LXLLA);
    }

    public static boolean isPlainTabTheme() {
        return isAnyUi(UiChannel.UI_TCCL);
    }

    /** Greeting list styles: A-D share the ui12 voice icon, C and D colour voices pink, E has its own icons. */
    public static boolean isStyleA() {
        return isAnyUi(UiChannel.UI_HXL);
    }

    public static boolean isStyleB() {
        return isAnyUi(UiChannel.UI_SPYL);
    }

    public static boolean isStyleC() {
        return isAnyUi(UiChannel.UI_AXY);
    }

    public static boolean isStyleD() {
        return isAnyUi(UiChannel.UI_MEIAI);
    }

    public static boolean isStyleE() {
        return isUiLele();
    }
}
