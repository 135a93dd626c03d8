package zyxd.fish.chat.data.bean;

/** A "FateAngel" custom message: body.type 2 is not shown as a banner. */
public class TLCFFateAngelBean {
    public BodyBean body;

    public static class BodyBean {
        public int type;
        public String senderTips;
        /** Links of the tips: the user each names and the page it opens (101 a family welcome, 103 an invite). */
        public java.util.List<Link> senderTipsHrefList;
        public java.util.List<Link> receiverTipsHrefList;
        public java.util.List<Link> bottomButtonList;
        /** What the chat row shows: its text, its tips with their links, and its icon (ttlIcon once out of time). */
        public String textContent;
        public String tips;
        public java.util.List<com.jaltavel.baselibrary.bean.TLDCTipsHrefListBean> tipsHrefList;
        public String icon;
        public String ttlIcon;

        public String getSenderTips() {
            return senderTips;
        }
    }

    public static class Link {
        public String userId;
        public int page;
    }
}
