/*
 * Shows a short-lived banner over the current activity when a conversation update arrives.
 * onConversationReceived filters the update with shouldSkipConversation and moves to the main
 * thread. It then waits for an activity through ActivityStack, and showIfAllowed checks the page
 * before showBanner inflates and attaches the view. Each banner collapses on a timer (slide-out,
 * then removal), or at once on a swipe or tap callback that may open the chat or the system notice
 * page. The singleton shares the pending runnables, the last banner's activity and static
 * animations across banners, and each new banner clears and replaces them.
 */
package app.push;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.imsdk.conversation.Conversation;
import com.tencent.imsdk.conversation.ConversationUtil;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.conversation.SystemConversationManager;
import com.tencent.imsdk.message.Message;
import com.jaltavel.baselibrary.callback.CallbackInt;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import app.chat.ChatNavigator;
import app.chat.ImLog;
import app.media.ActivityStack;
import app.media.AppConfig2;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.ImageHelper;

import zyxd.fish.chat.data.bean.TLCFFateAngelBean;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;

public class InAppPushManager {

    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile InAppPushManager instance;
    /**
     * Zero means not yet measured; showBanner sets it once to 104dp in pixels before
     * createAnimations builds the translate offsets from it.
     */
    private static int slideDistance = 0;

    /**
     * Shared by every banner and built lazily by createAnimations; cancelPendingAnimations sets
     * both back to null, so the next banner rebuilds them.
     */
    private static AnimationSet slideInAnimation;
    private static AnimationSet slideOutAnimation;

    private final String logPrefix = "IMPushInAppManager_";
    /**
     * Written by showBanner for each banner; the swipe callback reads the field when it fires, not
     * the value it had when that banner was created.
     */
    private boolean isSystemConversation = false;
    /**
     * Matched against getSimpleName of the top activity, so entries must equal the exact class
     * name; on these pages the banner's spacer view is shown.
     */
    private List<String> intervalPageNames = Arrays.asList("PersonaHomeActivity", "EditMyInfoActivity", "PersonaHomePage3Own", "ActivitySignTrueLove", "AlbumOwnActivity", "VipMemberCenterActivity", "NotifyMsgPage");
    /**
     * Banners for any conversation are suppressed while one of these pages is on top.
     */
    private List<String> excludedPageNames = Arrays.asList("SingleChatActivity", "AnswerActivity", "ActivityCall", "RealPersonVerifySubmitActivity", "RealPersonVerifyActivity", "RegisterPageStyle2");

    /**
     * dismissTask is the 3000 ms collapse step and collapseDismissTask the 300 ms removal step it
     * posts; showBanner cancels both before building a new banner.
     */
    private Runnable dismissTask;
    private Runnable collapseDismissTask;
    /**
     * Held weakly so the banner's activity is not kept alive; showBanner uses it to remove a
     * banner left on a different activity.
     */
    private WeakReference<Activity> bannerActivityRef;

    private InAppPushManager() {
    }


