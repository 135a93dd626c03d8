/*
 * Turns an incoming call-invitation JSON string into a CallBean, choosing between two formats by
 * whether the text contains "cmd". The newer format reads fields from the root and from a nested
 * "data" JSON string. The older format accepts only businessID "av_call". It yields either a
 * hangup bean or a videoCall bean whose user id comes from the room id. Empty input, a JSON error
 * or rejected content all give null.
 */
package app.call2;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.media.DebugLog;

/**
 * @Description: 通话邀请消息解析：区分新旧版本
 */
public class CallInviteParser {

    /* *
    *@description 把邀请类信息转成 CallBean
    */
    public static CallBean parse(String json, String opt) {
        if (TextUtils.isEmpty(json)) return null;

        // This is a plain substring test on the whole text. Any message with "cmd" anywhere, even
        // inside a value, takes the new-format path.
        boolean isNewVersion = json.contains("cmd");

        if (isNewVersion) {
            return parseNewVersion(json);
        } else {
            return parseOldVersion(json);
        }
    }


    // module: 新版本格式解析
    private static CallBean parseNewVersion(String json) {
        try {
            DebugLog.logFlow("RECEIVER_MSG_parseByNewVer:" + json);
            JSONObject root = new JSONObject(json);
            String businessID = root.optString("businessID");
            int callType = root.optInt("call_type");
            long callEnd = root.optLong("call_end");

            String dataStr = root.optString("data");
            // "data" holds JSON as a string. If it is missing, optString gives "" and the
            // constructor throws, so the catch returns null.
            JSONObject dataJson = new JSONObject(dataStr);
            String cmd = dataJson.optString("cmd");
            long startCallTime = dataJson.optLong("startCallTime");
            DebugLog.logFlow("onReceiveNewInvitation，inviteID:拨打电话时间：" + startCallTime);

            CallBean bean = new CallBean();
            JSONArray ids = dataJson.optJSONArray("userIDs");
            // The user id is set only when the list has exactly one entry. With zero or several
            // entries, the bean keeps its default userId.
            if (ids != null && ids.length() == 1) {
                Object idObj = ids.get(0);
                if (idObj != null) {
                    bean.setUserId(idObj.toString());
                }
            }

            bean.setCallEnd(callEnd);
            bean.setBusinessId(businessID);
            bean.setCallType(callType);
            bean.setCmd(cmd);
            bean.setStartCallTime(startCallTime);
            return bean;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    // module: 旧版本格式解析
    private static CallBean parseOldVersion(String json) {
        try {
            DebugLog.logFlow("RECEIVER_MSG_parseByOldVer:" + json);
            JSONObject root = new JSONObject(json);
            String businessID = root.optString("businessID");
            DebugLog.logError("IM初始化流程 businessID:" + businessID);
            if (!TextUtils.equals(businessID, "av_call")) {
                DebugLog.logError("IM初始化流程 businessID:1");
                return null;
            }

            int callEnd = root.optInt("call_end");
            // A positive call_end is checked before action and the room id, so a hangup is
            // reported whatever else the message holds.
            if (callEnd > 0) {
                CallBean bean = new CallBean();
                bean.setCmd("hangup");
                bean.setCallEnd(callEnd);
                return bean;
            }

            // The test is textual. Without an "action" key the check is skipped, and with one only
            // action 1 passes.
            if (json.contains("action")) {
                int action = root.optInt("action");
                if (action != 1) {
                    DebugLog.logError("IM初始化流程 businessID:2");
                    return null;
                }
            }

            int callType = root.optInt("call_type");
            String strRoomId = root.optString("str_room_id");
            if (TextUtils.isEmpty(strRoomId)) {
                DebugLog.logError("IM初始化流程 businessID:3");
                return null;
            }

            // For example, "room_123" splits to two parts and gives userId "123". "a_b_c" gives
            // three parts and is rejected. split drops trailing empty strings, so "room_" gives
            // one part and is rejected too.
            String[] arr = strRoomId.split("_");
            if (arr.length != 2) {
                DebugLog.logError("IM初始化流程 businessID:4");
                return null;
            }

            String userId = arr[1];
            DebugLog.logError("IM初始化流程 businessID:5:" + userId);
            CallBean bean = new CallBean();
            bean.setCallType(callType);
            bean.setUserId(userId);
            bean.setCmd("videoCall");
            return bean;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
