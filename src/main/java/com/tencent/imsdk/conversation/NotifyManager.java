/*
 * Turns one incoming IM message into either a new-message ring or a notification request. parser
 * is the entry point: it drops null, self-sent, group and stale messages, reads only the first
 * element, and then either rings (app in foreground) or routes by element type (app in
 * background). Text, image and sound become plain text pushes, while custom payloads go through
 * parseCustomMsg to either system-rule parsing or chat parsing, which splits further into
 * friend-online, gift and call handling. Each push that is produced is built by one of the
 * startPush* helpers, which fill a TLCFImMsgInfo and pass it to ImMsgCallbackHolder.dispatchMsg.
 * The class holds no state, and every method is static.
 */
package com.tencent.imsdk.conversation;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.MessageOfflinePushInfo;
import com.tencent.imsdk.message.SoundElement;
import com.tencent.imsdk.message.TextElement;
import com.jaltavel.baselibrary.bean.TLCFImMsgInfo;
import com.jaltavel.baselibrary.bean.TLDCSystemMsg;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.ImMsgCallbackHolder;
import app.ui.AppForegroundTracker;
import app.ui.CallRingManager;

import msgparse.MessageContentParser;

import app.media.PreferenceStore;
import app.media.BooleanStore;
import app.media.ActivityStack;
import app.media.DebugLog;
import app.media.AppUtils;
import app.media.UserSession;

import app.chat.ImLog;

import zyxd.fish.chat.data.bean.TLCFCallBean;

public class NotifyManager {

    private static final String TAG = "消息推送解析：";

    /**
     * Returns the raw payload of a custom element decoded as a string, and logs it. It returns ""
     * for a null message, for a non-custom element, and for null or zero-length data, so callers
     * can treat "" as "nothing to parse".
     */
    private static String customContent(Message message, MessageBaseElement messageBaseElement) {
        if (message == null) {
            return "";
        }
        if (messageBaseElement instanceof CustomElement) {
            byte[] customData = ((CustomElement) messageBaseElement).getData();
            if (customData == null || customData.length <= 0) {
                return "";
            }
            // Decodes with the platform default charset, because no charset is passed.
            String data = new String(customData);
            ImLog.logError(TAG + "自定义消息内容：" + data);
            return data;
        }
        return "";
    }

    /**
     * Used by parser for filtering and routing. Image and sound elements are neither text nor
     * custom, so they yield "" here and are handled by type later.
     */
    public static String getContent(Message message, MessageBaseElement messageBaseElement) {
        if (messageBaseElement instanceof TextElement) {
            return ((TextElement) messageBaseElement).getTextContent();
        } else {
            return customContent(message, messageBaseElement);
        }
    }

    /**
     * Plays the ring only when the app is in the foreground. It stays silent while ChatActivity is
     * shown, for friend-online notices from the "notify_tips_new" sender, and for group messages.
     */
    private static void newMsgRing(Message message, long unreadCount) {
        if (AppForegroundTracker.isOnPage("ChatActivity")) {
            return;
        }
        if ("notify_tips_new".equals(message.getSenderUserID())) {// 好友上线消息
            DebugLog.logFlow("通知栏消息 好友上线消息不提示");
            return;
        }
        // 群聊消息直接过滤
        if (!TextUtils.isEmpty(message.getGroupID())) {
            return;
        }
        if (AppUtils.shouldPlayRing()) {
            DebugLog.logFlow("通知栏消息 消息声音提示,未读数:" + unreadCount);
            // The ring needs both AppUtils.shouldPlayRing() and a positive unread count, so an
            // unread count of 0 only logs.
            if (unreadCount > 0)
                CallRingManager.getInstance().playRing(ActivityStack.getMainActivity(), 1);
        }
    }

