package zyxd.fish.chat.data.bean;

/** One picture of a user-info row's media strip: its path, and whether it is a video's cover. */
public class TLDCMediaBean {
    private final String path;
    private final boolean video;

    public TLDCMediaBean(String path, boolean video) {
        this.path = path;
        this.video = video;
    }

    public String getPath() {
        return path;
    }

    public boolean isVideo() {
        return video;
    }
}
