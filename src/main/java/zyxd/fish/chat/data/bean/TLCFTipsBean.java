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
    /** A guard offer's days and coins. */
    public int viewDays;
    public int viewGold;
    private long intimacy;

    public long getIntimacy() {
        return intimacy;
    }
}
