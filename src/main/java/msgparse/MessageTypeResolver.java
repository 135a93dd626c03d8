/*
 * Derives a message type code from the message content. resolveMsgType first maps some filtered
 * content to -1, then tries call records (5 or 6). After that it tries substring keywords from the
 * table, and finally a Gson tip bean looked up by businessID, action and sender. On a keyword or
 * tip match, the type and a text are written once into the message's local custom data.
 * MessageTypeAdapter returns that stored type on later loads, unless it is 0, 1 or 2.
 */
package msgparse;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.chat.ImLog;

import zyxd.fish.chat.data.bean.TLCFCallBean;
import zyxd.fish.chat.data.bean.TLCFMsgLocalBean;
import zyxd.fish.chat.data.bean.TLCFTipsBean;

/**
 * @Description: 消息类型解析器 - IM消息对应的类型映射
 */
public class MessageTypeResolver {

    /**
     * Keys are used two ways. matchKeyword tests them as substrings of the content, and
     * resolveTipsType looks them up as exact "businessID_action[_isSelf]" keys. Several keys share
     * one value.
     */
    private static final Map<String, Integer> keywordMsgTypes;

    static {
        keywordMsgTypes = new HashMap<>();
        keywordMsgTypes.put("chatGift_8", 7);
        keywordMsgTypes.put("chatguard_20", 28);
        keywordMsgTypes.put("chatguard_21", 29);
        keywordMsgTypes.put("chatguard_22", 30);
        keywordMsgTypes.put("chatguard_23", 31);
        keywordMsgTypes.put("chatguard_24", 32);
        keywordMsgTypes.put("chatSendPhone_29", 39);
        keywordMsgTypes.put("chatSendPhone_30", 38);
        keywordMsgTypes.put("chatShieldTip_31", 42);
        keywordMsgTypes.put("chatFirstPay_32", 16);
        keywordMsgTypes.put("chatFirstPay_33", 33);
        keywordMsgTypes.put("chatRiskTip_35", 38);
        keywordMsgTypes.put("chatRiskTip_34", 38);
        keywordMsgTypes.put("fate_angle_timeout_36_true", 48);
        keywordMsgTypes.put("fate_angle_timeout_36_false", 48);
        keywordMsgTypes.put("交换联系方式服务协议", 26);
        keywordMsgTypes.put("系统风险提示#&", 40);
        keywordMsgTypes.put("FateAngel", 45);
        keywordMsgTypes.put("TacitQA", 44);
        keywordMsgTypes.put("Brainteasers", 46);
        keywordMsgTypes.put("CustomTips", 49);
        //真心话自定义消息类型
        keywordMsgTypes.put("TrueWord", 56);

        keywordMsgTypes.put("TipsInteractToUserButton", 51);
        keywordMsgTypes.put("TipsNotGoldButton", 52);

        keywordMsgTypes.put("Custom_GIF", 53);
        keywordMsgTypes.put("Custom_GIF_FAMILY", 53);
        keywordMsgTypes.put("SameCity", 57);
        keywordMsgTypes.put("Custom_Card", 58);
        keywordMsgTypes.put("Custom_Intimacy_Space", 59);
        keywordMsgTypes.put("Custom_Intimacy_Card", 60);
        keywordMsgTypes.put("CustomGiveVip", 61);
        keywordMsgTypes.put("CustomGiveProp", 62);
        keywordMsgTypes.put("Custom_Red_Packet", 64);
        keywordMsgTypes.put("Custom_Exchange_Pictures", 65);
        //直播助手与直播邀请卡片
        keywordMsgTypes.put("Live_Assistant", 1001);
        keywordMsgTypes.put("Custom_Live_Invite_Card", 1002);
    }


    // 解析通话消息类型
    private static int resolveCallType(String content, int callTypeDefault) {
        TLCFCallBean callBean = MessageContentParser.parseCallBean(content);
        if (callBean != null) {
            if (callBean.getCalledTime() != -1) {
                // A record with a calledTime gives 6. A record accepted only by its description
                // gives 5.
                return 6;
            } else {
                return 5;
            }
        }
        // Returning the default means no call was found. resolveMsgType detects a call only when
        // the result differs from elemMsgType.
        return callTypeDefault;
    }

    /**
     * 关键字匹配解析消息类型
     *
     * @param message  原始消息
     * @param content  消息内容
     * @param typeCode 原始类型
     * @return 解析类型
     */
    private static int matchKeyword(V2TIMMessage message, String content, int typeCode) {
        // HashMap order is unspecified, so when several keywords occur in the content, the one
        // tested first is not fixed. For example, "Custom_GIF_FAMILY" also contains "Custom_GIF",
        // and both map to 53, so the result is the same either way.
        for (String keyword : keywordMsgTypes.keySet()) {
            // 关键字 含在content中
            if (content.contains(keyword)) {
                Integer msgType = keywordMsgTypes.get(keyword);
                ImLog.logError("消息加载，通过关键字符解析消息类型：" + keyword);
                //修正消息类型
                if (msgType != null) {
                    typeCode = msgType;
                    ImLog.logError("消息加载，通过关键字符解析消息类型,msgType：" + typeCode);
                    //处理本地自定义数据缓存
                    storeLocalCustomData(message, typeCode, content, 0L);
                    break;
                }
            }
        }
        return typeCode;
    }


