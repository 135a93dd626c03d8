package app.im;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.jaltavel.baselibrary.bean.TLDCImQuestionRequest;
import com.jaltavel.baselibrary.bean.TLDCTrueWordRequest;
import com.jaltavel.baselibrary.callback.IMRequestBack2;
import com.jaltavel.baselibrary.event.TLCFChatPageEventRsp;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.api.ApiRequests;
import app.api.RequestCallback2;
import app.media.AppUtils;
import app.media.DebugLog;
import app.push.FirstPayGiftHelper;
import app.push.ChatPageHelper;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;

/**
 * IM requests made from web pages: gift lists, chat-page results and batch custom messages.
 */
public final class ImHelper {
    public static final ImHelper INSTANCE = new ImHelper();

    private static final String TAG = "ImHelper_";

    /** Receives a gift list: the data object, the message, the code and the extra value. */
    public interface GiftListCallback {
        void onResult(Object data, String msg, int code, int extra);
    }

    private ImHelper() {
    }

    /**
     * A chat row's request: 45 a Q&A answer, 55 a truth question's answer, 32 a guard offer refused
     * (param the offering user's id); the answer goes to back.
     */
    public static void request(int type, Object param, IMRequestBack2 back) {
        RequestCallback2 callback = new RequestCallback2() {
            @Override
            public void onSuccess(Object data, String msg, int code, int index) {
                back.onBack(data, msg, code, index);
            }

            @Override
            public void onFail(String msg, int code, int index) {
                back.onBack(null, msg, code, index);
            }
        };
        if (type == 45) {
            ApiRequests.requestQuestion2((TLDCImQuestionRequest) param, null, 0, callback);
        } else if (type == 55) {
            ApiRequests.sendTrueWord((TLDCTrueWordRequest) param, null, 0, callback);
        } else if (type == 32) {
            ApiRequests.rejectGuard(ActivityUtils.getTopActivity(), CacheData.INSTANCE.getMUserId(),
                    AppUtil.toLong((String) param), callback);
        }
    }

    /**
     * A chat row's query: 9 a guard offer accepted (the message, the page info when there is one, the
     * offering user's id) goes to a chat page helper (ChatPageHelper.handleGuardMessage), as the chat page
     * holds its own.
     */
    public static void query(int type, Object params, IMRequestBack2 back) {
        if (type == 9) {
            new ChatPageHelper().handleGuardMessage(params);
        }
    }

    /**
     * Opens page 10, the recharge offer, where a row finds too few coins (a question's answer, the
     * no-gold tips; the tips' other button opens the daily rewards by name).
     */
    public static void openPage(int page) {
        Activity activity = ActivityUtils.getTopActivity();
        if (page == 10 && activity != null) {
            FirstPayGiftHelper.checkFirstPayGift(activity);
        }
    }

    /** A chat row's tap: 7 opens the profile page of userId. */
    public static void handleAction(int action, String userId) {
        Activity activity = ActivityUtils.getTopActivity();
        if (action == 7 && activity != null) {
            zyxd.ycm.live.utils.MFGT.INSTANCE.gotoUserInfoActivity(activity, AppUtil.toLong(userId));
        }
    }

    /** Chat-page results are only logged here; a web page has nothing to redraw for them. */
    public void handleChatPageEvent(TLCFChatPageEventRsp rsp) {
        DebugLog.logFlow(TAG + "聊天页事件：" + rsp);
    }

    /**
     * Loads the gift list of giftType for the user whose id is pageKey. Only a successful answer
     * reaches the callback.
     */
    public void requestGiftList(int giftType, String pageKey, GiftListCallback callback) {
        long userId = AppUtil.toLong(pageKey);
        ApiRequests.getGiftList(userId, null, giftType, 0L, new RequestCallback2() {
            @Override
            public void onSuccess(Object data, String msg, int code, int extra) {
                super.onSuccess(data, msg, code, extra);
                if (callback != null) {
                    callback.onResult(data, msg, code, extra);
                }
            }

            @Override
            public void onFail(String msg, int code, int errCode) {
                super.onFail(msg, code, errCode);
                DebugLog.logFlow(TAG + "礼物列表失败：" + msg + " code:" + code);
            }
        });
    }

    /**
     * Sends the custom message {"type": type, "content": content} to each user in ids, for
     * example type 72 for a family invite.
     */
    public void sendBatch(int type, String content, List<Long> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put("type", type);
            payload.put("content", content == null ? "" : content);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        byte[] bytes = payload.toString().getBytes();
        for (Long id : ids) {
            if (id == null) {
                continue;
            }
            V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(bytes);
            V2TIMManager.getMessageManager().sendMessage(message, String.valueOf(id), null, 0,
                    false, null, new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onSuccess(V2TIMMessage msg) {
                            DebugLog.logFlow(TAG + "批量消息已发送 type=" + type + " to=" + id);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            DebugLog.logFlow(TAG + "批量消息失败 to=" + id + " code=" + code + " " + desc);
                        }
                    });
        }
    }
}
