package pickermedia;

/**
 * One picked image: its path, a content:// uri for images from the system picker.
 */
public class ImageItem {
    private final String path;

    public ImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