    /**
     * 解析处理消息类型 多种消息类型适配解析
     *
     * @param message     原始消息
     * @param elemMsgType 原始类型
     * @return 最终类型值
     */
    public static int resolveMsgType(V2TIMMessage message, int elemMsgType) {
        int msgType = -1;
        try {
            String content = MessageContentParser.getMessageText(message);
            ImLog.logError("消息加载，内容" + content);
            if (TextUtils.isEmpty(content)) {
                ImLog.logError("消息加载，内容解析 content=null [return]：");
                return elemMsgType;
            }

            //过滤特定内容的消息
            if (content.contains("gameGifType") || content.equals("dksxt") || content.equals("gbsxt") || content.equals("spbrl")) {
                return -1;
            }

            //通话处理
            int typeCall = resolveCallType(content, elemMsgType);
            if (typeCall != elemMsgType) {
                ImLog.logError("消息加载，解析通话事件：" + typeCall);
                return typeCall;
            }

            msgType = resolveTipsType(message, content, elemMsgType);
            // Type 2 is kept only when the JSON businessID starts with "Custom", and is otherwise
            // -1. If the content is not JSON, the constructor throws, and the catch leaves msgType
            // at 2.
            if (msgType == 2) {
                String businessId = new JSONObject(content).optString("businessID");
                if (businessId.startsWith("Custom")) {
                    return msgType;
                }
                msgType = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msgType;
    }

    /**
     * 提示消息类型适配解析
     *
     * @param message     原始消息
     * @param content     消息内容
     * @param elemMsgType 元素类型
     * @return 最终类型
     */
    private static int resolveTipsType(V2TIMMessage message, String content, int elemMsgType) {
        if (TextUtils.isEmpty(content)) {
            return elemMsgType;
        }

        // 关键字
        int keywordType = matchKeyword(message, content, elemMsgType);
        ImLog.logError("消息加载，根据关键字匹配消息类型：" + keywordType + "_" + elemMsgType);
        ImLog.logError("消息加载，根据关键字匹配消息类型：" + content);
        // A keyword hit returns at once. matchKeyword has already stored local data, so the tip
        // parse below is skipped.
        if (keywordType != elemMsgType) {
            return keywordType;
        }

        TLCFTipsBean bean = null;
        try {
            bean = new Gson().fromJson(content, TLCFTipsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bean == null) {
            return elemMsgType;
        }

        int action = bean.action;
        String businessId = bean.businessID;
        if (!TextUtils.isEmpty(businessId) && action != 0) {
            // For example, businessID "chatguard" with action 20 sent by this user first tries
            // "chatguard_20_true", which is absent. It then tries "chatguard_20" and gets 28.
            // "fate_angle_timeout" with action 36 from the other side matches
            // "fate_angle_timeout_36_false", which gives 48.
            String key = businessId + "_" + action + "_" + message.isSelf();
            if (!keywordMsgTypes.containsKey(key)) {
                key = businessId + "_" + action;
                if (!keywordMsgTypes.containsKey(key)) {
                    return elemMsgType;
                }
            }

            Integer type = keywordMsgTypes.get(key);
            if (type == null) {
                return elemMsgType;
            }

            elemMsgType = type;
            long intimacy = bean.getIntimacy();
            String tipsMsg = bean.tip;
            // tip is preferred, with tips used only when tip is empty.
            if (TextUtils.isEmpty(tipsMsg)) {
                tipsMsg = bean.tips;
            }
            ImLog.logError("消息加载，加载提示消息内容:" + tipsMsg);
            ImLog.logError("消息加载，加载提示消息内容:" + content);

            //屏蔽提示：去掉shortTips的方括号后拼在提示内容前
            if ("chatShieldTip_31".equals(key)) {
                String shortTips = bean.shortTips;
                // For example, shortTips "[Notice]" with tip "text" becomes "Notice：text". Without
                // both brackets, the tip stays unchanged.
                if (!TextUtils.isEmpty(shortTips) && shortTips.contains("[") && shortTips.contains("]")) {
                    tipsMsg = shortTips.replace("[", "").replace("]", "") + "：" + tipsMsg;
                }
            }
            storeLocalCustomData(message, elemMsgType, tipsMsg, intimacy);
        }
        return elemMsgType;
    }


    // module: 处理本地自定义数据缓存
    private static void storeLocalCustomData(V2TIMMessage message, int msgType, String extra, long intimacy) {
        String localCustom = message.getLocalCustomData();
        // Nothing is written when local data already exists, so the first stored result is never
        // replaced. Type 53 is never stored, so it is resolved from content on each load. Empty
        // text is also skipped.
        if (!TextUtils.isEmpty(localCustom) || msgType == 53 || TextUtils.isEmpty(extra)) {
            return;
        }

        TLCFMsgLocalBean local = new TLCFMsgLocalBean();
        local.msgType = msgType;
        local.extra = extra;
        local.intimacy = intimacy;
        // mark holds the same type as a string, next to the numeric msgType.
        local.mark = String.valueOf(msgType);
        message.setLocalCustomData(new Gson().toJson(local));// 把数据添加到本地缓存
    }
}
