package zyxd.fish.chat.data.bean;

/** The body of a sweet-space message. */
public class TLDCSweetBodySpace {
    private String subTitle;

    public String getSubTitle() {
        return subTitle;
    }
}
