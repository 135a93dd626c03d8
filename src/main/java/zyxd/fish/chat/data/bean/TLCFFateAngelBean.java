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

        public String getSenderTips() {
            return senderTips;
        }
    }

    public static class Link {
        public String userId;
        public int page;
    }
}
