package app.device;

/**
 * Names of the click and load events sent through EventTracker. Each value is the event name
 * itself.
 */
public final class ClickEvents {
    public static final String Click_AgreeBT_InAgreementDialog = "Click_AgreeBT_InAgreementDialog";
    public static final String Click_RefuseBT_InAgreementDialog = "Click_RefuseBT_InAgreementDialog";
    public static final String Load_AgreementDialog_InLoginPage = "Load_AgreementDialog_InLoginPage";
    public static final String Click_Wechat_RegisterBT_InLoginPage = "Click_Wechat_RegisterBT_InLoginPage";
    public static final String Load_RetrieveDialog = "Load_RetrieveDialog";

    private ClickEvents() {
    }
}
