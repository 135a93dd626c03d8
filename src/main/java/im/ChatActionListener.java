package im;

import zyxd.fish.chat.data.bean.TLDCSendMessageEvent;

import com.jaltavel.baselibrary.bean.TLDCGift;
import com.jaltavel.baselibrary.bean.TLDCGiftMsg;

/** What a message row reports back to the chat page; its members come with the rows that call them. */
public interface ChatActionListener {
    /** A row asks for a message to be sent (an exchange picture's reply or resend). */
    void onSendMessage(TLDCSendMessageEvent event);
    /** A family gift row's button: state 0 send again, 1 send back to its sender, 2 me too. */
    void onSendGiftClick(TLDCGiftMsg gift, int state);

    void onGiftSenderClick(TLDCGiftMsg gift, int state);

    /** A gift row's gift: state 0 my own gift, 1 the peer's. */
    void onGiftIconClick(TLDCGiftMsg gift, int state);

    /** A gift row's button (send again, send back): count of gift once more. */
    void onGiftDetailClick(TLDCGift gift, int count);
    /** A live invite card's tap: the room (or user) it invites to, and how to go there. */
    void onLiveInviteClick(String roomId, int jumpType);

    /** The sweet space card's clock-in button. */
    void onClockIn();

    /** A sweet clock-in card's tap. */
    void onCardClick();

}
