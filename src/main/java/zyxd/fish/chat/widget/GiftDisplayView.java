package zyxd.fish.chat.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jaltavel.baselibrary.bean.TLDCGiftMsg;
import com.jaltavel.baselibrary.view.RewardLayout;
import com.tencent.imsdk.v2.V2TIMMessage;

import widget.SendGiftBean;
import zyxd.fish.chat.data.bean.TLCFMsgBean;
import zyxd.ycm.live.utils.GiftUtils;

/**
 * Overlay that shows the gifts just sent as RewardLayout banners (GiftUtils drives them): one
 * banner per gift message (the gift row's, TLCFMsgBean.getGiftMsg) that ChatApi sends, merged with a showing banner of
 * the same gift.
 */
public class GiftDisplayView extends RewardLayout {

    private final GiftUtils giftUtils = new GiftUtils();

    public GiftDisplayView(Context context) {
        this(context, null);
    }

    public GiftDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        giftUtils.initGiftListener(this, getContext());
    }

    public void showGift(V2TIMMessage message) {
        TLDCGiftMsg gift = message == null ? null : new TLCFMsgBean(message, null).getGiftMsg();
        if (gift == null) {
            return;
        }
        put(new SendGiftBean(gift.giftId, String.valueOf(gift.getSenderId()), gift.getGiftName(),
                gift.giftUrl + gift.giftId + ".png", String.valueOf(gift.key),
                gift.getSenderName(), gift.senderLog, gift.getGiftNum()));
    }
}
