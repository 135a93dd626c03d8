/*
 * Shows and closes one-off guide bubbles and reminder dialogs: chat and mine-tab bubbles, a
 * video-dating guide, SVip and banner prompts, a no-income notice and a recharge entry, plus an
 * automatic horizontal scroll. All state is held in static fields, mostly a dialog reference and a
 * showing flag per bubble, so only one of each kind is up at a time. menuTag records the current
 * tab; closeChatRemind(tag) updates it on a tab switch, and the chat and mine bubbles only appear
 * while their tab is current. Delayed work is posted to ActivityStack.mainHandler, and several
 * guides stop for good once a CacheData flag records that the user acknowledged them.
 */
package zyxd.ycm.live.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.widget.VideoGuideView;

import dialog.CommonDialog;

import app.ui.DialogManager;

import app.push.FirstPayGiftHelper;
import app.push.AppConfig;

import app.media.ActivityStack;
import app.media.DebugLog;
import app.media.ActivityLauncher;
import app.media.AppUtils;
import app.media.AppConfig3;
import app.media.UserSession;

import zyxd.ycm.live.data.CacheData;
import app.live.ui.view.RechargeCoinsDialog;
import app.live.ui.view.BaseDialog;

public class DialogUtil {

    /**
     * Dialog reference that dismiss() closes and clears.
     */
    private static CommonDialog mDialog;
    /**
     * Queued runnable that shows the no-income dialog. It stays set while retries are pending and
     * while the dialog is up, and is cleared by the dialog's button or by remindNoIncome.
     */
    private static Runnable noIncomeTask = null;
    /**
     * Attempt counter for startRemindNoIncome. Values 0 to 30 still schedule, so one
     * remindNoIncome call allows at most 31 posts, about 3.1 s of retrying.
     */
    private static int tryRemindNoIncome = 0;
    /**
     * Pixel offset advanced by the runnable in scroll().
     */
    private static int count = 0;
    // 聊天提示相关
    private static CommonDialog chatRemindDialog = null;
    /**
     * Set to 1 on the first showChatRemind(Activity, RelativeLayout) call so the layout listener
     * is attached only once. Nothing in this class resets it.
     */
    private static int chatItemCount = 0;
    /**
     * Top margin for the chat bubble. 0 means the item has not been measured yet, and
     * showChatRemind(Activity) then does nothing.
     */
    private static int chatRemindY = 0;

    // 视频提示弹窗
    private static CommonDialog videoRemindDialog = null;
    private static boolean videoRemindShowing = false;
    // 记录当前显示在哪个栏目
    private static String menuTag = "chat";
    // 聊天提示是否正在显示
    private static boolean chatRemindShowing = false;
    // 开通 SVip 引导相关
    private static boolean showingOpenSVipRemind = false;
    private static boolean showWaring = false;
    // 横幅提示是否正在显示
    private static boolean showingTvRemind = false;

    private static CommonDialog mineSetRemindDialog = null;

