package zyxd.ycm.live.mvp.bean;

/**
 * Asks for the IM signature of a user.
 * Request body sent to the server as JSON (Gson).
 */
public class User {
    private long userId;

    public User(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "User"
                + "{userId=" + userId
                + "}";
    }
}
