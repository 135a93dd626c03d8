package app.chat.message;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaltavel.baselibrary.bean.TLDCFamilyGiftUser;
import com.jaltavel.baselibrary.bean.TLDCGift;
import com.jaltavel.baselibrary.bean.TLDCGiftItem;
import com.jaltavel.baselibrary.bean.TLDCGiftMsg;
import com.jaltavel.baselibrary.bean.TLDCGold;
import com.jaltavel.baselibrary.bean.TLDCSendImMessageRequest;
import com.jaltavel.baselibrary.callback.IMRequestBack2;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import java.util.Collections;

import app.im.SendCallback;
import app.media.AppUtils;
import app.media.DebugLog;
import im.MessageCallback;
import zyxd.fish.chat.data.bean.TLDCSendMessageBean;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.http.RetrofitHelper;

/**
 * Sends chat messages on behalf of pages outside the chat screen.
 */
public final class ChatApi {
    public static final ChatApi INSTANCE = new ChatApi();

    private ChatApi() {
    }

    /**
     * The server's check of a message before it is sent (sendImMessageV2): the message goes to
     * local at once; the check's answer to back.
     */
    public static void requestSend(TLDCSendMessageBean bean, String uuid, boolean isTop, IMRequestBack2 back,
                                   MessageCallback local) {
        V2TIMMessage message = bean.imMessage.getImMessage();
        new Handler(Looper.getMainLooper()).post(() -> local.onSuccess(message));
        TLDCSendImMessageRequest request = new TLDCSendImMessageRequest(CacheData.INSTANCE.getMUserId(), bean.userId,
                bean.content, uuid);
        RetrofitHelper.INSTANCE.service().sendImMessageV2(request).compose(SchedulerUtils.INSTANCE.ioToMain())
                .subscribe(result -> back.onBack(result.getData(), result.getMsg(), result.getCode(), 0),
                        error -> back.onBack(null, error.getMessage(), -1, 0));
    }

    /** Sends message to the user userId, or into the group groupId when no user is given. */
    public static void sendMessage(V2TIMMessage message, String userId, String groupId, SendCallback callback) {
        V2TIMManager.getMessageManager().sendMessage(message, userId, groupId, 0, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage msg) {
                        callback.onSuccess(msg);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onFail(code, desc);
                    }
                });
    }

    /** Sends the custom message data (JSON) to the user userId, or into the group groupId. */
    public static void sendMessage(String data, String userId, String groupId, MessageCallback callback) {
        sendMessage(V2TIMManager.getMessageManager().createCustomMessage(data.getBytes()), userId, groupId,
                new SendCallback() {
                    @Override
                    public void onSuccess(V2TIMMessage msg) {
                        callback.onSuccess(msg);
                    }

                    @Override
                    public void onFail(int code, String reason) {
                        callback.onFail(code, reason);
                    }
                });
    }

    /** Nothing waits here between sends: each request runs at once. */
    public static void clear() {
    }

    /**
     * Sends a gift (the panel's) as the gift row's custom message {"businessID":"chatGift","action":8,
     * "videoGift":{"data":TLDCGiftMsg}} to the user receiverId, or into the group groupId when one is
     * given (then naming receiverId, whose name is extra, as the family gift row's member). The sent message
     * goes to callback.onSuccess; a failure to onFail with the IM error.
     */
    public void sendGift(TLDCGold gold, TLDCGift gift, int count, String receiverId, String groupId,
                         String extra, SendCallback callback) {
        Gson gson = new Gson();
        TLDCGiftMsg giftMsg = new TLDCGiftMsg((TLDCGiftItem) gift, count, CacheData.INSTANCE.getMUserId(),
                CacheData.INSTANCE.getMNick(), CacheData.INSTANCE.getMAvatar(), AppUtils.toLongValue(receiverId));
        if (!TextUtils.isEmpty(groupId)) { // a group's gift names its member (extra: the member's name), as the family gift row shows it
            giftMsg.setSendGiftUserList(Collections.singletonList(new TLDCFamilyGiftUser(AppUtils.toLongValue(receiverId), extra, null)));
            giftMsg.aimsName = extra;
        }
        JsonObject videoGift = new JsonObject();
        videoGift.add("data", gson.toJsonTree(giftMsg));
        JsonObject payload = new JsonObject();
        payload.addProperty("businessID", "chatGift");
        payload.addProperty("action", 8);
        payload.add("videoGift", videoGift);
        V2TIMMessage message = V2TIMManager.getMessageManager()
                .createCustomMessage(payload.toString().getBytes());
        String toUser = TextUtils.isEmpty(groupId) ? receiverId : null;
        String toGroup = TextUtils.isEmpty(groupId) ? null : groupId;
        V2TIMManager.getMessageManager().sendMessage(message, toUser, toGroup, 0, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage msg) {
                        if (callback != null) {
                            callback.onSuccess(msg);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        DebugLog.logFlow("发送礼物消息失败 code=" + code + " " + desc);
                        if (callback != null) {
                            callback.onFail(code, desc);
                        }
                    }
                });
    }
}
