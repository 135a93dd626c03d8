package zyxd.fish.chat.data.bean;

/** Body of a "SameCity" custom message: shortTips is its one-line preview. */
public class TLDCSameCityBody {
    private String shortTips;
    public String womanHead;
    public String manHead;
    public String content;

    public String getShortTips() {
        return shortTips;
    }
}
