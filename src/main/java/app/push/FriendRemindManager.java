/*
 * Queues friend reminders parsed from IM custom messages and shows them one at a time as a banner
 * in MainActivity. onUnreadMessage drops message ids it has already handled, marks the
 * conversation read, parses the JSON payload and adds an entry to the queue. tryShow moves the
 * first unshown entry to the head and animates it in. The banner starts fading after 4 s, and the
 * next runnable runs after 5 s to remove the head and show the following entry. The static onPause
 * flag, set by MainActivity pause, by clicks and by muted notices, stops this chain; onResume
 * restarts it. onRemindClick opens a chat with the user in the head entry.
 */
package app.push;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.tencent.imsdk.conversation.IMAgent;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.ActivityStack;
import app.media.AppConfig2;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.ImageHelper;

import app.chat.ChatNavigator;

import zyxd.ycm.live.bean.RemindFriendsInfo;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.imlib.base.ChatInfo;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.AppUtil;

/**
 * 好友上线提醒
 */
public class FriendRemindManager {


    private static FriendRemindManager instance;

    /**
     * Runnable that advances the queue. It is bound to the views of the tryShow call that built
     * it. hideView removes it and sets it to null, which ends the chain until tryShow builds a new
     * one.
     */
    private Runnable next;

    /**
     * Slide distance in pixels, computed once from 22 dp. It is static, and the animations capture
     * it when they are first built.
     */
    private static int remindSlide;

    /**
     * Built once and bound to the first banner view it was given, then reposted for each later
     * banner.
     */
    private Runnable fadeOutAction;

    /**
     * Static pause flag. It is set while MainActivity is paused, after a click, and when a type 2
     * entry reaches the head while notices are muted (state 3). While it is set, fadeOut does
     * nothing and showNext hides the banner and stops.
     */
    private static boolean onPause = false;
    /**
     * Set by showRemind and cleared only by hideView. tryShow and showPending do nothing while it
     * is true.
     */
    private boolean isShowing = false;
    private AnimationSet inAnimation;
    private AnimationSet outAnimation;

    /**
     * The head of the queue is the entry currently on screen; showNext, onRemindClick and onPause
     * all remove it.
     */
    private final CopyOnWriteArrayList<RemindFriendsInfo> infoLinkedList = new CopyOnWriteArrayList<>();

    /**
     * Ids of IM messages already handled. It is cleared on pause and on reset, so the same last
     * message can be handled again after either.
     */
    private final CopyOnWriteArrayList<String> imMessageIDList = new CopyOnWriteArrayList<>();

    private FriendRemindManager() {
    }

    /**
     * Appends the entry and tries to show it at once. If a banner is already showing, the entry
     * waits until showNext reaches it.
     */
    private void addRemind(String userId, String userIcon, String userName, int type) {
        RemindFriendsInfo RemindFriendsInfo = new RemindFriendsInfo();
        RemindFriendsInfo.setType(type);
        RemindFriendsInfo.setUserId(userId);
        RemindFriendsInfo.setUserName(userName);
        RemindFriendsInfo.setUserIcon(userIcon);
        infoLinkedList.add(RemindFriendsInfo);
        showPending(ActivityStack.getMainActivity());
    }

    /**
     * Type 1 sets the online text and background and type 2 the message text and background. Any
     * other type keeps whatever the view held before. The 1 s fade-out starts at 4 s, so it ends
     * at about 5 s, when next runs.
     */
    private void showRemind(final Activity activity,
                            RemindFriendsInfo remindFriendsInfo,
                            View remindFriendParent,
                            FrameLayout remindFriendsBg,
                            ImageView remindFriendsIcon,
                            TextView remindFriendsName,
                            TextView remindFriendsMsg) {
        isShowing = true;
        int type = remindFriendsInfo.getType();
        DebugLog.logFlow("chatFragment 哈哈 展示用户id:" + remindFriendsInfo.getUserId());
        switch (type) {
            case 1:
                remindFriendsMsg.setText("亲密好友上线了!");
                remindFriendsBg.setBackgroundResource(R.mipmap.comnearby_app_friend_remind_online_bg);
                break;
            case 2:
                remindFriendsMsg.setText("亲密好友发来消息!");
                remindFriendsBg.setBackgroundResource(R.mipmap.comnearby_app_friend_remind_msg_bg);
                break;
        }
        remindFriendsName.setText(remindFriendsInfo.getUserName());
        if (activity != null && !activity.isFinishing()) {
            ImageHelper.loadImageFlat(remindFriendsIcon, remindFriendsInfo.getUserIcon());
        }
        remindFriendParent.setVisibility(View.VISIBLE);
        remindFriendParent.startAnimation(inAnimation);
        if (fadeOutAction == null) {
            fadeOutAction = () -> fadeOut(remindFriendParent);
        }
        ActivityStack.mainHandler.postDelayed(fadeOutAction, 4000);
    }

