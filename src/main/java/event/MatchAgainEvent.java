package event;

/** Posted when the web page asks for another round of matching. */
public class MatchAgainEvent {
}
