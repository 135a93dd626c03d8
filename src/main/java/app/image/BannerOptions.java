package app.image;

/**
 * The banner's display options; CornerViewUtil holds a field of this type and sets none.
 */
public class BannerOptions {
}