    /**
     * Also cancels the pending next step, so nothing more is shown until tryShow runs again. The
     * fade-out runnable is left posted.
     */
    private void hideView(View remindFriendParent) {
        if (remindFriendParent != null) {
            remindFriendParent.setVisibility(View.GONE);
        }
        isShowing = false;
        if (next != null) {
            ActivityStack.mainHandler.removeCallbacks(next);
            next = null;
        }
    }

    /**
     * Only MainActivity holds the banner container; any other activity yields null and no banner.
     */
    private View findRemindParent(Activity activity) {
        if (AppUtils.isActivityInvalid(activity)) return null;
        if (!(activity instanceof MainActivity)) return null;
        return activity.findViewById(R.id.remindFriendParent);
    }

    public static FriendRemindManager getInstance() {
        if (instance == null) {
            synchronized (FriendRemindManager.class) {
                if (instance == null) instance = new FriendRemindManager();
            }
        }
        return instance;
    }

    /**
     * Each set runs a 1 s fade and a 1 s slide together. The in-set moves from remindSlide pixels
     * below up to 0; the out-set moves from 0 to remindSlide pixels above. The sets are built
     * once, so remindSlide must be set before the first call, as tryShow does.
     */
    private void initAnimations() {
        if (inAnimation == null) {
            inAnimation = new AnimationSet(true);
            AlphaAnimation fadeInAnimation = new AlphaAnimation(0f, 1f);
            fadeInAnimation.setDuration(1000);
            inAnimation.addAnimation(fadeInAnimation);
            TranslateAnimation slideInAnimation = new TranslateAnimation(0.0f,
                    0.0f,
                    remindSlide,
                    0.0f);
            slideInAnimation.setDuration(1000);
            inAnimation.addAnimation(slideInAnimation);
        }
        if (outAnimation == null) {
            outAnimation = new AnimationSet(true);
            AlphaAnimation fadeOutAnimation = new AlphaAnimation(1f, 0f);
            fadeOutAnimation.setDuration(1000);
            outAnimation.addAnimation(fadeOutAnimation);
            TranslateAnimation slideOutAnimation = new TranslateAnimation(0.0f,
                    0.0f,
                    0.0f,
                    -remindSlide);
            slideOutAnimation.setDuration(1000);
            outAnimation.addAnimation(slideOutAnimation);
        }
    }

    private void fadeOut(View remindFriendParent) {
        if (!onPause) {
            remindFriendParent.startAnimation(outAnimation);
        }
    }

    /**
     * If paused, hides the banner and ends the chain. Otherwise it drops the head and looks at the
     * new head. An entry already shown is hidden and next is posted at once to drop it. A type 2
     * entry while notices are muted sets pause, and the posted next then hides the banner. Any
     * other entry is shown and next is set for 5 s. For example, a queue of shown A and new B
     * removes A, shows B, and five seconds later removes B and hides the empty banner.
     */
    private void showNext(View remindFriendParent,
                          final Activity activity,
                          FrameLayout remindFriendsBg,
                          ImageView remindFriendsIcon,
                          TextView remindFriendsName,
                          TextView remindFriendsMsg) {
        DebugLog.logFlow("当前消息数：" + infoLinkedList.size());
        if (onPause) {
            hideView(remindFriendParent);
            return;
        }
        removeFirst();
        if (infoLinkedList.size() > 0) {
            RemindFriendsInfo lastInfo = infoLinkedList.get(0);
            if (lastInfo != null) {
                if (lastInfo.isHasShow()) {
                    remindFriendParent.setVisibility(View.GONE);
                    ActivityStack.mainHandler.post(next);
                } else {
                    // 判断是否已经屏蔽了通知提示
                    if (lastInfo.getType() == 2 && AppConfig2.remindNoticeState == 3) {
                        onPause = true;
                        ActivityStack.mainHandler.post(next);
                        return;
                    }
                    lastInfo.setHasShow(true);
                    remindFriendParent.setVisibility(View.VISIBLE);
                    showRemind(activity,
                            lastInfo,
                            remindFriendParent,
                            remindFriendsBg,
                            remindFriendsIcon,
                            remindFriendsName,
                            remindFriendsMsg);
                    ActivityStack.mainHandler.postDelayed(next, 5000);
                }
            } else {
                hideView(remindFriendParent);
            }
        } else {
            hideView(remindFriendParent);
        }
    }

