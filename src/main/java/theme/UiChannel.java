package theme;

/**
 * The UI flavours the app is built in; app.push.AppConfig.uiChannel names the current one.
 */
public enum UiChannel {
    UI_MY,
    UI_BDXY,
    UI_FJCL,
    UI_LXLLA,
    UI_FJJY,
    UI_FJZNYA,
    UI_LXYH,
    UI_AXY,
    UI_LELE,
    UI_SPYL,
    UI_MEIAI,
    UI_FJSL,
    UI_HXL,
    UI_TCCL,
    UI_LL,
    UI_YDD,
    UI_AY,
    UI_6,
    UI_7,
    UI_8,
    UI_9,
    UI_11,
    UI_14,
    UI_1,
    UI_3
}
