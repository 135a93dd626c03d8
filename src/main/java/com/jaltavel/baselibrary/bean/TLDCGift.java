package com.jaltavel.baselibrary.bean;

/**
 * A gift of the gift panel.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCGift {
    /** The panel's gift that a gift message shows (to send it again). */
    public static TLDCGift create(TLDCGiftMsg msg) {
        return new TLDCGiftItem(msg.giftId, String.valueOf(msg.giftPrice), msg.getGiftName(), msg.giftUrl, msg.key,
                msg.label == null ? "" : msg.label);
    }
}
