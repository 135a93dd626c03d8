/*
 * Shows a short banner across the top of the current activity for an incoming chat conversation or
 * a system message. Conversation pushes are first filtered by age, unread count, sender and type;
 * system pushes skip that filter. Both are moved to the main thread, wait for an activity from
 * ActivityStack, and are checked against that activity before a banner is built. Before it adds a
 * view, each banner removes the previous one and cancels its pending hide, then schedules its own
 * hide after 3000 ms. The animations, the hide task, the banner height and the last system message
 * are instance fields, shared by the show paths and the click handlers.
 */
package app.push;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.ckujth.yu.R;
import com.google.gson.Gson;
import com.tencent.imsdk.conversation.Conversation;
import com.tencent.imsdk.conversation.ConversationUtil;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.conversation.NotifyManager;
import com.tencent.imsdk.conversation.SystemConversationManager;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.jaltavel.baselibrary.bean.TLDCSystemMsg;

import java.util.Arrays;
import java.util.List;

import app.media.ActivityStack;
import app.media.AppConfig2;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.EventTracker;
import app.media.ImageHelper;
import app.media.JsonParser;
import app.media.StatusBarHelper;

import app.chat.ChatNavigator;
import app.chat.ImLog;
import app.chat.JumpRouter;

import com.blankj.utilcode.util.CollectionUtils;

import zyxd.fish.chat.data.bean.TLCFFateAngelBean;
import zyxd.fish.chat.data.bean.TLDCSameCityBean;
import zyxd.fish.chat.data.bean.TLDCSameCityBody;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;

public class InAppPushHelper {

    private final String logTag = "IMPushInAppHelper_";
    /**
     * Matched against the simple class name of the activity in shouldSkipActivity; no banner of
     * any kind is shown over these screens.
     */
    private final List<String> excludedActivities = Arrays.asList(
            "SingleChatActivity",
            "AnswerActivity",
            "ActivityCall",
            "RealPersonVerifySubmitActivity",
            "RealPersonVerifyActivity",
            "RegisterPageStyle2"
    );

    /**
     * Returns true to suppress a banner. Checks run in order: no message, a message this user
     * sent, more than 3 seconds old, banners turned off, no unread messages, a non-user source,
     * the user's own id, and finally any group conversation. Only one-to-one chats and the
     * administrator or dynamic_tips senders can get through.
     */
    private boolean shouldSkipConversation(Conversation conversation) {
        if (conversation == null) return true;
        Message msg = conversation.getLastMessage();
        if (msg == null) return true;
        String sender = conversation.getConversationKey().getConversationID();
        DebugLog.logFlow(logTag + "sender：" + sender + "_类型：" + (msg.getMessageType()) + "_");
        DebugLog.logFlow(logTag + "时间戳：" + msg.getTimestamp() + "_当前时间：" + System.currentTimeMillis());
        if (msg.isMessageSender()) {
            DebugLog.logFlow(logTag + "消息发送方不展示");
            return true;
        }
        // A 10-digit timestamp is read as seconds and compared with the current time in seconds.
        // Any other length, such as a 13-digit value, is read as milliseconds and the gap is
        // converted to seconds.
        long sendTime = msg.getTimestamp();
        // 10 位时间戳为秒，否则按毫秒计算
        long interval = String.valueOf(sendTime).length() == 10 ? System.currentTimeMillis() / 1000 - sendTime
                : (System.currentTimeMillis() - sendTime) / 1000;
        ImLog.logError(logTag + "消息发送间隔：" + interval);
        if (interval > 3) {
            ImLog.logError(logTag + "消息超时不展示");
            return true;
        }
        if (!AppConfig2.autoScrollEnabled) {
            ImLog.logError(logTag + "会话列表不展示");
            return true;
        }
        // 检查未读数
        if (conversation.getUnreadMessageCount() <= 0) {
            ImLog.logError(logTag + "会话列表不展示,未读数为 0");
            return true;
        }
        // 消息通知来源
        String groupId = conversation.getGroupID();
        long userId = AppUtils.parseLong(conversation.getC2cUserID());
        // A C2C id that parses to 0 with no group id counts as not coming from a user, unless the
        // sender id is administrator or dynamic_tips.
        boolean isNotUser = (userId == 0 && TextUtils.isEmpty(groupId)
                && !TextUtils.equals(sender, "administrator")
                && !TextUtils.equals(sender, "dynamic_tips")
        );
        if (isNotUser) {
            ImLog.logError(logTag + "非用户消息不展示");
            return true;
        }
        if (TextUtils.equals(conversation.getC2cUserID(), String.valueOf(AppUtils.getSelfUserId()))) {
            ImLog.logError(logTag + "自己的消息不展示");
            return true;
        }
        ActivityUtils.getTopActivity();
        if (!TextUtils.isEmpty(groupId)) {
            return true;
        }
        return false;
    }

