package mimetype;

/**
 * MIME types for the image picker.
 */
public final class MediaTypeHelper {
    private MediaTypeHelper() {
    }

    /** How many videos a video pick takes (VideoUploadHelper): one. */
    public static int getMaxSelectCount() {
        return 1;
    }

    /** Any image. */
    public static String imageType() {
        return "image/*";
    }
}
