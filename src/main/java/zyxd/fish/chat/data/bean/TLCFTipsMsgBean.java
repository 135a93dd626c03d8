package zyxd.fish.chat.data.bean;

/** A tip message with a button; the list shows its short text. */
public class TLCFTipsMsgBean {
    public BodyBean body;

    public static class BodyBean {
        public String shortMsg;
        public String tip;
        /** 1 a video call button, otherwise a gift button. */
        public int buttonType;
    }
}