    /**
     * System-style content, meaning a conversation whose user id parses to 0 or a TLDCSystemMsg,
     * is hidden only while SystemInfoActivity is on screen. Every kind of banner is hidden on the
     * excluded screens. Because matching uses simple names, any class with the same name matches.
     */
    private boolean shouldSkipActivity(Activity activity, Object data) {
        if (data instanceof Conversation) {
            Conversation conversation = (Conversation) data;
            long userId = AppUtils.parseLong(conversation.getC2cUserID());
            if (userId == 0) {
                if (TextUtils.equals("SystemInfoActivity", activity.getClass().getSimpleName())) {
                    return true;
                }
            }
        }
        if (data instanceof TLDCSystemMsg) {
            if (TextUtils.equals("SystemInfoActivity", activity.getClass().getSimpleName())) {
                return true;
            }
        }
        if (excludedActivities.contains(activity.getClass().getSimpleName())) {
            return true;
        }
        return false;
    }

    /**
     * Built lazily by initAnimations and dropped by cancelAll, so the next banner rebuilds them.
     */
    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;
    private Runnable dismissTask;
    /**
     * Stays 0 until the first banner sets it to the pixel size of 104 dp; it sets how far the
     * slide animations move.
     */
    private int bannerHeight = 0;

    /**
     * Both animations last 300 ms. The show animation fades in while sliding down from
     * -bannerHeight to 0, and the hide animation does the reverse. Callers set bannerHeight first,
     * because a height of 0 here would give a slide of zero length.
     */
    private void initAnimations() {
        if (null == showAnimation) {
            showAnimation = new AnimationSet(true);
            AlphaAnimation alphaAnimationShow = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimationShow.setDuration(300);
            showAnimation.addAnimation(alphaAnimationShow);
            TranslateAnimation translateAnimationShow = new TranslateAnimation(0f, 0f, -bannerHeight, 0f);
            translateAnimationShow.setDuration(300);
            showAnimation.addAnimation(translateAnimationShow);
        }
        if (null == hideAnimation) {
            hideAnimation = new AnimationSet(true);
            AlphaAnimation alphaAnimationDismiss = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimationDismiss.setDuration(300);
            hideAnimation.addAnimation(alphaAnimationDismiss);
            TranslateAnimation translateAnimationDismiss = new TranslateAnimation(0f, 0f, 0f, -bannerHeight);
            translateAnimationDismiss.setDuration(300);
            hideAnimation.addAnimation(translateAnimationDismiss);
        }
    }

    /**
     * A missing or finishing activity gets no banner, and data of any type other than the two
     * handled ones is ignored.
     */
    private void showInApp(Object data, Activity activity) {
        if (null == activity || activity.isFinishing()) {
            return;
        }
        if (shouldSkipActivity(activity, data)) {
            return;
        }
        if (data instanceof Conversation) {
            showConversationBanner(activity, (Conversation) data);
        } else if (data instanceof TLDCSystemMsg) {
            showSystemBanner(activity, (TLDCSystemMsg) data);
        }
    }

