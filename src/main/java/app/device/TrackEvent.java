package app.device;

/**
 * Tracked events of the sign-in dialog and the register agreement. The event name and the
 * reported value are both the constant's own name.
 */
public enum TrackEvent {
    pop_SignIn,
    click_closeBT_Award_SignIn,
    click_BT_Award_SignIn,
    pop_Award_SignIn,
    click_tyyhxytk_ty_Register,
    click_WechatBT_inLoginPage,
    click_checkbox_Register,
    click_sjhdl_Register;

    public String getName() {
        return name();
    }

    public String getValue() {
        return name();
    }

    public String getEventName() {
        return name();
    }
}
