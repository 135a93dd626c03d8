package event;

/** A post's like state after a load: its id, whether I like it, and its like count (as text). */
public class DynamicLikeEvent {
    private final String dynamicId;
    private final boolean liked;
    private final String likeCount;

    public DynamicLikeEvent(String dynamicId, boolean liked, String likeCount) {
        this.dynamicId = dynamicId;
        this.liked = liked;
        this.likeCount = likeCount;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public boolean isLike() {
        return liked;
    }

    public String getLikeCount() {
        return likeCount;
    }
}
