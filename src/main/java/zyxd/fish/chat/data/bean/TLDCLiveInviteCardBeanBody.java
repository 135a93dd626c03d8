package zyxd.fish.chat.data.bean;

/**
 * The body of a card message: title, subtitle and icon; its button's text and who sees it
 * (isShowBottom 0 both, 1 the sender, 2 the receiver); where a tap goes (jumpType, jumpUrl, the room
 * or the user: userId for the receiver, tagUserId for the sender).
 */
public class TLDCLiveInviteCardBeanBody {
    public String title;
    public String subTitle;
    public String icon;
    public String bottomButtonText;
    public int isShowBottom;
    public int jumpType;
    public String jumpUrl;
    public String roomId;
    public long commonLongId;
    public long userId;
    public long tagUserId;
    public int medalType;
    public int medalLevel;
}
