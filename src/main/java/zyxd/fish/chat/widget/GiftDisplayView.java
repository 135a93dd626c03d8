package zyxd.fish.chat.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltavel.baselibrary.view.RewardLayout;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

import widget.SendGiftBean;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.GiftUtils;

/**
 * Overlay that shows the gifts just sent as RewardLayout banners (GiftUtils drives them): one
 * banner per gift message {"gift":…,"count":…} that ChatApi sends, merged with a showing banner of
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
        if (message == null || message.getCustomElem() == null) {
            return;
        }
        JsonObject payload = JsonParser.parseString(
                new String(message.getCustomElem().getData(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject gift = payload.getAsJsonObject("gift");
        if (gift == null || !gift.has("a")) {
            return;
        }
        String sender = String.valueOf(CacheData.INSTANCE.getMUserId());
        put(new SendGiftBean(gift.get("a").getAsLong(), sender, gift.get("c").getAsString(),
                gift.get("f").getAsString() + gift.get("a").getAsString() + ".png", gift.get("g").getAsString(),
                CacheData.INSTANCE.getMNick(), CacheData.INSTANCE.getMAvatar(), payload.get("count").getAsInt()));
    }
}
