/*
 * Holds one friend reminder as a getter and setter per field; each setter stores what it is given
 * without checks, so type can hold values besides the two listed, and hasShow stays false until
 * setHasShow(true).
 */
package zyxd.ycm.live.bean;

/**
 * Queued reminder of an intimate friend: type (1 online, 2 message), user id, name, avatar,
 * and whether it has been shown.
 */
public class RemindFriendsInfo {
    private int type;
    private String userId;
    private String userName;
    private String userIcon;
    private boolean hasShow;

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    /**
     * JavaBeans reads this "is" getter as the boolean property hasShow, the same name as the
     * field, so bean and JSON tools that go through accessors see hasShow.
     */
    public boolean isHasShow() {
        return hasShow;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setHasShow(boolean hasShow) {
        this.hasShow = hasShow;
    }

    @Override
    public String toString() {
        // Prints all five fields; a null id, name or icon appears as the text null.
        return "RemindFriendsInfo"
                + "{type=" + type
                + ", userId=" + userId
                + ", userName=" + userName
                + ", userIcon=" + userIcon
                + ", hasShow=" + hasShow
                + "}";
    }
}