    /**
     * Run by the 3-second hide task. If the activity is no longer valid, it only clears the timer
     * and animations. Otherwise it hides and removes the view, then cancelAll drops the
     * animations.
     */
    private void hideSystemBanner(Activity activity, LinearLayout parent, View rootView) {
        DebugLog.logFlow("横幅消息展示 收缩");
        if (AppUtils.isActivityInvalid(activity)) {
            cancelAll();
            return;
        }
        if (null != hideAnimation) {
            parent.startAnimation(hideAnimation);
        }
        parent.setVisibility(View.GONE);
        rootView.setVisibility(View.GONE);
        removeBanner(activity);
        cancelAll();
    }

    /**
     * The pending auto-hide is removed first so it cannot fire after a manual dismiss. Only type 1
     * navigates: to the first link when there is one, otherwise to the activity helper for notice
     * type 1, otherwise to the system notice page. Type 1 is the only type that records the click
     * event.
     */
    private void onSystemBannerClick(LinearLayout parent, View rootView, Activity activity, TLDCSystemMsg.Body systemData, int type) {
        if (null != dismissTask) {
            ActivityStack.mainHandler.removeCallbacks(dismissTask);
        }
        if (null != parent && null != hideAnimation) {
            parent.startAnimation(hideAnimation);
        }
        if (null != rootView) {
            rootView.setVisibility(View.GONE);
        }
        removeBanner(activity);
        if (type == 1) {
            if (CollectionUtils.isNotEmpty(systemData.getContentHrefList())) {
                JumpRouter.INSTANCE.routeHref(systemData.getContentHrefList().get(0));
            } else {
                if (systemData.getNoticeType() == 1) {
                    JumpRouter.INSTANCE.openActivityHelper();
                } else {
                    MFGT.INSTANCE.gotoSystemNoticeActivity(activity);
                }
            }
            EventTracker.trackEvent("click_Msg_banner");
        }
    }

    /**
     * Same steps as hideSystemBanner, run by the hide task of a conversation banner.
     */
    private void hideConversationBanner(Activity activity, LinearLayout parent, View rootView) {
        DebugLog.logFlow("横幅消息展示 收缩");
        if (AppUtils.isActivityInvalid(activity)) {
            cancelAll();
            return;
        }
        if (null != hideAnimation) {
            parent.startAnimation(hideAnimation);
        }
        parent.setVisibility(View.GONE);
        rootView.setVisibility(View.GONE);
        removeBanner(activity);
        cancelAll();
    }

