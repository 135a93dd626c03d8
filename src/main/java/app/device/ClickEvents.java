/*
 * String constants naming the click and load events of the agreement dialog, the information page,
 * the retrieve dialog and several login screens. Every value equals its constant's identifier, so
 * the reported event name is exactly what the code writes.
 */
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
    public static final String Click_AgreementBT_InLoginPage = "Click_AgreementBT_InLoginPage";
    public static final String Click_BjhmyjdlBT_InYjdlPage = "Click_BjhmyjdlBT_InYjdlPage";
    public static final String Click_Bjhmyjdl_RegisterBT_InLoginPage = "Click_Bjhmyjdl_RegisterBT_InLoginPage";
    public static final String Click_LogInImmediatelyeBT_InLoginPage = "Click_LogInImmediatelyeBT_InLoginPage";
    public static final String Click_LoginBT_InInformationPage = "Click_LoginBT_InInformationPage";
    /**
     * The retrieve dialog's refuse and stay buttons are reported apart from its load event.
     */
    public static final String Click_RefuseBT_InRetrieveDialog = "Click_RefuseBT_InRetrieveDialog";
    public static final String Click_Sjhdl_RegisterBT_InLoginPage = "Click_Sjhdl_RegisterBT_InLoginPage";
    public static final String Click_StayBT_InRetrieveDialog = "Click_StayBT_InRetrieveDialog";

    /**
     * The private constructor leaves the class as a holder of constants with no instances.
     */
    private ClickEvents() {
    }
}
