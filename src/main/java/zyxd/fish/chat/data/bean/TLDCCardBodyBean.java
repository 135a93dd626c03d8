package zyxd.fish.chat.data.bean;

/** The body of a card message. */
public class TLDCCardBodyBean {
    private String subTitle;
    /** 1 a plain bubble (no avatar, cover or diamonds). */
    public int type;
    public String imgUrl;
    public String icon1;
    public String icon2;
    public String title;
    public String titleColor;
    public boolean titleCenter;
    public String content;
    public String contentColor;
    public boolean contentCenter;
    public java.util.List<com.jaltavel.baselibrary.bean.TLDCTipsHrefListBean> contentHrefList;
    public String timeStr;
    public boolean timeCenter;

    public String getSubTitle() {
        return subTitle;
    }
}
