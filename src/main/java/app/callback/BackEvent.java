package app.callback;

/**
 * Which part of the custom top bar was tapped.
 */
public enum BackEvent {
    TOP_VIEW_BACK,
    TOP_VIEW_RIGHT_ICON
}
