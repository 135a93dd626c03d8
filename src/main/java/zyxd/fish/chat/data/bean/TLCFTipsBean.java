package zyxd.fish.chat.data.bean;

/** A tip message: its full content and the short text the conversation list shows. */
public class TLCFTipsBean {
    public String content;
    public String shortTips;
    /** A tip custom message: businessID and action name its kind; tip (or tips) is its text. */
    public String businessID;
    public int action;
    public String tip;
    public String tips;
    private long intimacy;
    /** A guard offer's coins, price text, days and goods id. */
    public int viewGold;
    public String viewPrice;
    public int viewDays;
    public int goodsId;

    public long getIntimacy() {
        return intimacy;
    }
}
