package zyxd.fish.chat.data.bean;

/** The custom data kept with a message (locally or in the cloud): its row type and what the row shows. */
public class TLCFMsgLocalBean {
    public int msgType;
    public String extra;
    public long intimacy;
    public String mark;
    /** What a user-info row (type 11) shows of the user. */
    public com.jaltavel.baselibrary.bean.TLDCImPageInfo imUserInfo;
}
