/*
 * Scrolls a banner of gift and activity items across a HorizontalScrollView. show fills the view
 * with one screen-wide blank spacer and one screen-wide row per item, blocks touches and starts a
 * timer. Each tick scrolls by scrollStep on the main thread and schedules the next tick 100 ms
 * later, or 3 seconds later when scrollX lands on a multiple of the row width. The scroll ends
 * once the view stops advancing; this hides the view and clears ScreenBannerData. All state is
 * static, so one banner runs at a time, and isInMove turns away new show calls while it runs.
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

import app.media.ActivityStack;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.ImageHelper;

import zyxd.ycm.live.data.ScreenBannerData;
import zyxd.ycm.live.utils.AppUtil;

public class ScreenBannerHelper {
    /**
     * Each Timer runs a single one-shot task; every next tick gets a new Timer and task from
     * createTimer.
     */
    private static Timer timer;
    /**
     * The live task. A tick whose task is no longer this one returns at once, which drops work
     * posted by a cancelled timer.
     */
    private static TimerTask scrollTask;
    private static int scrollStep = 30;
    /**
     * Set while a banner is running and cleared when it ends, by stopScroll or by resetMoveState.
     */
    private static boolean isInMove = false;
    /**
     * Count of pauses reached, published to ScreenBannerData; show resets it only on a first show.
     */
    private static int showPosition = 0;
    /**
     * Set on a pausing tick and cleared on the next one, so at least one plain tick follows every
     * pause.
     */
    private static boolean isPaused = false;
    /**
     * Total distance the ticks have asked to scroll, compared with the real scrollX to detect the
     * end.
     */
    private static int currentX = 0;

    public static void cancelTimer() {
        if (timer != null) {
            // Cancelling the timer and nulling scrollTask together makes any tick already posted
            // to the main handler find itself stale.
            timer.purge();
            timer.cancel();
            timer = null;
            scrollTask = null;
        }
    }

    private static void createTimer(HorizontalScrollView scrollView,
                                    int width, long delayMs) {
        timer = null;
        timer = new Timer();
        scrollTask = createScrollTask(scrollView, width);
        timer.schedule(scrollTask, delayMs);
    }

    /**
     * 每次滚动 scrollStep 像素，滚到 pauseStep 的整数倍时暂停 3 秒
     */
    public static TimerTask createScrollTask(final HorizontalScrollView scrollView,
                                             final int width) {
        // The pause step is one item width. A pause fires on the tick whose scrollX first reaches
        // or passes a multiple of this value.
        final int pauseStep = width;
        return new TimerTask() {
            @Override
            public void run() {
                // The timer thread only posts here; the view work runs on the main thread.
                ActivityStack.mainHandler.post(this::step);
            }

            private void step() {
                // A task replaced by cancelTimer or createTimer may still have a post queued; this
                // check ignores it.
                if (scrollTask != this) {
                    return;
                }
                int sx = 0;
                try {
                    // This runs on the main thread. Any exception ends the banner through
                    // stopScroll.
                    scrollView.scrollBy(scrollStep, 0);
                    sx = scrollView.getScrollX();
                } catch (Exception e) {
                    e.printStackTrace();
                    stopScroll(scrollView);
                    return;
                }

                DebugLog.logInfo("飘屏定时器scrollX:" + sx + " currentX:" + currentX + " " + showPosition);
                // A scrollX of 0 after scrollBy means the view did not move, so the tick is
                // retried in 100 ms without counting distance.
                if (sx == 0) {
                    cancelTimer();
                    createTimer(scrollView, width, 100);
                } else {
                    // Once scrollBy stops moving the view, scrollX stays fixed while currentX
                    // gains 30 per tick. For example, with scrollX stuck at 2160 the banner ends
                    // when currentX reaches 2220, the first multiple of 30 above 2190.
                    if (currentX > scrollStep + sx) {
                        DebugLog.logInfo("飘屏结束");
                        isInMove = false;
                        stopScroll(scrollView);
                        ScreenBannerData.clear();
                    } else {
                        currentX = currentX + scrollStep;
                        DebugLog.logInfo("飘屏滚动距离：" + currentX + "_" + sx);
                        // With a width of 1080, scrollX 1080 pauses because 1080 % 1080 = 0 is
                        // below 30, but 1110 leaves 30 and does not pause. Any scrollX under 1080
                        // is excluded by the first test.
                        if (!isPaused && sx >= pauseStep && sx % pauseStep < scrollStep) {
                            isPaused = true;
                            DebugLog.logInfo("飘屏滑动暂停:" + width);
                            cancelTimer();
                            showPosition++;
                            ScreenBannerData.setShowPosition(showPosition);
                            createTimer(scrollView, width, 3000);
                        } else {
                            isPaused = false;
                            cancelTimer();
                            ScreenBannerData.scrollIng();
                            createTimer(scrollView, width, 100);
                        }
                    }
                }
            }
        };
    }

    public static void stopScroll(HorizontalScrollView scrollView) {
        cancelTimer();
        isInMove = false;
        if (scrollView != null) {
            // Hiding is posted to the main handler, so this method may be called off the main
            // thread.
            ActivityStack.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.setVisibility(View.GONE);
                }
            });
        }
    }

    private static void resetScrollState(HorizontalScrollView scrollView,
                                         final int width) {
        cancelTimer();
        DebugLog.logInfo("飘屏currentX:" + currentX);
        ScreenBannerData.setShowPosition(showPosition);
        createTimer(scrollView, width, 100);
    }

    private static void handleGiftClick(TLDCTvResInfoItem item, Activity activity,
                                        View v) {
        // Only an item with a URL reacts to a click; the click is tracked and the URL opens as a
        // web page on the main activity.
        if (!TextUtils.isEmpty(item.getUrl())) {
            AppUtil.trackEvent(activity, "click_FloatingScreen");
            AppUtil.jumpToMyWebPageUserId(ActivityStack.getMainActivity(), item.getUrl(), "活动", false);
        }
    }

    private static void addGiftViewToLayout(Activity activity, TLDCTvResInfoItem item,
                                            LinearLayout content, int width, int height) {
        // 添加飘屏View
        View screenView = LayoutInflater.from(activity).inflate(
                R.layout.comnearby_screen_gift_view, null);
        LinearLayout layout_bg = screenView
                .findViewById(R.id.screenGiftParent);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each row is one screen width wide, so scrolling one width moves exactly one item into
        // view; show passes the screen width for both.
        params.width = width;
        params.height = height;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        layout_bg.setLayoutParams(params);
        layout_bg.setLayoutParams(params);
        content.addView(layout_bg);
        ImageView userPhoto = screenView
                .findViewById(R.id.screenGiftUserIcon);
        ImageView giftPhoto = screenView
                .findViewById(R.id.screenGiftIcon);
        giftPhoto.setBackgroundResource(Color.alpha(0));
        TextView sendNickName = screenView
                .findViewById(R.id.screenGiftSenderName);
        TextView receiverNickName = screenView
                .findViewById(R.id.screenGiftReceiverName);
        TextView sendText = screenView
                .findViewById(R.id.screenGiftSenderTxt);
        TextView screenGiftName = screenView
                .findViewById(R.id.screenGiftName);
        TextView subtitleView = screenView
                .findViewById(R.id.screenGiftSubTitle);
        ImageView giftBg = screenView
                .findViewById(R.id.screenGiftBgIcon);
        sendNickName.setText(AppUtil.subStringEnd(item.getS1(), 3));
        receiverNickName.setText(AppUtil.subStringEnd(item.getS3(), 3));
        sendText.setText(" " + item.getS2() + " ");
        subtitleView.setText(item.getSubtitle());
        // 背景图
        if (item.getType() == 1) {
            receiverNickName.setVisibility(View.VISIBLE);
            screenGiftName.setText(" " + item.getS4());
            giftBg.setBackgroundResource(R.mipmap.comnearby_app_bg_screen_gift);
        } else {
            receiverNickName.setVisibility(View.GONE);
            screenGiftName.setText(" " + item.getS3());
            giftBg.setBackgroundResource(R.mipmap.comnearby_app_bg_screen_action);
        }
        screenView.setOnClickListener(v -> handleGiftClick(item, activity, v));
        ImageHelper.loadImageFlat(userPhoto, item.getIcon1());
        ImageHelper.loadImageWithSize(giftPhoto, item.getIcon2(), R.mipmap.comnearby_lib_iv_bg_tv_gift_default);

    }

    /**
     * The blank spacer is one screen width wide, so the banner starts with nothing in view and the
     * first item scrolls in from the right.
     */
    private static void addSpacePlaceholder(Activity activity, LinearLayout content, int width, int height) {
        // 设置空白view
        RelativeLayout layout_bg = new RelativeLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.width = width;
        params.height = height; // 滚动条高度
        layout_bg.setLayoutParams(params);
        layout_bg.setLayoutParams(params);
        content.addView(layout_bg);
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void show(final Activity activity,
                            final HorizontalScrollView scrollView,
                            boolean isFirst) {
        DebugLog.logInfo("飘屏开始加载：" + isFirst);
        // A banner that is already moving turns this call away; resetMoveState or stopScroll must
        // clear the flag first.
        if (isInMove) {
            DebugLog.logInfo("飘屏scrollView 正在滚的动");
            return;
        }
        if (scrollView == null) {
            DebugLog.logInfo("飘屏scrollView null:");
            return;
        }

        List<TLDCTvResInfoItem> dataList;
        // Only a first show rewinds the scroll, the counters and the timer and reads getData;
        // otherwise the chat data is shown from the current position and counters.
        if (isFirst) {
            try {
                currentX = 0;
                showPosition = 0;
                cancelTimer();
                scrollView.scrollTo(0, 0);
                dataList = ScreenBannerData.getData();
            } catch (Exception e2) {
                e2.printStackTrace();
                DebugLog.logInfo("飘屏scrollView 异常:");
                return;
            }
        } else {
            dataList = ScreenBannerData.getChatData();
        }
        if (dataList != null && dataList.size() > 0) {
            DebugLog.logInfo("飘屏开始加载：" + dataList.size());
            isInMove = true;
            showScrollView(scrollView);
            // 屏蔽手动滑动
            scrollView.setOnTouchListener((v, event) -> true);

            LinearLayout content = scrollView
                    .findViewById(R.id.screenContent);
            content.removeAllViews();
            int screenWidth = AppUtils.getScreenWidth(activity);
            int dp52 = AppUtil.dip2px(activity, 52);
            addSpacePlaceholder(activity, content, screenWidth, dp52);
            for (TLDCTvResInfoItem item : dataList) {
                addGiftViewToLayout(activity, item, content, screenWidth, dp52);
            }

            resetScrollState(scrollView, screenWidth);
        } else {
            // An empty or null list only stops any running timer; visibility and isInMove stay as
            // they were.
            cancelTimer();
            DebugLog.logInfo("飘屏data null");
        }
    }

    public static void resetMoveState() {
        // Lets show start again without stopping the running timer.
        isInMove = false;
    }

    private static void showScrollView(final HorizontalScrollView scrollView) {
        if (scrollView != null) {
            ActivityStack.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Visibility depends on getData even when the chat data is shown, and it is
                    // checked when the post runs, not when it was made.
                    if (ScreenBannerData.getData() != null) {
                        scrollView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}
