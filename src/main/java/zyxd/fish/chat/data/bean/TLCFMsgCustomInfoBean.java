package zyxd.fish.chat.data.bean;

/**
 * The cloud custom data of a message: whether the current user sent it, what it shows, and what
 * the server's check of a sent message gave (intimacy, income, the text it replaced).
 */
public class TLCFMsgCustomInfoBean {
    private boolean sender;
    /** The text a custom message shows. */
    private String extInfo;
    public String uuid;
    public boolean isTop;
    public String groupId;
    public long intimacy;
    public long income;
    public long incomeUserId;
    public long timeout;
    public int c;
    public String violationContent;
    /** The row was already played or answered (a game shows its result at once). */
    public boolean isClick;
    /** The send state the row recorded (37 failed). */
    public int status;
    /** A fate-angel message past its time (its row shows the body's ttlIcon). */
    public boolean isOutTime;

    public String getExtInfo() {
        return extInfo;
    }

    public boolean isSender() {
        return sender;
    }
}