    /**
     * Returns true to suppress a banner, checking in order: null conversation, no last message, a
     * message sent by this user, age over 3 seconds, autoScrollEnabled off, zero unread, a
     * non-user id other than "administrator", and the user's own id.
     */
    private boolean shouldSkipConversation(Conversation conversation) {
        if (conversation == null) return true;

        Message lastMsg = conversation.getLastMessage();
        if (lastMsg == null) return true;

        String sender = conversation.getConversationKey().getConversationID();

        DebugLog.logFlow(logPrefix + "sender：" + sender + "_类型：" + lastMsg.getMessageType() + "_");
        DebugLog.logFlow(logPrefix + "时间戳：" + lastMsg.getTimestamp() + "_当前时间：" + System.currentTimeMillis());

        if (lastMsg.isMessageSender()) {
            DebugLog.logFlow(logPrefix + "消息发送方不展示");
            return true;
        }

        long timestamp = lastMsg.getTimestamp();
        String readTimestampStr = String.valueOf(timestamp);
        // A 10-digit timestamp is taken to be in seconds, such as 1700000000, so the current time
        // is read in seconds too; otherwise milliseconds are used and diff is turned into seconds.
        if (readTimestampStr.length() == 10) {
            timestamp = System.currentTimeMillis() / 1000;
        } else {
            timestamp = System.currentTimeMillis();
        }

        // Millisecond example: message at 1700000000500, now 1700000004600, so diff is 4100 ms,
        // which becomes 4 s after the division below and exceeds 3, so the conversation is
        // skipped.
        long diff = timestamp - lastMsg.getTimestamp();
        if (readTimestampStr.length() != 10) diff = diff / 1000;
        ImLog.logError(logPrefix + "消息发送间隔：" + diff);
        if (diff > 3) {
            ImLog.logError(logPrefix + "消息超时不展示");
            return true;
        }

        if (!AppConfig2.autoScrollEnabled) {
            ImLog.logError(logPrefix + "会话列表不展示");
            return true;
        }

        if (conversation.getUnreadMessageCount() <= 0) {
            ImLog.logError(logPrefix + "会话列表不展示,未读数为 0");
            return true;
        }

        // An id that parseUserId turns into 0 is treated as non-user; only "administrator" gets
        // through, and later steps handle it as a system conversation.
        if (AppUtils.parseUserId(conversation.getC2cUserID()) == 0 && !TextUtils.equals(conversation.getC2cUserID(), "administrator")) {
            ImLog.logError(logPrefix + "非用户消息不展示");
            return true;
        }

        String currentUserId = String.valueOf(AppUtils.getSelfUserId());
        String c2cUserId = conversation.getC2cUserID();
        if (TextUtils.equals(c2cUserId, currentUserId)) {
            ImLog.logError(logPrefix + "自己的消息不展示");
            return true;
        }

        return false;
    }


    /**
     * System conversations (id parsing to 0) are hidden only on SystemInfoActivity; every
     * conversation is hidden on the excluded pages.
     */
    private boolean isExcludedActivity(Activity activity, Conversation conversation) {
        if (AppUtils.parseUserId(conversation.getC2cUserID()) == 0) {
            if (TextUtils.equals("SystemInfoActivity", activity.getClass().getSimpleName())) {
                // 在系统通知页面 不展示系统通知
                return true;
            }
        }


        if (excludedPageNames.contains(activity.getClass().getSimpleName())) {
            return true;  // 处于特定页面，不展示
        }

        return false;
    }


