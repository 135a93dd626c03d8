package zyxd.fish.chat.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jaltavel.baselibrary.bean.TLDCGift;
import com.jaltavel.baselibrary.bean.TLDCGiftWithTab;
import com.jaltavel.baselibrary.bean.TLDCGold;

/**
 * Bottom panel for sending gifts. It holds the gift list of the current page and room and tells
 * its listener when it is hidden or a gift has been sent.
 */
public class GiftPanel extends FrameLayout {

    /**
     * Receives what happens in the panel.
     */
    public interface OnGiftSendListener {
        void onGiftPanelHide();

        void onGiftSendSuccess(TLDCGold gold, TLDCGift gift, int count);
    }

    private TLDCGiftWithTab giftList;
    private OnGiftSendListener listener;
    private boolean initialized;
    private int pageType;
    private long roomId;
    private long tabId;

    public GiftPanel(Context context) {
        this(context, null);
    }

    public GiftPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setGiftList(TLDCGiftWithTab giftList) {
        this.giftList = giftList;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * Takes the stored list as the panel's content, opened on tabId; selected may name a gift to
     * preselect (null for none). The panel counts as initialized from here on.
     */
    public void loadGiftData(TLDCGift selected, long tabId) {
        this.tabId = tabId;
        initialized = giftList != null;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * false forces the next open to load the list again.
     */
    public void setInit(boolean initialized) {
        this.initialized = initialized;
    }

    public void setOnGiftSendListener(OnGiftSendListener listener) {
        this.listener = listener;
    }

    public void showPanel() {
        setVisibility(View.VISIBLE);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public void hide() {
        setVisibility(View.GONE);
        if (listener != null) {
            listener.onGiftPanelHide();
        }
    }

    /**
     * Drops the list and the listener when the page goes away.
     */
    public void release() {
        setVisibility(View.GONE);
        giftList = null;
        listener = null;
        initialized = false;
    }
}
