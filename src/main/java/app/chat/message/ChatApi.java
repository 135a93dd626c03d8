package app.chat.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaltavel.baselibrary.bean.TLDCGift;
import com.jaltavel.baselibrary.bean.TLDCGold;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import app.im.SendCallback;
import app.media.DebugLog;

/**
 * Sends chat messages on behalf of pages outside the chat screen.
 */
public final class ChatApi {
    public static final ChatApi INSTANCE = new ChatApi();

    private ChatApi() {
    }

    /**
     * Sends a gift as a custom message {"type":"gift","gift":…,"count":…,"gold":…,"extra":…} to
     * the user receiverId, or into the group groupId when one is given. The sent message goes to
     * callback.onSuccess; a failure to onFail with the IM error.
     */
    public void sendGift(TLDCGold gold, TLDCGift gift, int count, String receiverId, String groupId,
                         String extra, SendCallback callback) {
        Gson gson = new Gson();
        JsonObject payload = new JsonObject();
        payload.addProperty("type", "gift");
        payload.add("gift", gson.toJsonTree(gift));
        payload.addProperty("count", count);
        payload.add("gold", gson.toJsonTree(gold));
        payload.addProperty("extra", extra == null ? "" : extra);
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
