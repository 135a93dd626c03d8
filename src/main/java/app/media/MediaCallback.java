package app.media;

/** Names the page that opened the photo viewer (9 = another user's album). */
public class MediaCallback {
    private final int type;

    public MediaCallback(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
