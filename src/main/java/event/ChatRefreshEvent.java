package event;

/** The chat page's settings with its peer changed (e.g. hiding from the peer). */
public class ChatRefreshEvent {
}
