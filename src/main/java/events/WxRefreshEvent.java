package events;

/**
 * Asks pages showing WeChat binding state to refresh it.
 */
public class WxRefreshEvent {
}
