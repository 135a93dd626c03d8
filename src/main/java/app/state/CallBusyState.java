package app.state;

/**
 * busy: true while this user is busy in another call; a missed-call message is then not sent.
 * onMic: true while this user holds a mic seat in a chat room; no call can be placed then.
 */
public class CallBusyState {
    public static boolean busy = false;
    public static boolean onMic = false;
}
