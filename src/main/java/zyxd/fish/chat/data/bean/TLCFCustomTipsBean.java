package zyxd.fish.chat.data.bean;

/** A tip message with one text for the sender and one for the receiver, each with a short form. */
public class TLCFCustomTipsBean {
    public Body body;

    public static class Body {
        public String senderTips;
        public String senderShortTip;
        public String receiverTips;
        public String receiverShortTip;
    }
}
