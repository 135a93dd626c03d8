package app.media;

/**
 * IM and activity flags read by the heartbeat: currentStatus is the IM status sent with each
 * heartbeat; the active flags are set whenever the user touches or resumes a page.
 */
public class ImStatus {
    public static int currentStatus = 0;
    public static boolean heartbeatRunning = false;
    /** The IM heartbeat waits for its answer (cleared when it comes). */
    public static boolean heartbeatPending = false;
    public static boolean active = false;
    public static boolean isActive = false;
    public static boolean isUserActive = false;
    /** From the home switch config: WeChat pay is hidden, and the entry page. */
    public static boolean weChatPayGone = false;
    public static int pageEntry = 0;
}
