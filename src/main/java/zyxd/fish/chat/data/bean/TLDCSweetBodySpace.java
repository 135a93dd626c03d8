package zyxd.fish.chat.data.bean;

/** The body of a sweet-space message. */
public class TLDCSweetBodySpace {
    private String subTitle;
    public String title;
    public String content;
    public String imgUrl;

    public String getSubTitle() {
        return subTitle;
    }
}
