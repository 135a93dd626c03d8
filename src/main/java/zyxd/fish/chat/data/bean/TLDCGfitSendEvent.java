package zyxd.fish.chat.data.bean;

/** Asks the chat page to send a gift (the tips row's gift button); type 0 opens the gift panel. */
public class TLDCGfitSendEvent {
    public final int type;

    public TLDCGfitSendEvent(int type) {
        this.type = type;
    }
}
