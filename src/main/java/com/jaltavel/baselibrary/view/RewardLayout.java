package com.jaltavel.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import com.jaltavel.baselibrary.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Gift banners, one under the other. put() shows a banner for a gift (the adapter fills it), or,
 * while a banner of the same gift (checkUnique) shows, lets the adapter update that one. A banner
 * leaves SHOW_MS after its last gift with the adapter's out animation (onComboEnd); beyond
 * MAX_BANNERS the oldest one is dropped (onKickEnd).
 */
public class RewardLayout extends LinearLayout {

    /** Builds, fills, merges and animates the banners of beans of type T. */
    public interface GiftAdapter<T> {
        T generateBean(T bean);

        View onInit(View view, T bean);

        View onUpdate(View view, T theGift, T newGift);

        void addAnim(View targetView);

        AnimationSet outAnim();

        boolean checkUnique(T bean, T other);

        void onKickEnd(T bean);

        void onComboEnd(T bean);
    }

    static final long SHOW_MS = 3000L;
    static final int MAX_BANNERS = 2;

    @SuppressWarnings("rawtypes")
    private GiftAdapter adapter;
    private final Map<View, Object> beans = new HashMap<>();
    private final Map<View, Runnable> timers = new HashMap<>();

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public <T> void setGiftAdapter(GiftAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <T> void put(T bean) {
        if (adapter == null || bean == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View banner = getChildAt(i);
            if (adapter.checkUnique(beans.get(banner), bean)) {
                adapter.onUpdate(banner, beans.get(banner), bean);
                leaveLater(banner);
                return;
            }
        }
        Object copy = adapter.generateBean(bean);
        if (copy == null) {
            return;
        }
        if (getChildCount() >= MAX_BANNERS) {
            View oldest = getChildAt(0);
            Object kicked = beans.get(oldest);
            drop(oldest);
            adapter.onKickEnd(kicked);
        }
        View banner = adapter.onInit(inflate(getContext(), R.layout.comnearby_item_reward_gift, null), copy);
        beans.put(banner, copy);
        addView(banner);
        adapter.addAnim(banner);
        leaveLater(banner);
    }

    private void leaveLater(View banner) {
        removeCallbacks(timers.get(banner));
        Runnable leave = () -> leave(banner);
        timers.put(banner, leave);
        postDelayed(leave, SHOW_MS);
    }

    @SuppressWarnings("unchecked")
    private void leave(View banner) {
        AnimationSet out = adapter.outAnim();
        banner.startAnimation(out);
        Object bean = beans.get(banner);
        Runnable gone = () -> {
            drop(banner);
            adapter.onComboEnd(bean);
        };
        timers.put(banner, gone);
        postDelayed(gone, out.getDuration());
    }

    private void drop(View banner) {
        removeCallbacks(timers.remove(banner));
        beans.remove(banner);
        banner.clearAnimation();
        removeView(banner);
    }
}