    /**
     * fromSystemMsg and systemMsg come from the fields, so they hold the values of the most recent
     * showConversationBanner call. A system-style conversation follows the same link or notice
     * rules as onSystemBannerClick. Any other conversation opens the chat for its C2C user id.
     */
    private void onConversationBannerClick(LinearLayout parent, View rootView, Activity activity, Conversation conversation, int type) {
        if (null != dismissTask) {
            ActivityStack.mainHandler.removeCallbacks(dismissTask);
        }
        if (null != parent && null != hideAnimation) {
            parent.startAnimation(hideAnimation);
        }
        if (null != rootView) {
            rootView.setVisibility(View.GONE);
        }
        removeBanner(activity);
        if (type == 1) {
            if (fromSystemMsg) {
                if (null == systemMsg)
                    return;
                TLDCSystemMsg.Body systemData = systemMsg.getBody();
                if (systemData == null)
                    return;
                if (CollectionUtils.isNotEmpty(systemData.getContentHrefList())) {
                    JumpRouter.INSTANCE.routeHref(systemData.getContentHrefList().get(0));
                } else {
                    if (systemData.getNoticeType() == 1) {
                        JumpRouter.INSTANCE.openActivityHelper();
                    } else {
                        MFGT.INSTANCE.gotoSystemNoticeActivity(activity);
                    }
                }
            } else {
                long targetId = AppUtil.toLong(conversation.getC2cUserID());
                ChatNavigator.INSTANCE.openChat(targetId, conversation.getC2cFaceUrl());
            }
            EventTracker.trackEvent("click_Msg_banner");
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private void showConversationBanner(Activity activity, Conversation conversation) {
        // Reset before each banner. It is set to true below when the user id parses to 0 and there
        // is no group id, which picks the system-message path.
        fromSystemMsg = false;
        if (bannerHeight == 0)
            bannerHeight = AppUtils.dp2px(104f);
        initAnimations();
        // Removing the old banner and its timer first means at most one hide task is ever pending.
        removeBanner(activity);
        if (null != dismissTask) {
            ActivityStack.mainHandler.removeCallbacks(dismissTask);
            dismissTask = null;
        }
        String groupId = conversation.getGroupID();
        long userId = AppUtils.parseLong(conversation.getC2cUserID());
        if (userId == 0 && TextUtils.isEmpty(groupId)) {
            fromSystemMsg = true;
        }
        // Inflated without a parent; its layout params are supplied when it is added to the
        // content view.
        View rootView = activity.getLayoutInflater().inflate(R.layout.comnearby_push_online_app_inner_layout, null);
        String msg;
        String nickName;
        // The default icon. It changes to the activity helper icon only for a system message that
        // has no title and notice type 1.
        int resId = R.mipmap.system_icon;
        if (!fromSystemMsg) {
            IMConversation imConversation = new IMConversation();
            imConversation.setConversation(conversation);
            msg = ConversationUtil.getConversationLastContent(imConversation);
            nickName = conversation.getC2cNickname();
            DebugLog.logInfoWithTag("tuisongxiaoxi", msg);
            try {
                // A FateAngel payload with type 2 or no body shows no banner. Otherwise the badge
                // view is shown and the text becomes a fixed greeting. A SameCity payload shows
                // its short tips. A parse failure or a null bean throws into the catch, which sets
                // msg to null so the check below returns.
                if (msg != null && msg.contains("FateAngel")) {
                    TLCFFateAngelBean fateAngelBean = new Gson().fromJson(msg, TLCFFateAngelBean.class);
                    if (fateAngelBean == null || fateAngelBean.body == null) return;
                    if (fateAngelBean.body.type == 2) return;
                    rootView.findViewById(R.id.pushInapp_bad).setVisibility(View.VISIBLE);
                    msg = "你好 ";
                } else if (msg != null && msg.contains("SameCity")) {
                    TLDCSameCityBean sameCityBean = JsonParser.INSTANCE.fromJson(msg, TLDCSameCityBean.class);
                    TLDCSameCityBody sameCityBody = sameCityBean.getBody();
                    if (sameCityBody != null) {
                        msg = sameCityBody.getShortTips();
                    }
                } else if (msg == null) {
                    rootView.findViewById(R.id.pushInapp_bad).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                msg = null;
            }
            // Voice and video call placeholders never get a banner.
            if (msg == null
                    || TextUtils.equals(msg, "[语音通话]")
                    || TextUtils.equals(msg, "[视频通话]")
            ) {
                DebugLog.logFlow(logTag + "视频通话不展示");
                return;
            }
        } else {
            try {
                Message latestMsg = conversation.getLastMessage();
                if (latestMsg == null)
                    return;
                List<MessageBaseElement> mbs = latestMsg.getMessageBaseElements();
                if (mbs == null || mbs.isEmpty())
                    return;
                // The first element of the last message is read as a TLDCSystemMsg JSON into the
                // systemMsg field, where the click handler reads it later. Any exception clears
                // the field, and the banner is dropped.
                msg = NotifyManager.getContent(latestMsg, mbs.get(0));
                if (msg == null)
                    return;
                systemMsg = new Gson().fromJson(msg, TLDCSystemMsg.class);
            } catch (Exception e) {
                e.printStackTrace();
                systemMsg = null;
            }
            if (null == systemMsg)
                return;
            TLDCSystemMsg.Body systemData = systemMsg.getBody();
            if (systemData == null)
                return;
            nickName = systemData.getPushTitle();
            msg = systemData.getContent();
            // Without a push title, notice type 1 is labelled as the activity helper and every
            // other type as a system message.
            if (TextUtils.isEmpty(nickName)) {
                if (systemData.getNoticeType() == 1) {
                    resId = R.mipmap.comnearby_app_ic_activiy_helper;
                    nickName = "活动助手";
                } else {
                    nickName = "系统消息";
                }
            }
        }
        // Checked before the view is attached, so empty content adds nothing to the activity.
        if (TextUtils.isEmpty(msg))
            return;
        rootView.setVisibility(View.VISIBLE);
        LinearLayout parent = rootView.findViewById(R.id.pushInAppParent);
        if (null != showAnimation) {
            parent.startAnimation(showAnimation);
        }
        parent.setVisibility(View.VISIBLE);
        View statusBarIntervalView = rootView.findViewById(R.id.pushInAppIntervalView);
        StatusBarHelper.fitStatusBarView(statusBarIntervalView);
        // Added on top of the activity's existing content at full width and wrapped height;
        // removeBanner looks it up later by the pushInAppParent id.
        activity.addContentView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ImageView icon = rootView.findViewById(R.id.pushInAppIcon);
        TextView name = rootView.findViewById(R.id.pushInAppName);
        TextView msgTv = rootView.findViewById(R.id.pushInAppMsg);
        TextView reply = rootView.findViewById(R.id.pushInAppReply);
        // Grey by default; the voice and gift placeholders below turn it red.
        msgTv.setTextColor(Color.parseColor("#999999"));
        if (!TextUtils.isEmpty(nickName)) {
            // The nickname and message may carry HTML markup, which is shown as styled text.
            name.setText(Html.fromHtml(nickName));
        }
        if (TextUtils.isEmpty(msg))
            return;
        msgTv.setText(Html.fromHtml(msg));
        // A system banner uses resId and the view label. A chat banner prefers the group avatar,
        // then the C2C avatar, and keeps the layout's default icon when both are empty.
        if (fromSystemMsg) {
            IMConversation imConversation = new IMConversation();
            imConversation.setConversation(conversation);
            SystemConversationManager.getInstance().parse(imConversation);
            icon.setImageResource(resId);
            reply.setText("查看");
        } else {
            String groupIcon = conversation.getGroupFaceUrl();
            String c2cUserIcon = conversation.getC2cFaceUrl();
            if (!TextUtils.isEmpty(groupIcon)) {
                ImageHelper.loadImageFlat(icon, groupIcon);
            } else if (!TextUtils.isEmpty(c2cUserIcon)) {
                ImageHelper.loadImageFlat(icon, c2cUserIcon);
            }
            reply.setText("回复");
            if (TextUtils.equals("[语音]", msg) || TextUtils.equals("[收到礼物]", msg)) {
                msgTv.setTextColor(Color.parseColor("#FE1D1D"));
            }
        }
        DebugLog.logFlow("展示内部推送");
        // Stored so that the next banner, a click or cancelAll can remove it before it fires.
        dismissTask = () -> hideConversationBanner(activity, parent, rootView);
        DebugLog.logFlow("横幅消息展示 开始");
        ActivityStack.mainHandler.postDelayed(dismissTask, 3000);

        //点击事件跳转
        PushScrollListener.setScrollListener(rootView,
                type -> onConversationBannerClick(parent, rootView, activity, conversation, type)
        );
    }

    /**
     * State of the latest conversation banner, written by showConversationBanner and read by
     * onConversationBannerClick.
     */
    private TLDCSystemMsg systemMsg = null;
    private boolean fromSystemMsg;

    /**
     * Uses its systemMsg parameter and leaves the field alone; the click handler gets the body
     * directly. Empty content shows nothing. The icon is set only when the title falls back; with
     * a title present, the layout's default icon stays.
     */
    private void showSystemBanner(Activity activity, TLDCSystemMsg systemMsg) {
        TLDCSystemMsg.Body systemData = systemMsg.getBody();
        if (systemData == null)
            return;
        String msg = systemData.getContent();
        String title = systemData.getPushTitle();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        fromSystemMsg = true;
        if (bannerHeight == 0) {
            bannerHeight = AppUtils.dp2px(104f);
        }
        initAnimations();
        removeBanner(activity);
        if (null != dismissTask) {
            ActivityStack.mainHandler.removeCallbacks(dismissTask);
            dismissTask = null;
        }
        View rootView = activity.getLayoutInflater().inflate(R.layout.comnearby_push_online_app_inner_layout, null);
        rootView.setVisibility(View.VISIBLE);
        LinearLayout parent = rootView.findViewById(R.id.pushInAppParent);
        if (null != showAnimation) {
            parent.startAnimation(showAnimation);
        }
        parent.setVisibility(View.VISIBLE);
        View statusBarIntervalView = rootView.findViewById(R.id.pushInAppIntervalView);
        StatusBarHelper.fitStatusBarView(statusBarIntervalView);
        activity.addContentView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ImageView icon = rootView.findViewById(R.id.pushInAppIcon);
        TextView nameTv = rootView.findViewById(R.id.pushInAppName);
        TextView msgTv = rootView.findViewById(R.id.pushInAppMsg);
        TextView reply = rootView.findViewById(R.id.pushInAppReply);
        msgTv.setTextColor(Color.parseColor("#999999"));
        if (TextUtils.isEmpty(title)) {
            if (systemData.getNoticeType() == 1) {
                icon.setImageResource(R.mipmap.comnearby_app_ic_activiy_helper);
                title = "活动助手";
            } else {
                icon.setImageResource(R.mipmap.system_icon);
                title = "系统消息";
            }
        }
        if (!TextUtils.isEmpty(title)) {
            nameTv.setText(Html.fromHtml(title));
        }
        msgTv.setText(Html.fromHtml(msg));
        reply.setText("查看");
        dismissTask = () -> hideSystemBanner(activity, parent, rootView);
        DebugLog.logFlow("横幅消息展示 开始");
        ActivityStack.mainHandler.postDelayed(dismissTask, 3000);
        //点击事件跳转
        PushScrollListener.setScrollListener(rootView,
                type -> onSystemBannerClick(parent, rootView, activity, systemData, type)
        );
    }

    /**
     * Removes any pending hide and drops both animations. The next banner rebuilds them with the
     * current bannerHeight.
     */
    public void cancelAll() {
        if (null != dismissTask) {
            ActivityStack.mainHandler.removeCallbacks(dismissTask);
            dismissTask = null;
        }
        if (null != hideAnimation) {
            hideAnimation.cancel();
            hideAnimation.reset();
            hideAnimation = null;
        }
        if (null != showAnimation) {
            showAnimation.cancel();
            showAnimation.reset();
            showAnimation = null;
        }
    }

    /**
     * Looks up the pushInAppParent view under the content view and removes it from there. Any
     * exception, for example from an activity with no window, is printed and ignored.
     */
    public void removeBanner(Activity activity) {
        try {
            View decorView = activity.getWindow().getDecorView();
            ViewGroup contentView = decorView.findViewById(android.R.id.content);
            View pushInAppView = contentView.findViewById(R.id.pushInAppParent);
            if (null != pushInAppView) {
                DebugLog.logFlow("移除之前加载的视图");
                contentView.removeView(pushInAppView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filtering runs on the calling thread before the switch to the main thread, so the 3-second
     * age check uses the time the push arrived.
     */
    public void showConversationPush(Conversation conversation) {
        if (!AppUtils.isAppReady()) {
            return;
        }
        if (shouldSkipConversation(conversation))
            return;
        if (AppUtils.isMainThread()) {
            dispatchConversation(conversation);
        } else {
            ActivityStack.mainHandler.post(() -> dispatchConversation(conversation));
        }
    }

    /**
     * No conversation filter here; only the app-ready check, then the activity checks in
     * showInApp.
     */
    public void showSystemPush(TLDCSystemMsg systemMsg) {
        if (!AppUtils.isAppReady()) {
            return;
        }
        if (AppUtils.isMainThread()) {
            dispatchSystemMsg(systemMsg);
        } else {
            ActivityStack.mainHandler.post(() -> dispatchSystemMsg(systemMsg));
        }
    }

    /**
     * ActivityStack.waitForActivity supplies the activity, and showInApp runs with it.
     */
    private void dispatchPush(Object data) {
        ActivityStack.waitForActivity(activity -> InAppPushHelper.this.showInApp(data, activity));
    }

    private void dispatchConversation(Conversation conversation) {
        this.dispatchPush(conversation);
    }

    private void dispatchSystemMsg(TLDCSystemMsg systemMsg) {
        this.dispatchPush(systemMsg);

    }
}
