package zyxd.fish.chat.data.bean;

/** The body of a card message. */
public class TLDCCardBodyBean {
    private String subTitle;

    public String getSubTitle() {
        return subTitle;
    }
}
