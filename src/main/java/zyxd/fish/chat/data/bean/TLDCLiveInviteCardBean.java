package zyxd.fish.chat.data.bean;

/** A card message with a button: a live (room) invite, or a VIP given ("CustomGiveVip"), whose bodies are alike. */
public class TLDCLiveInviteCardBean {
    public TLDCLiveInviteCardBeanBody body;
}