    /**
     * Records the newly selected tab. The mine bubble is closed whenever the tag is not "mine",
     * and the chat bubble is closed every time. The flag is cleared before dismiss, so it stays
     * false even if dismiss throws.
     */
    public static void closeChatRemind(String menuTag) {
        DialogUtil.menuTag = menuTag;
        if (!"mine".equals(menuTag)) {
            closeMineSetRemind();
        }
        try {
            chatRemindShowing = false;
            if (chatRemindDialog != null) {
                chatRemindDialog.dismiss();
                chatRemindDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void closeMineSetRemind() {
        try {
            if (mineSetRemindDialog != null) {
                mineSetRemindDialog.dismiss();
                mineSetRemindDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is cleared first so showVideoDating can show the guide again once the dialog is
     * gone.
     */
    public static void closeVideoRemindDialog() {
        try {
            videoRemindShowing = false;
            if (videoRemindDialog != null) {
                videoRemindDialog.dismiss();
                videoRemindDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reference is nulled only after dismiss returns normally.
     */
    private static void dismiss() {
        try {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            mDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the notice afresh. The attempt counter is reset and any queued task is removed and
     * nulled, so startRemindNoIncome builds a new lambda that captures this message instead of an
     * older one.
     */
    public static void remindNoIncome(String uploadMsg) {
        DebugLog.logInfo("挂断成功--提示消息--" + uploadMsg);
        if (TextUtils.isEmpty(uploadMsg))
            return;

        tryRemindNoIncome = 0;
        if (noIncomeTask != null) {
            ActivityStack.mainHandler.removeCallbacks(noIncomeTask);
            noIncomeTask = null;
        }
        startRemindNoIncome(uploadMsg);
    }

    /**
     * Stretches layoutAudio to the screen width and swallows all touches, since the listener
     * returns true. After 1 s it moves the view 10 px every 100 ms until it can scroll no further.
     */
    public static void scroll(final HorizontalScrollView scrollView, RelativeLayout layoutAudio) {
        LinearLayout.LayoutParams linearParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        linearParams.width = AppUtils.getScreenWidth(ActivityStack.getMainActivity());
        layoutAudio.setLayoutParams(linearParams);

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        AppUtils.getScreenWidth(AppUtil.getContext());
        count = 0;
        // 每100毫秒滚动10个长度
        ActivityStack.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DebugLog.logInfo("滚动");
                // count is static and starts again from 0 on each call to scroll.
                count = count + 10;
                int curx = scrollView.getScrollX();
                // HorizontalScrollView.scrollTo clamps to the scroll range, so count runs ahead of
                // curx once the end is reached. With a 25 px range the ticks read count/curx as
                // 10/0, 20/10, 30/20 and then 40/25, and 40 > 35 stops the loop.
                if (count > (curx + 10)) {
                    DebugLog.logInfo("滚动结束：" + count + " " + curx);
                    return;
                }
                scrollView.scrollTo(count, 0);
                ActivityStack.mainHandler.postDelayed(this, 100);
            }
        }, 1000);
    }

    /**
     * The bubble position needs the item's on-screen Y, which exists only after layout. The
     * listener removes itself on its first callback and then hands over to
     * showChatRemind(Activity).
     */
    public static void showChatRemind(Activity context, final RelativeLayout itemView) {
        if (chatItemCount > 0) return;
        if (CacheData.INSTANCE.getRemindChatDialog())
            return;
        chatItemCount = 1;
        itemView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int[] location = new int[2];
                        itemView.getLocationOnScreen(location);
                        // Stores the item's screen Y minus the status bar height, which the other
                        // overload uses as the bubble's top margin.
                        chatRemindY = location[1] - AppUtil.getStatusBarHeight(context);
                        showChatRemind(context);
                    }
                });
    }

    /**
     * Closes any earlier mine bubble first, so at most one exists. Returns without showing
     * anything unless the mine tab is current.
     */
    public static void showMineSettingRemind(Activity activity, int x, int y, int width) {
        if (!AppUtil.isActivityRunning(activity)) return;
        DialogUtil.closeMineSetRemind();
        if (!"mine".equals(menuTag)) return;
        try {
            mineSetRemindDialog = new CommonDialog.Builder(activity, R.style.theme_dialog2).setLayout(R.layout.comnearby_dialog_mine_remind_view).matchWidth().wrapHeight().build();
            View v = mineSetRemindDialog.getView(R.id.mineTabContainer);
            // 按钮显示位置调整
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
            // Places the tab highlight from the caller's coordinates. For example, x=900, y=1800
            // and width=120 give a top margin of 1800+60-12=1848 and a left margin of 900.
            params.topMargin = y + (width / 2) - 12;
            params.leftMargin = x;
            params.width = width;
            v.setLayoutParams(params);
            final FrameLayout bg = mineSetRemindDialog.getView(R.id.remindParentBg);
            RelativeLayout rl = mineSetRemindDialog.getView(R.id.remindRl);
            bg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    bg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Measured height is only known after layout, which is why the bubble is
                    // positioned inside this callback.
                    int height = bg.getMeasuredHeight();
                    // 根据气泡高度调整坐标
                    int uploadX = x - width - 15;
                    int uploadY = y - height;
                    DebugLog.logInfo("菜单位置坐标2：" + "uploadX= " + uploadX + ";uploadY= " + uploadY);
                    RelativeLayout.LayoutParams newparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    newparams.leftMargin = uploadX;
                    newparams.topMargin = uploadY;
                    bg.setLayoutParams(newparams);
                }
            });
            // Tapping the bubble only dismisses it. The reference stays set until
            // closeMineSetRemind clears it.
            rl.setOnClickListener(v1 -> mineSetRemindDialog.dismiss());
            UserSession.INSTANCE.setShowSetRemindDialog(true);
            // 点击空白处也能消失
            mineSetRemindDialog.setCancelable(true);
            mineSetRemindDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 提示开通 SVip
    public static void showOpenSVipRemind(final Activity activity, int y) {
        // The dialog is placed y pixels below the status-bar offset.
        if (!AppUtil.isActivityRunning(activity))
            return;

        // Prevents stacking. The flag is cleared by the container tap, the button and the dismiss
        // listener.
        if (showingOpenSVipRemind) {
            DebugLog.logInfo("开通引导--不显示" + y);
            return;
        }

        showingOpenSVipRemind = true;

        int statusHeight = AppUtil.getStatusBarHeight(AppUtil.getContext());// 获取状态栏高度
        DebugLog.logInfo("开通引导--开始显示" + y);
        // Built on the main activity, while the VIP centre is started from the passed activity.
        final CommonDialog dialog = new CommonDialog.Builder(ActivityStack.getMainActivity(), R.style.theme_dialog3).setLayout(R.layout.comnearby_open_disturb_remind).offsetTop(statusHeight).matchWidth().build();
        FrameLayout frameLayout = dialog.getView(R.id.openDisturbRemindParent);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        params.topMargin = y;
        dialog.getView(R.id.openDisturbRemindContainer).setOnClickListener(view -> {
            showingOpenSVipRemind = false;
            dialog.dismiss();
        });
        dialog.getView(R.id.openDisturbRemindButton).setOnClickListener(view -> {
            DebugLog.logInfo("开通引导--点击开通 SVip 按钮");
            showingOpenSVipRemind = false;
            dialog.dismiss();
            // Clears the recharge-success flag before moving to the VIP screen.
            CacheData.INSTANCE.setRechargeVipSuccess(false);
            MFGT.INSTANCE.gotoEtcActivity(activity);
            AppUtil.trackEvent(activity, "click_OpenSVIP_InDonotDisturbModeBubble");
        });
        // 点击空白处也能消失
        dialog.setCancelable(true);
        // Covers back presses and outside taps, which close the dialog without going through the
        // click handlers.
        dialog.setOnDismissListener(dialog1 -> showingOpenSVipRemind = false);
        dialog.show();

    }

    public static void showRechargeDialog() {
        // Returns without action while AppUtils.canClick(500) is false.
        if (!AppUtils.canClick(500)) {
            return;
        }
        DebugLog.logFlow("前往首充优惠啊1");
        DebugLog.logFlow("前往首充优惠啊2");
        Activity activity = ActivityLauncher.INSTANCE.getCurrentActivity();
        // Without a current activity there is nowhere to run the first-pay check, so nothing
        // happens.
        if (activity != null) {
            DebugLog.logFlow("前往首充优惠啊3");
            FirstPayGiftHelper.checkFirstPayGift(activity);
        }
    }

    public static void showRechargeDialogByAcceptPhone(Activity activity,String from){
        DebugLog.logFlow("前往首充优惠啊0");
        // Only this channel sees the coin dialog first. Action 1 goes on to the first-pay check,
        // and dialog.dismiss() runs after any action.
        if (AppConfig.isOppoChannelB()){
            RechargeCoinsDialog dialog=new RechargeCoinsDialog(activity,from);
            dialog.setCallback((actionType) -> {
                try {
                    if (actionType==1){//去查看首充
                        DialogUtil.showRechargeDialog();
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            dialog.show();
        }else {
            showRechargeDialog();
        }
    }

    /**
     * The banner hides itself after 5000 ms unless it is tapped or dismissed first. Both of those
     * paths remove hideRun, so a stale timer cannot clear showingTvRemind while a later banner is
     * showing.
     */
    public static void showTvRemind(final Activity activity, int y) {
        if (!AppUtil.isActivityRunning(activity)){
            DebugLog.logInfo("点击事件开始2");
            return;
        }

        if (showingTvRemind) {
            DebugLog.logInfo("点击事件开始3");
            return;
        }

        showingTvRemind = true;
        DebugLog.logInfo("点击事件开始xxx");

        int statusHeight = AppUtil.getStatusBarHeight(AppUtil.getContext());// 获取状态栏高度
        final CommonDialog dialog = new CommonDialog.Builder(ActivityStack.getMainActivity(), R.style.theme_dialog3).setLayout(R.layout.comnearby_banner_screen_remind).offsetTop(statusHeight).wrapHeight().build();
        Runnable hideRun = () -> {
            showingTvRemind = false;
            // Closing goes through DialogManager rather than the dialog directly.
            DialogManager.getInstance().dismissDialog(dialog);
        };
        ActivityStack.mainHandler.postDelayed(hideRun, 5000);
        LinearLayout ll = dialog.getView(R.id.tvRemindParent);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll.getLayoutParams();
        params.topMargin = y;
        LinearLayout container = dialog.getView(R.id.tvRemindContainer);
        container.setOnClickListener(v -> {
            showingTvRemind = false;
            dialog.dismiss();
            ActivityStack.mainHandler.removeCallbacks(hideRun);
        });
        dialog.setCancelable(true);
        DebugLog.logInfo("点击事件开始5");
        dialog.show();
        dialog.setOnDismissListener(dialog1 -> {
            showingTvRemind = false;
            ActivityStack.mainHandler.removeCallbacks(hideRun);
        });
    }

    public static void showVideoDating(Activity activity) {
        // A guide the user has already dismissed is never shown again.
        if (CacheData.INSTANCE.getRemindVideoDialog())
            return;
        if (videoRemindShowing) return;
        if (!AppUtil.isActivityRunning(activity)) return;
        closeVideoRemindDialog();
        videoRemindDialog = new CommonDialog.Builder(activity, R.style.theme_dialog).setLayout(R.layout.comnearby_dialog_video_dating_guide).matchWidth().build();
        VideoGuideView vg = videoRemindDialog.getView(R.id.videoGuide);
        // Dismissing the guide view records the acknowledgement and closes the dialog.
        vg.setDismissListener(() -> {
            CacheData.INSTANCE.setRemindVideoDialog(true);
            closeVideoRemindDialog();
            // The listener is a value-returning function type, so the Java lambda returns null.
            return null;
        });
        videoRemindDialog.show();
        videoRemindShowing = true;
    }

    /**
     * Acts only when CacheData.getMSex() is not 0; otherwise the tips layout is left unchanged.
     * For example, giftCoins 60 with girlPrice 50 shows the tips, while giftCoins 40 hides them.
     */
    public static void showVideoTips(Activity activity, int giftCoins, int girlPrice) {
        DebugLog.logInfo("显示免费视频60S提示--赠送金币--" + giftCoins + "--1分钟视频价格--" + girlPrice);
        if (activity == null)
            return;
        if (CacheData.INSTANCE.getMSex() != 0) {
            if (giftCoins >= girlPrice) {
                DebugLog.logInfo("赠送视频金币大于女嘉宾1分钟价格");
                activity.findViewById(R.id.videoTipsLayout).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.videoTipsLayout).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each call reposts the same task 100 ms later. If the main activity is missing or finishing,
     * the task calls back here, so it retries until the 30-attempt cap is passed.
     */
    private static void startRemindNoIncome(String uploadMsg) {
        if (TextUtils.isEmpty(uploadMsg)) return;
        if (tryRemindNoIncome > 30) return;
        tryRemindNoIncome++;
        if (noIncomeTask == null) {
            noIncomeTask = () -> {
                Activity activity = ActivityStack.getMainActivity();
                if (activity == null || activity.isFinishing() || TextUtils.isEmpty(uploadMsg)) {
                    startRemindNoIncome(uploadMsg);
                    return;
                }
                BaseDialog dialog = new BaseDialog(activity, R.layout.comnearby_dialog_forbid_view);
                dialog.setText(R.id.forbidMsgTv, uploadMsg);
                dialog.setOnClick(R.id.forbidBt, view -> {
                    try {
                        noIncomeTask = null;
                        DialogManager.getInstance().dismissDialog(dialog);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // Not cancelable, so only forbidBt closes the dialog and clears noIncomeTask.
                dialog.setCancelable(false);
                dialog.show();
            };
        }
        // postDelayed uses the task stored in the field, so retries reuse one instance.
        ActivityStack.mainHandler.postDelayed(noIncomeTask, 100);
    }

    /**
     * Runs only once the item has been measured, no bubble is showing, the guide is unacknowledged
     * and the activity is running.
     */
    public static void showChatRemind(final Activity activity) {
        if (CacheData.INSTANCE.getRemindChatDialog())
            return;
        if (chatRemindY == 0) return;
        if (chatRemindShowing) return;
        if (!AppUtil.isActivityRunning(activity)) return;
        // Passing the current menuTag closes any open bubbles without changing the tab. This also
        // closes the mine bubble when the tag is not "mine".
        closeChatRemind(menuTag);
        if (!"chat".equals(menuTag)) return;
        chatRemindDialog = new CommonDialog.Builder(activity, R.style.theme_dialog2).setLayout(R.layout.comnearby_dialog_chat_remind_view).matchWidth().wrapHeight().build();
        LinearLayout ll = chatRemindDialog.getView(R.id.remindChatParent);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll.getLayoutParams();
        layoutParams.topMargin = chatRemindY;
        ll.setLayoutParams(layoutParams);
        ImageView iv = ll.findViewById(R.id.chat_ikonw);
        iv.setOnClickListener(v -> {
            // Tapping the icon records the acknowledgement, so this guide never appears again.
            CacheData.INSTANCE.setRemindChatDialog(true);
            closeChatRemind(menuTag);
        });
        chatRemindDialog.show();
        // The flag is set only after show() returns, and closeChatRemind clears it.
        chatRemindShowing = true;
    }
}
