package zyxd.fish.chat.gift;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCGift;
import com.jaltavel.baselibrary.bean.TLDCGiftItem;
import com.jaltavel.baselibrary.bean.TLDCGiftWithTab;
import com.jaltavel.baselibrary.bean.TLDCGold;
import com.jaltavel.baselibrary.bean.TLDCSendGift;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.GiftAdapter;
import app.adapter.GiftNumAdapter;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.media.AppConfig3;
import app.push.FirstPayGiftHelper;

/**
 * Bottom panel for sending gifts. It holds the gift list of the current page and room (the
 * receiver), shows one tab's gifts and the count picker, sends the chosen gift (sendGift) and
 * tells its listener when it is hidden or a gift has been sent. A send the coins don't cover opens
 * the recharge offer.
 */
public class GiftPanel extends FrameLayout {

    /** The server's code of a send that the sender's coins don't cover. */
    static final int CODE_NO_COINS = 5;

    /** The counts the picker offers. */
    private static final List<Integer> COUNTS = Arrays.asList(1, 10, 99);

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
    private final List<TLDCGiftItem> shown = new ArrayList<>();
    private final GiftAdapter giftAdapter = new GiftAdapter(shown);
    private final LinearLayout tabs;
    private TLDCGiftItem chosen;
    private int count = COUNTS.get(0);

    public GiftPanel(Context context) {
        this(context, null);
    }

    public GiftPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
        inflate(context, R.layout.comnearby_gift_panel, this);
        tabs = findViewById(R.id.gift_tabs);
        RecyclerView list = findViewById(R.id.gift_list);
        list.setLayoutManager(new GridLayoutManager(context, 4));
        list.setAdapter(giftAdapter);
        giftAdapter.setOnItemChildClickListener((a, v, position) -> choose(shown.get(position)));
        GiftNumAdapter numAdapter = new GiftNumAdapter(new ArrayList<>(COUNTS));
        numAdapter.setOnItemChildClickListener((a, v, position) -> count = COUNTS.get(position));
        RecyclerView counts = findViewById(R.id.gift_num_list);
        counts.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        counts.setAdapter(numAdapter);
        findViewById(R.id.gift_send).setOnClickListener(v -> send());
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
        tabs.removeAllViews();
        if (!initialized || giftList.getA().isEmpty()) {
            return;
        }
        chosen = selected instanceof TLDCGiftItem ? (TLDCGiftItem) selected : null;
        TLDCGiftWithTab.Tab open = giftList.getA().get(0);
        for (TLDCGiftWithTab.Tab tab : giftList.getA()) {
            TextView title = new TextView(getContext());
            title.setText(tab.getB());
            title.setPadding(24, 12, 24, 12);
            title.setOnClickListener(v -> showTab(tab));
            tabs.addView(title);
            if (tab.getA() == tabId) {
                open = tab;
            }
        }
        showTab(open);
    }

    private void showTab(TLDCGiftWithTab.Tab tab) {
        shown.clear();
        shown.addAll(tab.getC());
        for (int i = 0; i < shown.size(); i++) {
            shown.get(i).setRank(i);
        }
        mark();
    }

    /** Marks the chosen gift in the shown tab (GiftAdapter shows an item chosen when isSelect == rank). */
    private void mark() {
        int at = -1;
        for (TLDCGiftItem item : shown) {
            if (chosen != null && item.getA() == chosen.getA()) {
                at = item.getRank();
            }
        }
        for (TLDCGiftItem item : shown) {
            item.setIsSelect(at);
        }
        giftAdapter.notifyDataSetChanged();
    }

    private void choose(TLDCGiftItem gift) {
        chosen = gift;
        mark();
    }

    /** Sends count of the chosen gift to the room's user; nothing is sent before a gift is chosen. */
    private void send() {
        TLDCGiftItem gift = chosen;
        int n = count;
        if (gift == null) {
            return;
        }
        TLDCSendGift request = new TLDCSendGift(AppConfig3.INSTANCE.getMUserId2(), roomId, gift.getA(), n);
        ApiRequests.sendGift(request, null, 0, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int index) {
                super.onSuccess(data, msg, code, index);
                if (listener != null) {
                    listener.onGiftSendSuccess((TLDCGold) data, gift, n);
                }
            }

            @Override
            public void onFail(String msg, int code, int index) {
                super.onFail(msg, code, index);
                if (code == CODE_NO_COINS && getContext() instanceof Activity) {
                    FirstPayGiftHelper.checkFirstPayGift((Activity) getContext());
                }
            }
        });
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
