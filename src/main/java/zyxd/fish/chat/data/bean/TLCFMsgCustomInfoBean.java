package zyxd.fish.chat.data.bean;

/** The cloud custom data of a message: whether the current user sent it. */
public class TLCFMsgCustomInfoBean {
    private boolean sender;
    /** The text a custom message shows. */
    private String extInfo;

    public String getExtInfo() {
        return extInfo;
    }

    public boolean isSender() {
        return sender;
    }
}
