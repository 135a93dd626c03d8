package zyxd.ycm.live.imlib.base;

/**
 * A custom IM message of a chat event (pat, festival, first-pay tip...): its businessID and
 * action, and the texts the conversation list shows for it.
 */
public class CallModelTwo {
    private String businessID;
    private int action;
    private String shortTips;
    private String subTitle;

    public String getShortTips() {
        return shortTips;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