    /**
     * Reads type, username, head and userId; missing keys become 0 or empty text. Type 2 is
     * dropped while notices are muted (state 3). Malformed JSON is printed and ignored.
     */
    private void parseRemind(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            int type = jsonObject.optInt("type");
            String userName = jsonObject.optString("username");
            String userIcon = jsonObject.optString("head");
            String userId = jsonObject.optString("userId");
            // 判断是否已经屏蔽了通知提示
            if (AppConfig2.remindNoticeState == 3 && type == 2) {
                return;
            }
            addRemind(userId, userIcon, userName, type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks on the class, the same lock showPending uses, so removing the head does not interleave
     * with a show decision. Does nothing on an empty queue.
     */
    private synchronized void removeFirst() {
        try {
            synchronized (FriendRemindManager.class) {
                if (infoLinkedList.size() > 0) {
                    infoLinkedList.remove(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void tryShow(Activity activity) {
        if (isShowing) return;
        View remindFriendParent = findRemindParent(activity);
        if (remindFriendParent == null) {
            return;
        }
        if (infoLinkedList.size() <= 0) {
            hideView(remindFriendParent);
            return;
        }
        // Picks the first item not yet shown, skipping type 2 while remindNoticeState is 3. If none is
        // left, the view is hidden.
        RemindFriendsInfo lastInfo = null;
        for (RemindFriendsInfo info : infoLinkedList) {
            if (info != null && !info.isHasShow()) {
                if (AppConfig2.remindNoticeState == 3 && info.getType() == 2) {
                    continue;
                }
                lastInfo = info;
                break;
            }
        }
        if (lastInfo == null) {
            hideView(remindFriendParent);
            return;
        }
        // The reminder shown becomes the head, marked shown, as showNext, onRemindClick and onPause
        // take the head for it.
        lastInfo.setHasShow(true);
        // Moving the entry to index 0 makes it the head that showNext and onRemindClick act on.
        infoLinkedList.remove(lastInfo);
        infoLinkedList.add(0, lastInfo);
        // 动画滑动距离
        if (remindSlide == 0) {
            remindSlide = AppUtil.dip2px(activity, 22.0F);
        }
        // 初始化动画
        initAnimations();
        // 获取视图
        FrameLayout remindFriendsBg = remindFriendParent.findViewById(R.id.remindFriendsBg);
        ImageView remindFriendsIcon = remindFriendParent.findViewById(R.id.remindFriendsIcon);
        TextView remindFriendsName = remindFriendParent.findViewById(R.id.remindFriendsName);
        TextView remindFriendsMsg = remindFriendParent.findViewById(R.id.remindFriendsMsg);
        // 不显示
        hideView(remindFriendParent);
        // 点击
        bindClick(activity, remindFriendParent);
        // 循环
        setupDismissTask(activity, remindFriendParent, remindFriendsBg, remindFriendsIcon, remindFriendsName, remindFriendsMsg);
        // 展示
        showRemind(activity, lastInfo, remindFriendParent, remindFriendsBg, remindFriendsIcon, remindFriendsName, remindFriendsMsg);
        // Starts the chain: after 5 s, showNext removes this entry and moves on.
        ActivityStack.mainHandler.postDelayed(next, 5000);
    }

    /**
     * The event name depends on the entry type and on whether the cached sex is 0. Types other
     * than 1 and 2 send no event.
     */
    private void trackRemindClick(Activity activity, RemindFriendsInfo remindFriendsInfo) {
        int type = remindFriendsInfo.getType();
        int sex = CacheData.INSTANCE.getMSex();
        switch (type) {
            case 1:
                if (sex == 0) {
                    AppUtil.trackEvent(activity, "click_NewMsgReminder_Female");
                } else {
                    AppUtil.trackEvent(activity, "click_NewMsgReminder_Male");
                }
                break;
            case 2:
                if (sex == 0) {
                    AppUtil.trackEvent(activity, "click_OnlineReminder_Female");
                } else {
                    AppUtil.trackEvent(activity, "click_OnlineReminder_Male");
                }
                break;
        }
    }


    /**
     * Acts on the head entry and pauses the chain until onResume. It removes the head and marks
     * every queued entry for the same user as shown, so that user is not reminded again from this
     * queue. When requestChatInfo is false, only the cleanup runs, with no tracking and no chat.
     */
    public void onRemindClick(final Activity activity, boolean requestChatInfo) {
        if (infoLinkedList.size() <= 0) {
            return;
        }
        RemindFriendsInfo remindFriendsInfo = infoLinkedList.get(0);
        if (remindFriendsInfo == null) {
            return;
        }
        final String userId = remindFriendsInfo.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        onPause = true;
        if (requestChatInfo) {
            trackRemindClick(activity, remindFriendsInfo);
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(remindFriendsInfo.getUserId());
        chatInfo.setChatName(remindFriendsInfo.getUserName());
        chatInfo.setType(1);

        // 关闭消息提示
        View remindFriendParent = findRemindParent(activity);
        if (remindFriendParent != null) {
            if (outAnimation != null) {
                remindFriendParent.startAnimation(outAnimation);
            }
            hideView(remindFriendParent);
        }
        removeFirst();
        for (RemindFriendsInfo info : infoLinkedList) {
            if (info == null) continue;
            if (userId.equals(info.getUserId())) {
                info.setHasShow(true);
            }
        }
        // Stops the fade-out that was posted for the banner just closed.
        if (fadeOutAction != null) {
            ActivityStack.mainHandler.removeCallbacks(fadeOutAction);
        }
        if (activity != null && !activity.isFinishing() && requestChatInfo) {
            ChatNavigator.INSTANCE.startChat(AppUtil.toLong(remindFriendsInfo.getUserId()), remindFriendsInfo.getUserIcon());
        }
    }

    /**
     * Only a valid MainActivity clears the pause flag and resumes the queue.
     */
    public void onResume(Activity activity) {
        if (AppUtils.isActivityInvalid(activity)) return;
        if (!(activity instanceof MainActivity)) return;
        onPause = false;
        DebugLog.logFlow("  ：" + infoLinkedList.size());
        showPending(activity);
    }

    /**
     * Removes the head entry, the one on screen, so it is not shown again on resume. It also
     * clears the handled ids and hides the banner, which cancels next.
     */
    public void onPause(Activity activity) {
        if (AppUtils.isActivityInvalid(activity)) return;
        if (!(activity instanceof MainActivity)) return;
        onPause = true;
        removeFirst();
        clearShownIds();
        hideView(findRemindParent(activity));
    }

    /**
     * Only conversations with unread messages and a last message are handled. The message id is
     * recorded before parsing, so a bad payload is not retried. The first element is read as a
     * CustomElement, and its bytes are decoded with the platform default charset into the JSON
     * text.
     */
    public void onUnreadMessage(IMConversation imConversation) {
        if (imConversation.getUnreadMessageCount() <= 0) {
            return;
        }
        DebugLog.logFlow("notify tips");
        // 处理消息
        Message lastMessage = imConversation.getLastMessage();
        if (lastMessage == null) {
            return;
        }
        String messageID = lastMessage.getMsgID();
        // 已经处理过
        if (imMessageIDList.contains(messageID)) {
            return;
        }
        imMessageIDList.add(messageID);

        DebugLog.logFlow("上线通知消息：" + messageID);
        IMAgent.setRead(imConversation.getC2cUserID(), 2);
        List<MessageBaseElement> messageBaseElements = lastMessage.getMessageBaseElements();
        if (messageBaseElements != null && messageBaseElements.size() > 0) {
            CustomElement customElement = (CustomElement) messageBaseElements.get(0);
            byte[] data = customElement.getData();
            if (data != null && data.length > 0) {
                String message = new String(data);
                DebugLog.logFlow("上线通知消息：" + message);
                if (!TextUtils.isEmpty(message)) {
                    parseRemind(message);
                }
            }
        }
    }

    /**
     * Cancels both runnables, empties both lists, and drops the animations so they are rebuilt
     * with the current remindSlide. isShowing and onPause keep their values.
     */
    public void reset() {
        if (next != null) {
            ActivityStack.mainHandler.removeCallbacks(next);
            next = null;
        }
        if (fadeOutAction != null) {
            ActivityStack.mainHandler.removeCallbacks(fadeOutAction);
            fadeOutAction = null;
        }
        infoLinkedList.clear();
        imMessageIDList.clear();
        inAnimation = null;
        outAnimation = null;
    }

    /**
     * Holds the class lock while checking isShowing. Off the main thread it posts tryShow, which
     * checks isShowing again when it runs. A null or finishing activity only clears isShowing and
     * the pending next.
     */
    public void showPending(Activity activity) {
        synchronized (FriendRemindManager.class) {
            if (isShowing) return;
            if (activity == null || activity.isFinishing()) {
                hideView(null);
                return;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                tryShow(activity);
            } else {
                ActivityStack.mainHandler.post(() -> showOnMainThread(activity));
            }
        }
    }

    private void setupDismissTask(final Activity activity,
                                  View remindFriendParent,
                                  FrameLayout remindFriendsBg,
                                  ImageView remindFriendsIcon,
                                  TextView remindFriendsName,
                                  TextView remindFriendsMsg) {
        next = () -> showNext(remindFriendParent, activity, remindFriendsBg, remindFriendsIcon, remindFriendsName, remindFriendsMsg);
    }

    private void onViewClick(Activity activity, View v) {
        onRemindClick(activity, true);
    }

    private void showOnMainThread(Activity activity) {
        tryShow(activity);
    }

    /**
     * A tap on the banner acts on the head entry, with tracking and the chat opened.
     */
    private void bindClick(final Activity activity, View remindFriendParent) {
        remindFriendParent.setOnClickListener(v -> onViewClick(activity, v));
    }

    public void clearShownIds() {
        imMessageIDList.clear();
    }

}