    /**
     * The null check is repeated inside the lock, so two threads that both see null outside it
     * still create only one instance.
     */
    public static InAppPushManager getInstance() {
        if (instance == null) {
            synchronized (InAppPushManager.class) {
                if (instance == null) {
                    instance = new InAppPushManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each set is built only when null; both last 300 ms, which matches the delay collapseBanner
     * waits before removing the view.
     */
    private static void createAnimations() {
        if (slideInAnimation == null) {
            slideInAnimation = new AnimationSet(true);
            AlphaAnimation alphaIn = new AlphaAnimation(0.0f, 1.0f);
            alphaIn.setDuration(300);
            slideInAnimation.addAnimation(alphaIn);

            TranslateAnimation translateIn = new TranslateAnimation(0, 0, -slideDistance, 0);
            translateIn.setDuration(300);
            slideInAnimation.addAnimation(translateIn);
        }

        if (slideOutAnimation == null) {
            slideOutAnimation = new AnimationSet(true);
            AlphaAnimation alphaOut = new AlphaAnimation(1.0f, 0.0f);
            alphaOut.setDuration(300);
            slideOutAnimation.addAnimation(alphaOut);

            TranslateAnimation translateOut = new TranslateAnimation(0, 0, 0, -slideDistance);
            translateOut.setDuration(300);
            slideOutAnimation.addAnimation(translateOut);
        }


    }

    /**
     * A finishing activity is skipped because a banner added to it would never be seen.
     */
    private void showIfAllowed(Conversation conversation, Activity topActivity) {
        if (topActivity == null || topActivity.isFinishing()) {
            return;
        }
        if (isExcludedActivity(topActivity, conversation)) {
            return;  // 处于特定页面，不展示
        }


        // A system notice is kept first, then shown once the system conversation manager has a
        // non-empty push title.
        if (AppUtils.parseUserId(conversation.getC2cUserID()) == 0) {
            IMConversation imConversation = new IMConversation();
            imConversation.setConversation(conversation);
            // parse fills the manager's shared push title and content, which the check below,
            // setPushTexts and getPushContent read, so it has to come before showBanner.
            SystemConversationManager.getInstance().parse(imConversation);
            if (!TextUtils.isEmpty(SystemConversationManager.getInstance().getPushTitle())) {
                showBanner(topActivity, conversation);  // 直接调用 showBanner 方法


            }
        } else {

            showBanner(topActivity, conversation);  // 直接调用 showBanner 方法
        }

    }

    /**
     * The name comes from the manager's push title rather than the conversation, relying on the
     * parse done in showIfAllowed.
     */
    private static void setPushTexts(TextView pushInAppMsg, TextView pushInAppName, String content) {
        pushInAppMsg.setText(content);
        pushInAppName.setText(SystemConversationManager.getInstance().getPushTitle());

    }


    /**
     * Hides both views, detaches the banner and discards the shared animations; any exception is
     * only printed so it cannot escape the handler callback.
     */
    private void dismissBanner(LinearLayout tempImViewInner, View parentBannerView, Activity topActivity) {
        try {
            DebugLog.logFlow("横幅消息展示 关闭");
            tempImViewInner.setVisibility(View.GONE);

            parentBannerView.setVisibility(View.GONE);
            removeBannerView(topActivity);
            cancelPendingAnimations();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The 300 ms delay equals the slide-out duration, so removal happens after the animation has
     * played.
     */
    private static void collapseBanner(LinearLayout tempImViewInner, Runnable dismissRunnable) {
        DebugLog.logFlow("横幅消息展示 收缩");
        if (slideOutAnimation != null) {
            tempImViewInner.startAnimation(slideOutAnimation);
        }
        ActivityStack.mainHandler.postDelayed(dismissRunnable, 300);
    }


    @SuppressLint("ClickableViewAccessibility")
    private void showBanner(Activity topActivity, Conversation conversation) {
        // Reset first so a system flag left from the previous banner does not carry over.
        isSystemConversation = false;
        if (slideDistance == 0) {
            slideDistance = AppUtils.dpToPx(104);
        }

        createAnimations();
        // Clears the previous banner from this activity and, if it was on another still-live
        // activity, from that one too, so banners replace rather than stack.
        removeBannerView(topActivity);
        Activity lastBannerActivity = bannerActivityRef != null ? bannerActivityRef.get() : null;
        if (lastBannerActivity != null && lastBannerActivity != topActivity) {
            removeBannerView(lastBannerActivity);
        }
        // Both old steps are cancelled because their removal looks views up by id and could
        // otherwise tear down the banner being built now.
        if (dismissTask != null) {
            ActivityStack.mainHandler.removeCallbacks(dismissTask);
            dismissTask = null;
        }
        if (collapseDismissTask != null) {
            ActivityStack.mainHandler.removeCallbacks(collapseDismissTask);
            collapseDismissTask = null;
        }
        if (AppUtils.parseUserId(conversation.getC2cUserID()) == 0) {
            isSystemConversation = true;
        }

        View parentBannerView = topActivity.getLayoutInflater().inflate(R.layout.comnearby_push_online_app_inner_layout, null);
        String lastContent = "";

        if (!isSystemConversation) {
            IMConversation imConversation = new IMConversation();
            imConversation.setConversation(conversation);


            lastContent = ConversationUtil.getConversationLastContent(imConversation);
            DebugLog.logInfoWithTag("tuisongxiaoxi",lastContent);
            // Content containing "FateAngel" is parsed with Gson into TLCFFateAngelBean; a parse
            // failure, missing body or body type 2 ends without a banner, otherwise the badge view
            // is shown and the text is replaced with a fixed greeting.
            if (lastContent!=null&&lastContent.contains("FateAngel")){

                TLCFFateAngelBean tlcfFateAngelBean = null;
                try {
                    tlcfFateAngelBean = new Gson().fromJson(lastContent,TLCFFateAngelBean.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                if (tlcfFateAngelBean==null){
                    return;
                }

                TLCFFateAngelBean.BodyBean bodyBean = tlcfFateAngelBean.body;
                if (bodyBean==null){
                    return;
                }
                if (bodyBean.type==2){
                    return;
                }

                parentBannerView.findViewById(R.id.pushInapp_bad).setVisibility(View.VISIBLE);
                lastContent = "你好 ";
            }else {
                parentBannerView.findViewById(R.id.pushInapp_bad).setVisibility(View.GONE);
            }

            // Voice and video call placeholders get no banner.
            if (lastContent != null && (TextUtils.equals(lastContent, "[语音通话]") || TextUtils.equals(lastContent, "[视频通话]"))) {

                DebugLog.logFlow(logPrefix + "视频通话不展示");
                return;
            }

        }


        //显示出来
        parentBannerView.setVisibility(View.VISIBLE);

        LinearLayout tempImViewInner = parentBannerView.findViewById(R.id.pushInAppParent);
        if (slideInAnimation != null) {
            tempImViewInner.startAnimation(slideInAnimation);
        }
        tempImViewInner.setVisibility(View.VISIBLE);

        View intervalView = parentBannerView.findViewById(R.id.pushInAppIntervalView);
        boolean isIntervalPageNames = intervalPageNames.contains(topActivity.getClass().getSimpleName());

        if (isIntervalPageNames) {
            intervalView.setVisibility(View.VISIBLE);
        } else {
            intervalView.setVisibility(View.GONE);
        }
        // In a private room the spacer is shown whatever the page.
        if (AppConfig2.isPrivateRoom) {
            intervalView.setVisibility(View.VISIBLE);
        }

        // addContentView lays the banner over the existing content at full width and content
        // height.
        topActivity.addContentView(parentBannerView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Recorded only after the view is attached, so the next showBanner can remove it even from
        // a different activity.
        bannerActivityRef = new WeakReference<>(topActivity);


        ImageView faceImg = parentBannerView.findViewById(R.id.pushInAppIcon);

        TextView pushInAppName = parentBannerView.findViewById(R.id.pushInAppName);
        TextView pushInAppMsg = parentBannerView.findViewById(R.id.pushInAppMsg);
        TextView pushInAppReply = parentBannerView.findViewById(R.id.pushInAppReply);
        pushInAppMsg.setTextColor(Color.parseColor("#999999"));

        if (isSystemConversation) {
            faceImg.setImageResource(R.mipmap.system_icon);
            pushInAppReply.setText("查看");
            // The text is set whenever the manager delivers the content through the callback; the
            // argument 2 is passed through unchanged.
            SystemConversationManager.getInstance().getPushContent(content -> setPushTexts(pushInAppMsg, pushInAppName, content), 2);
        } else {
            if (lastContent != null) {
                pushInAppMsg.setText(lastContent);
            }
            ImageHelper.loadImageFlat(faceImg, conversation.getC2cFaceUrl());
            String c2cNickName = conversation.getC2cNickname();
            pushInAppReply.setText("回复");
            String c2cRemark = conversation.getC2cRemark();
            // A non-empty remark takes priority over the nickname.
            if (!TextUtils.isEmpty(c2cRemark)) {
                pushInAppName.setText(c2cRemark);
            } else {
                pushInAppName.setText(c2cNickName);
            }

            // These two placeholders are shown in red instead of the default grey.
            if (lastContent != null && (TextUtils.equals("[语音]", lastContent) || TextUtils.equals("[收到礼物]", lastContent))) {
                pushInAppMsg.setTextColor(Color.parseColor("#FE1D1D"));
            }
        }
        DebugLog.logFlow("展示内部推送");


        // Two-step timing: shown at t=0, dismissTask starts the slide-out at t=3000, and
        // finalDismissTask removes the view at t=3300; collapseDismissTask keeps the second step
        // so a newer banner can cancel it.
        Runnable finalDismissTask = () -> dismissBanner(tempImViewInner, parentBannerView, topActivity);
        collapseDismissTask = finalDismissTask;
        dismissTask = () -> collapseBanner(tempImViewInner, finalDismissTask);

        DebugLog.logFlow("横幅消息展示 开始");
        ActivityStack.mainHandler.postDelayed(dismissTask, 3000);


        // 设置滑动监听
        PushScrollListener.setScrollListener(parentBannerView, new CallbackInt() {

            // Any callback closes the banner at once and cancels both timed steps; only case 1
            // then navigates, and unlike dismissBanner the shared animations are kept.
            @Override
            public void onBack(int mCase) {
                if (dismissTask != null) {
                    ActivityStack.mainHandler.removeCallbacks(dismissTask);
                }
                if (tempImViewInner != null && slideOutAnimation != null) {
                    tempImViewInner.startAnimation(slideOutAnimation);
                }
                if (finalDismissTask != null) {
                    ActivityStack.mainHandler.removeCallbacks(finalDismissTask);
                }
                if (parentBannerView != null) {
                    parentBannerView.setVisibility(View.GONE);
                }
                removeBannerView(topActivity);

                if (mCase == 1) {
                    if (isSystemConversation) {
                        MFGT.INSTANCE.gotoSystemNoticeActivity(topActivity);
                    } else {
                        // The conversation's user id is converted to a long for the chat screen,
                        // with the nickname as the title.
                        ChatNavigator.INSTANCE.openChat(AppUtil.toLong(conversation.getC2cUserID()), conversation.getC2cNickname());
                    }
                }

            }

        });
    }


    /**
     * Nulling the animations makes createAnimations rebuild them on the next banner, using the
     * current slideDistance.
     */
    public void cancelPendingAnimations() {
        if (dismissTask != null) {
            ActivityStack.mainHandler.removeCallbacks(dismissTask);

            dismissTask = null;
        }

        if (slideOutAnimation != null) {
            slideOutAnimation.cancel();
            slideOutAnimation.reset();
            slideOutAnimation = null;
        }

        if (slideInAnimation != null) {
            slideInAnimation.cancel();
            slideInAnimation.reset();
            slideInAnimation = null;
        }

    }

    /**
     * Looks the banner up by id under the activity's content root; any failure in the lookup or
     * removal is only printed.
     */
    public void removeBannerView(Activity topActivity) {
        try {
            ViewGroup rootView = (ViewGroup) topActivity.getWindow().getDecorView().findViewById(android.R.id.content);
            View tempImView = rootView.findViewById(R.id.pushInAppParent);
            if (tempImView != null) {
                DebugLog.logFlow("移除之前加载的视图");
                rootView.removeView(tempImView);  // 移除旧视图
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Entry point, callable from any thread; nothing happens until the app reports ready or when
     * the filters reject the conversation.
     */
    public void onConversationReceived(Conversation conversation) {
        if (!AppUtils.isAppReady()) return;

        if (shouldSkipConversation(conversation)) {
            return;
        }


        // 主线程直接处理，否则 post 到 UI 线程
        if (AppUtils.isMainThread()) {
            showOnTopActivity(conversation);
        } else {
            // Off the main thread the work is posted to the main handler, since views may only be
            // changed there.
            ActivityStack.mainHandler.post(() -> postShow(conversation));
        }


    }

    /**
     * The activity may arrive later through the callback, so showIfAllowed checks again for null
     * or finishing before showing.
     */
    private void showOnTopActivity(Conversation conversation) {
        ActivityStack.waitForActivity(activity -> {
            showIfAllowed(conversation, activity);
        });


    }

    private void postShow(Conversation conversation) {
        showOnTopActivity(conversation);
    }
}
