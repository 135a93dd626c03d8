/*
 * Checks incoming IM messages for custom signals. handleMessage looks only at the first element
 * and passes it on when it is a CustomElement. parseCustomElement drops messages 30 s old or older
 * and sets AppConfig2.networkAvailable for two fixed text payloads. It also parses the payload as
 * JSON, looking for a videoCall command, which it forwards as "inviteId_callType" through
 * ObjectCallbackHolder.
 */
package app.ui;

import android.text.TextUtils;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.AppConfig2;
import app.media.DebugLog;

public class ImMessageHandler {
    public static void handleMessage(Message message) {
        if (message == null) {
            return;
        }
        List<MessageBaseElement> messageBaseElements = message.getMessageBaseElements();
        if (messageBaseElements == null || messageBaseElements.size() == 0) {
            return;
        }
        // Later elements are ignored, even if one of them is custom.
        MessageBaseElement messageBaseElement = messageBaseElements.get(0);
        if (messageBaseElement == null) {
            return;
        }
        if (messageBaseElement instanceof CustomElement) {
            parseCustomElement(message, (CustomElement) messageBaseElement);
        }
    }
    private static void parseCustomElement(Message message, CustomElement customElement) {
        byte[] data = customElement.getData();
        if (data == null) {
            return;
        }
        long timestamp = message.getTimestamp();
        long currentTimeMillis = System.currentTimeMillis();
        long maxAge = 30000;
        // A 10-digit timestamp is in seconds, so compare in seconds then
        if (String.valueOf(timestamp).length() == 10) {
            currentTimeMillis /= 1000;
            maxAge = 30;
        }
        // With a 10-digit timestamp the age is in seconds, e.g. now 1000000040 minus 1000000000
        // gives 40, which is dropped. A timestamp of any other length is compared in milliseconds
        // against 30000.
        if (currentTimeMillis - timestamp >= maxAge) {
            return;
        }
        // Decoded with the platform default charset.
        String content = new String(data);
        // These two payloads are plain text, not JSON. After setting the flag they still reach the
        // JSON parse below, which throws, and the catch absorbs it.
        if ("gbsxt".equals(content)) {
            AppConfig2.networkAvailable = true;
        }
        if ("dksxt".equals(content)) {
            AppConfig2.networkAvailable = false;
        }
        DebugLog.logFlow("当前是否是关闭摄像头：" + AppConfig2.networkAvailable);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            JSONObject messageJson = new JSONObject(content);
            String inviteId = messageJson.optString("inviteID");
            DebugLog.logFlow("用户邀请的id:" + inviteId);
            if (TextUtils.isEmpty(inviteId)) {
                return;
            }
            // "data" holds JSON as a string, not a nested object, so it is parsed a second time.
            String callInfo = messageJson.optString("data");
            DebugLog.logFlow("用户邀请的callInfo:" + callInfo);
            if (TextUtils.isEmpty(callInfo)) {
                return;
            }
            JSONObject callInfoJson = new JSONObject(callInfo);
            int callType = callInfoJson.optInt("call_type");
            String cmd = callInfoJson.optString("cmd");
            // When cmd is missing at this level, it is looked up one level deeper, in data.data. A
            // missing inner data makes new JSONObject("") throw, which the catch absorbs.
            if (TextUtils.isEmpty(cmd)) {
                cmd = new JSONObject(callInfoJson.optString("data")).optString("cmd");
            }
            DebugLog.logFlow("用户邀请的cmd:" + cmd);
            if ("videoCall".equals(cmd)) {
                // For example, inviteID "abc" with call_type 2 dispatches "abc_2"; a missing
                // call_type gives 0.
                ObjectCallbackHolder.dispatch(inviteId + "_" + callType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
