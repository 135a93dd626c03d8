package app.push;

/** The version of the chat tag settings that the chat page info last gave. */
public final class TagVersionCache {
    private static final TagVersionCache INSTANCE = new TagVersionCache();
    private int tagVersion;

    public static TagVersionCache getInstance() {
        return INSTANCE;
    }

    public int getTagVersion() {
        return tagVersion;
    }

    public void setTagVersion(int tagVersion) {
        this.tagVersion = tagVersion;
    }
}
