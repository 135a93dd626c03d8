/*
 * Re-exports UiChannel constants as static fields. Each field refers to the same object as the
 * UiChannel constant it names, so an identity comparison between the two succeeds.
 */
package app.theme;

import theme.UiChannel;

/**
 * The UI flavours under the names the login pages use; see theme.UiChannel.
 */
public final class FeatureFlag {
    public static final UiChannel UI_MY = UiChannel.UI_MY;
    public static final UiChannel UI_BDXY = UiChannel.UI_BDXY;
    public static final UiChannel UI_FJCL = UiChannel.UI_FJCL;
    public static final UiChannel UI_LXLLA = UiChannel.UI_LXLLA;
    public static final UiChannel UI_FJJY = UiChannel.UI_FJJY;
    public static final UiChannel UI_FJZNYA = UiChannel.UI_FJZNYA;
    public static final UiChannel UI_LXYH = UiChannel.UI_LXYH;
    public static final UiChannel UI_AXY = UiChannel.UI_AXY;
    public static final UiChannel UI_LELE = UiChannel.UI_LELE;
    public static final UiChannel UI_SPYL = UiChannel.UI_SPYL;
    public static final UiChannel UI_MEIAI = UiChannel.UI_MEIAI;
    public static final UiChannel UI_TCCL = UiChannel.UI_TCCL;
    public static final UiChannel UI_FJSL = UiChannel.UI_FJSL;
    public static final UiChannel UI_HXL = UiChannel.UI_HXL;
    public static final UiChannel UI_YDD = UiChannel.UI_YDD;
    /**
     * These two drop the underscore of their UiChannel names: UI1 is UiChannel.UI_1 and UI3 is
     * UiChannel.UI_3.
     */
    public static final UiChannel UI1 = UiChannel.UI_1;
    public static final UiChannel UI3 = UiChannel.UI_3;

    /**
     * The private constructor keeps the class from being instantiated, since it only holds
     * constants.
     */
    private FeatureFlag() {
    }
}