    /**
     * Routes a non-system custom payload by substring, and the order of the checks matters. A
     * payload containing both "亲密好友上线了" and "chatGift" is treated as a friend-online push.
     * "SameCity" payloads still reach parseMsgCall after their extra step.
     */
    private static void parseChatMsg(Message message, String content) {
        if (content.contains("亲密好友上线了")) {//如果是亲密好友上线推送
            ImLog.logError(TAG + "push friend login");
            parseFriendOnline(content);
        } else if (content.contains("chatGift")) {
            ImLog.logError(TAG + "push gift");
            startPushTextMsg(message, "[礼物]");
        } else if (content.contains("SameCity")) {
            // For same-city messages, a key is derived through PreferenceStore from the sender id
            // and flagged true in BooleanStore. This is skipped when the sender id is empty.
            String userId = message.getSenderUserID();
            if (!TextUtils.isEmpty(userId)) {
                // 同城额外存储一份
                String cityKey = PreferenceStore.INSTANCE.getString("key_same_city", userId);
                BooleanStore.INSTANCE.putBoolean(cityKey, true);
            }
            parseMsgCall(message, content);
        } else {
            parseMsgCall(message, content);
        }
    }

    /**
     * A payload is treated as a system message if it contains "background_push" or if the sender
     * is exactly "administrator". Everything else goes to chat parsing.
     */
    private static void parseCustomMsg(Message message, String content) {
        if (content.contains("background_push") ||
                TextUtils.equals("administrator", message.getSenderUserID())) {
            ImLog.logError(TAG + "message parse system info");
            parseSystemMsg(message, content);
        } else {
            ImLog.logError(TAG + "message parse custom info");
            parseChatMsg(message, content);
        }
    }

