package events;

/**
 * Posted when a WeChat authorisation has completed.
 */
public class WxAuthEvent {
}
