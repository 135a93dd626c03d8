package widget;

/**
 * One gift banner of a RewardLayout: who sent which gift, how many this time (sendGiftSize) and
 * the running count the banner shows (giftCount). Two sends of the same gift id by the same
 * sender (uniqueKey) share a banner.
 */
public class SendGiftBean implements Cloneable {
    private final long id;
    private final String uniqueKey;
    private final String giftName;
    private final String giftImg;
    private final String giftQuery;
    private final String nick;
    private final String myAvatar;
    private final int sendGiftSize;
    private int giftCount;

    public SendGiftBean(long id, String uniqueKey, String giftName, String giftImg, String giftQuery,
                        String nick, String myAvatar, int sendGiftSize) {
        this.id = id;
        this.uniqueKey = uniqueKey;
        this.giftName = giftName;
        this.giftImg = giftImg;
        this.giftQuery = giftQuery;
        this.nick = nick;
        this.myAvatar = myAvatar;
        this.sendGiftSize = sendGiftSize;
    }

    @Override
    public SendGiftBean clone() throws CloneNotSupportedException {
        return (SendGiftBean) super.clone();
    }

    public long id() {
        return id;
    }

    public String uniqueKey() {
        return uniqueKey;
    }

    public String giftName() {
        return giftName;
    }

    public String giftImg() {
        return giftImg;
    }

    public String giftQuery() {
        return giftQuery;
    }

    public String nick() {
        return nick;
    }

    public String myAvatar() {
        return myAvatar;
    }

    public int sendGiftSize() {
        return sendGiftSize;
    }

    public int giftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    @Override
    public String toString() {
        return "SendGiftBean{id=" + id + ", uniqueKey=" + uniqueKey + ", giftName=" + giftName
                + ", sendGiftSize=" + sendGiftSize + ", giftCount=" + giftCount + "}";
    }
}
