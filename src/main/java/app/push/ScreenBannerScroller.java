/*
 * Builds and scrolls a horizontal floating banner of gift notices. loadScreenBanner fills the
 * view's content layout with one leading spacer and one item per data entry, all screen-wide, then
 * starts a chain of one-shot Timer tasks. Each task posts a 30-pixel scroll step to the main
 * thread and schedules the next one: 100 ms later while moving, or 3000 ms later when an item is
 * lined up. The offset, pause flag, position and current Timer are static and shared by all calls.
 * ScreenBannerData is told of progress and is cleared when the scroll ends; stopAndHide cancels
 * the chain and hides the view.
 */
package app.push;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCTvResInfoItem;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.media.ImageHelper;
import app.media.ActivityStack;
import app.media.DebugLog;
import app.media.AppUtils;

import zyxd.ycm.live.data.ScreenBannerData;
import zyxd.ycm.live.utils.AppUtil;

public class ScreenBannerScroller {
    /**
     * Holds only the Timer for the pending step; each step cancels it and creates a new one.
     */
    private static Timer timer = null;
    /**
     * Sum of the 30-pixel steps taken since the last complete load. It is compared with the real
     * scroll position to detect that the view has stopped at its end.
     */
    private static int scrollOffset = 0;
    /**
     * True from a load with data until the scroll ends or stopAndHide runs; while it is true,
     * loads that are not complete are ignored.
     */
    private static boolean scrolling = false;
    private static boolean paused = false;
    /**
     * Number of pauses so far, reported to ScreenBannerData; only a complete load resets it.
     */
    private static int showPosition = 0;

