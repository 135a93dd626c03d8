package app.state;

/**
 * True while this user is busy in another call; a missed-call message is then not sent.
 */
public class CallBusyState {
    public static boolean busy = false;
}
