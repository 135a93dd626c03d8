package zyxd.fish.chat.data.bean;

/** The cloud custom data of a message: whether the current user sent it. */
public class TLCFMsgCustomInfoBean {
    private boolean sender;

    public boolean isSender() {
        return sender;
    }
}