    //转换好友上线时推送
    private static void parseFriendOnline(String content) {
        // Missing "userId" or "username" keys become "" through optString, so the text can read
        // with an empty nickname. Invalid JSON is only printed, and nothing is pushed.
        try {
            JSONObject json = new JSONObject(content);
            String friendId = json.optString("userId");
            String nickname = json.optString("username");
            String description = "你的亲密好友" + nickname + "上线了！";
            startPushFriendTextMsg(friendId, description, "亲密好友上线啦");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 推送音视频
    private static void parseMsgCall(Message message, String content) {
        // When the content is not a call payload, the offline push description is used as a plain
        // text push instead. If the message has no offline push info, nothing is sent.
        TLCFCallBean callBean = MessageContentParser.parseCallBean(content);
        if (callBean == null) {
            ImLog.logError(TAG + "call info null");
            MessageOfflinePushInfo pushInfo = message.getOfflinePushInfo();
            if (null != pushInfo) {
                startPushTextMsg(message, pushInfo.getDescription());
            }
            return;
        }
        // Calls that the current user started are not pushed. This compares the session user id as
        // a string with the inviter field.
        if (String.valueOf(UserSession.INSTANCE.getMUserId()).equals(callBean.getInviter())) {
            //过滤自己的推送
            return;
        }
        int calledType = callBean.getCalledType();
        String reason = "";
        //推送类型
        String type = "";
        // calledType 1 or 3 is labelled voice, and every other value, including 0 or unknown
        // values, is labelled video.
        if (calledType == 1 || calledType == 3) {
            type = "语音";
        } else {
            type = "视频";
        }
        // Event type 0 builds an invitation text, and types 2 and 3 both build the same
        // missed-call text. Any other event type leaves reason empty, so no call push is
        // dispatched at the end.
        ImLog.logError(TAG + "call event type:" + callBean.getEventType());

        // 对方来电
        if (callBean.getEventType() == 0) {
            ImLog.logError(TAG + "对方来电");
            reason = "邀请你" + type + "通话";
        }
        // 对方来电取消
        if (callBean.getEventType() == 2) {
            ImLog.logError(TAG + "对方来电取消");
            reason = "[未接" + type + "通话]";
        }
        //对方来电超时
        if (callBean.getEventType() == 3) {
            ImLog.logError(TAG + "对方来电超时");
            reason = "[未接" + type + "通话]";
        }
        // 来电
        if (!TextUtils.isEmpty(reason)) {
            startPushCallMsg(message, reason, calledType);
        }
    }

    //规则推送解析
    private static void parseSystemMsg(Message message, String content) {
        // The title and body shown come from the message's offline push info, not from the JSON.
        // The JSON only supplies jumpUrl, userId and the structured body, and missing keys become
        // "".
        try {
            JSONObject json = new JSONObject(content);
            String jumpUrl = json.optString("jumpUrl");
            String userId = json.optString("userId");
            String pushTitle = "";
            String pushContent = "";
            MessageOfflinePushInfo pushInfo = message.getOfflinePushInfo();
            //推送标题
            if (null != pushInfo) {
                pushTitle = pushInfo.getTitle();
                //推送内容
                pushContent = pushInfo.getDescription();
            }
            // Without a push description there is nothing to display, so the system push is
            // dropped even if the JSON is valid.
            if (TextUtils.isEmpty(pushContent)) {
                ImLog.logError(TAG + "parseSystemMsg pushContent=null");
                return;
            }

            // The same content string is also mapped onto TLDCSystemMsg so that its body's content
            // links can be attached to the push.
            TLDCSystemMsg systemMsg = new Gson().fromJson(content, TLDCSystemMsg.class);
            ImLog.logError(TAG + "系统消息推送内容parseSystemMsg pushTitle：" + pushTitle);
            ImLog.logError(TAG + "系统消息推送内容parseSystemMsg pushContent：" + pushContent);
            startPushSystemTextMsg(pushContent, userId, jumpUrl, pushTitle, systemMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void parseTextMsg(Message message, String text) {
        if (!TextUtils.isEmpty(text)) {
            startPushTextMsg(message, text);
        }
    }

    /**
     * The unreadCount is used only for the foreground ring decision.
     */
    public static void parser(Message message, long unreadCount) {
        DebugLog.logFlow(TAG + "开始");
        if (null == message) {
            //message is null
            ImLog.logError(TAG + "message null");
            return;
        }
        // message is send
        if (message.isMessageSender() || !TextUtils.isEmpty(message.getGroupID())) {
            ImLog.logError(TAG + "message isSelf");
            return;
        }

        // The timestamp's unit is inferred from its digit count. A 10-digit value is taken as
        // seconds and compared with the current time divided by 1000. Any other length is compared
        // in milliseconds.
        long time = message.getTimestamp();
        long currentTime = System.currentTimeMillis();
        //时间戳为秒时按秒比较
        if (String.valueOf(time).length() == 10) currentTime = currentTime / 1000;
        // Both branches allow about 10 seconds. For example, time 1700000000 with a current time
        // of 1700000005 s gives a difference of 5, which is under 10, so the message is processed.
        // Time 1700000000000 with a current time of 1700000012000 ms gives 12000, which is not
        // under 10000, so the message is logged as "not live". A timestamp later than now gives a
        // negative difference and always passes.
        if (currentTime - time < (String.valueOf(time).length() == 10 ? 10 : 10000)) {
            List<MessageBaseElement> messageBaseElementList = message.getMessageBaseElements();

            // 消息内容有可能出现null，一定要判空处理
            if (null != messageBaseElementList && messageBaseElementList.size() != 0) {
                MessageBaseElement messageBaseElement = messageBaseElementList.get(0);
                if (null == messageBaseElement) {
                    return;
                }
                String content = getContent(message, messageBaseElement);
                DebugLog.logFlow("后台推送消息内容：" + content);
                // Content containing "QUICK_MATCH_PUSH" or "Get_Media" is dropped before both the
                // ring and the push, for every element type.
                if ((content != null) && ((content.contains("QUICK_MATCH_PUSH")) ||
                        (content.contains("Get_Media")))) {//过滤快速匹配推送消息
                    return;
                }
                // In the foreground only the ring decision runs and no notification is built, so
                // the checks below apply only in the background.
                if (AppForegroundTracker.isAppForeground()) {
                    ImLog.logError(TAG + "message onFront");
                    newMsgRing(message, unreadCount);
                    return;
                }
                // This is a second self check against AppUtils.getSelfUserId(), on top of
                // isMessageSender() earlier. An empty sender id skips it.
                String uid = message.getSenderUserID();
                if (!TextUtils.isEmpty(uid)) {
                    if (uid.equals(String.valueOf(AppUtils.getSelfUserId()))) {
                        ImLog.logError(TAG + "message sender isSelf");
                        return;
                    }
                }
                DebugLog.logFlow("后台推送消息内容,推送者：" + message.getSenderUserID());
                // Only the first element decides the push. Image and sound get fixed placeholder
                // texts, and any other element type is treated as custom and needs non-empty
                // content.
                if (messageBaseElement instanceof TextElement) {
                    ImLog.logError(TAG + "push text");
                    parseTextMsg(message, ((TextElement) messageBaseElement).getTextContent());
                } else if (messageBaseElement instanceof ImageElement) {
                    ImLog.logError(TAG + "push image");
                    startPushTextMsg(message, "[图片]");
                } else if (messageBaseElement instanceof SoundElement) {
                    ImLog.logError(TAG + "push voice");
                    startPushTextMsg(message, "[语音]");
                } else {
                    if (TextUtils.isEmpty(content)) {
                        ImLog.logError(TAG + "message content is empty");
                        return;
                    }
                    parseCustomMsg(message, content);
                }
            } else {
                ImLog.logError(TAG + "message null");
            }
        } else {
            ImLog.logError(TAG + "message not live");
        }
    }

    /**
     * Builds a call push with msgType 2 and the call mode. The shown text is the sender nickname
     * directly followed by the reason, for example a nickname plus "邀请你语音通话".
     */
    private static void startPushCallMsg(Message message, String desc, int callMode) {
        TLCFImMsgInfo msgInfo = new TLCFImMsgInfo();

        String name = message.getNickName();
        String uid = message.getSenderUserID();

        msgInfo.setUserId(uid);
        msgInfo.setMsgType(2);
        msgInfo.setCallType(callMode);
        msgInfo.setMsg(name + desc);
        msgInfo.setMsgTimeStamp(message.getTimestamp());
        msgInfo.setMyselfId(AppUtils.getMyUserId());
        DebugLog.logFlow("消息推送：" + uid + " " + name + " " + desc + " ");

        ImMsgCallbackHolder.dispatchMsg(msgInfo);
    }

    // 推送文字
    private static void startPushFriendTextMsg(String uid, String msg, String name) {
        // The friend-online push has no source message, so no timestamp is set. The sender name is
        // the fixed title passed by parseFriendOnline rather than a nickname.
        TLCFImMsgInfo msgInfo = new TLCFImMsgInfo();
        msgInfo.setUserId(uid);
        msgInfo.setMsgType(1);
        msgInfo.setMsg(msg);
        msgInfo.setSenderName(name);
        msgInfo.setMyselfId(AppUtils.getMyUserId());
        DebugLog.logFlow("消息推送：" + uid + " " + name + " " + msg + " ");
        ImMsgCallbackHolder.dispatchMsg(msgInfo);
    }

    // 推送系统文字
    private static void startPushSystemTextMsg(String msg, String senderID, String url, String senderName, TLDCSystemMsg systemMsg) {
        // System pushes use msgType 3 and carry the jump URL. The push title is stored as the
        // sender name.
        TLCFImMsgInfo msgInfo = new TLCFImMsgInfo();
        msgInfo.setUserId(senderID);
        msgInfo.setMsgType(3);
        msgInfo.setUrl(url);
        msgInfo.setMsg(msg);
        msgInfo.setSenderName(senderName);
        msgInfo.setMyselfId(AppUtils.getMyUserId());
        // Content links are attached only when Gson produced a message with a body. Otherwise the
        // push goes out without them.
        if (null != systemMsg && null != systemMsg.getBody()) {
            msgInfo.setContentHrefList(systemMsg.getBody().getContentHrefList());
        }
        DebugLog.logFlow("消息推送 开始推送系统信息：startPushSystemTextMsg" + senderID + "  " + msg + " " + url);
        ImMsgCallbackHolder.dispatchMsg(msgInfo);
    }

    // 推送文字
    private static void startPushTextMsg(Message message, String desc) {
        // This builder serves text, image, sound, gift and fallback pushes, all as msgType 1. It
        // copies the group id, nickname and timestamp from the original message.
        TLCFImMsgInfo msgInfo = new TLCFImMsgInfo();

        String name = message.getNickName();
        String uid = message.getSenderUserID();

        msgInfo.setGroupId(message.getGroupID());
        msgInfo.setUserId(uid);
        msgInfo.setMsgType(1);
        msgInfo.setMsg(desc);
        msgInfo.setSenderName(name);
        msgInfo.setMsgTimeStamp(message.getTimestamp());
        msgInfo.setMyselfId(AppUtils.getMyUserId());
        DebugLog.logFlow(TAG + "消息推送：" + uid + " " + name + " " + desc + " ");

        ImMsgCallbackHolder.dispatchMsg(msgInfo);
    }

}
