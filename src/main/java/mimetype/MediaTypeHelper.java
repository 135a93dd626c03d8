package mimetype;

/**
 * MIME types for the image picker.
 */
public final class MediaTypeHelper {
    private MediaTypeHelper() {
    }

    /** Any image. */
    public static String imageType() {
        return "image/*";
    }
}
