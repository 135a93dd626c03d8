/*
 * An immutable pair of a post id and its comment count, set once in the constructor and read
 * through getters.
 */
package event;

/** A post's comment count after a load. */
public class DynamicCommentEvent {
    private final String dynamicId;
    private final int commentCount;

    public DynamicCommentEvent(String dynamicId, int commentCount) {
        this.dynamicId = dynamicId;
        this.commentCount = commentCount;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
