package zyxd.fish.chat.data.bean;

/** Body of a "SameCity" custom message: shortTips is its one-line preview. */
public class TLDCSameCityBody {
    private String shortTips;

    public String getShortTips() {
        return shortTips;
    }
}