    public static void stopTimer() {
        // purge and cancel discard the pending task, so a step that has not run yet is dropped.
        // Exceptions are printed, not thrown.
        try {
            if (timer != null) {
                timer.purge();
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void scheduleScroll(HorizontalScrollView scrollView, int width, long delay) {
        try {
            // The previous Timer is cancelled by stopTimer in every caller before this replaces
            // the field.
            timer = null;
            timer = new Timer();
            timer.schedule(createScrollTask(scrollView, width), delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses fall on positive multiples of compareWidth, which is width rounded up to a multiple
     * of 30. For example, width 1080 gives 1080; width 1085 gives 25 + 1085 = 1110. The task runs
     * on the Timer thread and posts each step to the main thread.
     */
    public static TimerTask createScrollTask(HorizontalScrollView scrollView, int width) {
        // 滚动位置为该值的整数倍时暂停展示
        final int compareWidth = (30 - width % 30) % 30 + width;
        return new TimerTask() {
            public void run() {
                ActivityStack.mainHandler.post(this::step);
            }

            private void step() {
                int scrollX = 0;
                try {
                    // 每次滚动30像素
                    scrollView.scrollBy(30, 0);
                    scrollX = scrollView.getScrollX();
                } catch (Exception e) {
                    e.printStackTrace();
                    stopAndHide(scrollView);
                    return;
                }
                DebugLog.logInfo("飘屏定时器scrollX:" + scrollX + " currentX:" + scrollOffset + " " + showPosition);
                // The view did not move, so the same step is retried after 100 ms and scrollOffset
                // is left unchanged.
                if (scrollX == 0) {
                    stopTimer();
                    scheduleScroll(scrollView, width, 100);
                } else {
                    // scrollOffset grows by 30 each step, but scrollX stops once the view reaches
                    // its maximum. When the offset gets more than 30 ahead, the banner is hidden
                    // and its data is cleared. Example: scrollX stuck at 2000 with the offset at
                    // 2040 gives 2040 > 2030, so the scroll ends.
                    if (scrollOffset > scrollX + 30) {
                        DebugLog.logInfo("飘屏结束");
                        scrolling = false;
                        stopAndHide(scrollView);
                        ScreenBannerData.clear();
                        return;
                    }

                    scrollOffset += 30;
                    DebugLog.logInfo("飘屏滚动距离：" + scrollOffset + "_" + scrollX);
                    // Pauses only when scrollX is a positive multiple of compareWidth and the
                    // previous step was not a pause. The paused check makes the step after a
                    // 3-second pause move on at the 100 ms pace. With width 1080 the pauses fall
                    // at 1080, 2160 and so on, each lining up one screen-wide item after the
                    // leading spacer.
                    if (paused || scrollX < compareWidth || scrollX % compareWidth != 0) {
                        paused = false;
                        stopTimer();
                        ScreenBannerData.scrollIng();
                        scheduleScroll(scrollView, width, 100);
                    } else {
                        paused = true;// 暂停
                        DebugLog.logInfo("飘屏滑动暂停:" + width);
                        stopTimer();
                        // showPosition counts pauses, so with width 1080 the first pause at
                        // scrollX 1080 reports position 1.
                        ++showPosition;
                        ScreenBannerData.setShowPosition(showPosition);
                        scheduleScroll(scrollView, width, 3000);
                    }
                }
            }
        };
    }

    /**
     * Visibility changes go through mainHandler so this is safe to call from any thread.
     */
    public static void stopAndHide(final HorizontalScrollView scrollView) {
        stopTimer();
        // scrolling is cleared at once on the calling thread, while the hiding waits for the main
        // handler.
        scrolling = false;
        if (scrollView != null) {
            ActivityStack.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Offsets and position are not reset here; only a complete load in loadScreenBanner resets
     * them before this starts the chain 100 ms later.
     */
    private static void resumeScroll(HorizontalScrollView scrollView, int width) {
        stopTimer();
        DebugLog.logInfo("飘屏currentX:" + scrollOffset);
        ScreenBannerData.setShowPosition(showPosition);
        scheduleScroll(scrollView, width, 100);
    }

    /**
     * Items without a URL do nothing on click. Otherwise a click event is recorded and the URL
     * opens in the app web page on the main activity.
     */
    private static void onBannerItemClick(TLDCTvResInfoItem info, Activity context, View view) {
        if (!TextUtils.isEmpty(info.getUrl())) {
            AppUtil.trackEvent(context, "click_FloatingScreen");
            AppUtil.jumpToMyWebPageUserId(ActivityStack.getMainActivity(), info.getUrl(), "活动", false);
        }
    }

    /**
     * Inflates one item, sizes its parent view to width by height and appends it to contentLayout,
     * then fills names, action text and icons from itemData. Type 1 shows the receiver and uses
     * getS4 as the gift name over the gift background. Any other type hides the receiver and uses
     * getS3 as the name over the action background.
     */
    private static void addGiftItem(Activity context, TLDCTvResInfoItem itemData, LinearLayout contentLayout, int width, int height) {
        View giftItemView = LayoutInflater.from(context).inflate(R.layout.comnearby_screen_gift_view, null);

        View giftParent = giftItemView.findViewById(R.id.screenGiftParent);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.width = width;
        lp.height = height;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        giftParent.setLayoutParams(lp);

        giftParent.setLayoutParams(lp);
        contentLayout.addView(giftParent);
        ImageView userIconImageView = giftItemView.findViewById(R.id.screenGiftUserIcon);
        ImageView screenGiftIconImageView = giftItemView.findViewById(R.id.screenGiftIcon);
        screenGiftIconImageView.setBackgroundResource(Color.alpha(Color.TRANSPARENT));
        TextView nameTextView = giftItemView.findViewById(R.id.screenGiftSenderName);
        TextView balletStarView = giftItemView.findViewById(R.id.screenGiftReceiverName);
        TextView sendStrTextView = giftItemView.findViewById(R.id.screenGiftSenderTxt);

        TextView screenGiftNameTextView = giftItemView.findViewById(R.id.screenGiftName);
        TextView subtitleTextView = giftItemView.findViewById(R.id.screenGiftSubTitle);
        View screenGiftBgIconImageView = giftItemView.findViewById(R.id.screenGiftBgIcon);

        nameTextView.setText(AppUtil.subStringEnd(itemData.getS1(), 3));
        balletStarView.setText(AppUtil.subStringEnd(itemData.getS3(), 3));
        sendStrTextView.setText(" " + itemData.getS2() + " ");
        subtitleTextView.setText(itemData.getSubtitle());
        if (itemData.getType() == 1) {
            balletStarView.setVisibility(View.VISIBLE);
            screenGiftNameTextView.setText(" " + itemData.getS4());
            screenGiftBgIconImageView.setBackgroundResource(R.mipmap.comnearby_app_bg_screen_gift);
        } else {
            balletStarView.setVisibility(View.GONE);
            screenGiftNameTextView.setText(" " + itemData.getS3());
            screenGiftBgIconImageView.setBackgroundResource(R.mipmap.comnearby_app_bg_screen_action);
        }

        ImageHelper.loadImageFlat(userIconImageView, itemData.getIcon1());
        ImageHelper.loadImageWithSize(screenGiftIconImageView,
                itemData.getIcon2(), R.mipmap.comnearby_lib_iv_bg_tv_gift_default);
        giftItemView.setOnClickListener((v) -> {
            onBannerItemClick(itemData, context, v);
        });
    }

    /**
     * Appends an empty view of width by height; at scroll position 0 the viewport shows only this
     * blank, and the items come in as the view scrolls.
     */
    private static void addSpacer(Activity context, LinearLayout contentLayout, int width, int height) {
        RelativeLayout itemView = new RelativeLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        lp.width = width;
        lp.height = height;
        itemView.setLayoutParams(lp);
        itemView.setLayoutParams(lp);
        contentLayout.addView(itemView);
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void loadScreenBanner(Activity context, HorizontalScrollView scrollView, boolean loadComplete) {
        DebugLog.logInfo("飘屏开始加载：" + loadComplete);
        ScreenBannerHelper.resetMoveState();
        // A load that is not complete is dropped while a scroll is running; a complete load goes
        // on and restarts from the beginning.
        if (!loadComplete && scrolling) {
            DebugLog.logInfo("飘屏正在滚动中");
            return;
        }

        if (scrollView == null) {
            DebugLog.logInfo("飘屏scrollView null");
            return;
        }

        List<TLDCTvResInfoItem> dataList = null;
        // A complete load resets the offset and pause count, cancels ScreenBannerHelper's timer
        // and scrolls back to 0 before reading getData. Any exception in these steps aborts the
        // load.
        if (loadComplete) {
            try {
                scrollOffset = 0;
                showPosition = 0;
                ScreenBannerHelper.cancelTimer();
                scrollView.scrollTo(0, 0);
                dataList = ScreenBannerData.getData();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            // Other loads use the chat data list and keep the current offset and position.
            dataList = ScreenBannerData.getChatData();
        }

        // With no data the pending step is cancelled, but the scrolling flag and the view's
        // visibility are left as they are.
        if (dataList == null || dataList.size() <= 0) {
            stopTimer();
            DebugLog.logInfo("飘屏data null");
            return;
        }

        DebugLog.logInfo("飘屏开始加载：" + dataList.size());
        scrolling = true;
        showBannerView(scrollView);
        // Every touch is consumed so the user cannot drag the banner out of step with
        // scrollOffset.
        scrollView.setOnTouchListener((v, event) -> {
            return true;
        });

        LinearLayout contentLayout = scrollView.findViewById(R.id.screenContent);
        contentLayout.removeAllViews();

        // Spacer and items all take the full screen width and a height of 52 dp, which lines the
        // pause points up with the items when the width is a multiple of 30.
        int screenWidth = AppUtils.getScreenWidth(context);
        int itemHeight = AppUtil.dip2px(context, 52.0F);
        addSpacer(context, contentLayout, screenWidth, itemHeight);
        for (TLDCTvResInfoItem itemData : dataList) {
            addGiftItem(context, itemData, contentLayout, screenWidth, itemHeight);
        }

        resumeScroll(scrollView, screenWidth);
    }

    /**
     * Visibility is set on a later main-thread pass, and only when ScreenBannerData.getData() is
     * non-null, even when this load used the chat data.
     */
    private static void showBannerView(final HorizontalScrollView scrollView) {
        if (scrollView != null) {
            ActivityStack.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (ScreenBannerData.getData() != null) {
                        scrollView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}
