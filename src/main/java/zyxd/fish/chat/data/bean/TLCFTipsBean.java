package zyxd.fish.chat.data.bean;

/** A tip message: its full content and the short text the conversation list shows. */
public class TLCFTipsBean {
    public String content;
    public String shortTips;
}
