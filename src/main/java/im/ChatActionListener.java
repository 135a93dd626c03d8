package im;

import zyxd.fish.chat.data.bean.TLDCSendMessageEvent;

/** What a message row reports back to the chat page; its members come with the rows that call them. */
public interface ChatActionListener {
    /** A row asks for a message to be sent (an exchange picture's reply or resend). */
    void onSendMessage(TLDCSendMessageEvent event);
}
