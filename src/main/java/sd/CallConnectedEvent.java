package sd;

/**
 * Posted when this side has entered the call's room for a video or audio call.
 */
public class CallConnectedEvent {
}
