package events;

/**
 * Posted before the home page is relaunched, so a running home page refreshes itself.
 */
public class HomeRefreshEvent {
}
