package app.media;

/**
 * Which corners of an image get rounded (see RoundedCornerTransform). TOP_HOME_ICON is the home
 * list's avatar, whose placeholder follows the current gender; it rounds no corner by itself.
 */
public enum AnchorSide {
    ALL,
    TOP,
    BOTTOM,
    LEFT,
    RIGHT,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    TOP_HOME_ICON
}
