/*
 * A holder for one system notice: callers fill it through the setters, and toString is the only
 * member that reads the fields back, printing all eight in declaration order.
 */
package zyxd.ycm.live.bean;

/**
 * System notice parsed from a custom IM message.
 */
public class NewSystemMsg {
    private String type;
    private String desc;
    private String imgJumpUrl;
    private String imgUrl;
    private String msgId;
    private int random;
    private long timeStamp;
    private int unReadState;

    public void setType(String type) {
        this.type = type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImgJumpUrl(String imgJumpUrl) {
        this.imgJumpUrl = imgJumpUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setRandom(int random) {
        this.random = random;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUnReadState(int unReadState) {
        this.unReadState = unReadState;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the text null, so a notice with unset
        // strings still gives a full line, while the ints and the long show their default 0.
        return "NewSystemMsg"
                + "{type=" + type
                + ", desc=" + desc
                + ", imgJumpUrl=" + imgJumpUrl
                + ", imgUrl=" + imgUrl
                + ", msgId=" + msgId
                + ", random=" + random
                + ", timeStamp=" + timeStamp
                + ", unReadState=" + unReadState
                + "}";
    }
}
