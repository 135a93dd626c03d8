/*
 * Static helpers that pull text out of IM messages and turn it into beans with Gson. They handle
 * call records, tip messages, and the local or cloud custom data attached to a message. Text comes
 * from the text element, or otherwise from the bytes of the custom element. Each parser returns
 * null on empty input or when parsing throws.
 */
package msgparse;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;

import app.chat.ImLog;

import zyxd.fish.chat.data.bean.TLCFCallBean;
import zyxd.fish.chat.data.bean.TLCFMsgLocalBean;
import zyxd.fish.chat.data.bean.TLCFTipsBean;

/**
 * @Description: 消息内容解析器 - model解析—序列化和反序列化
 */
public class MessageContentParser {

    /**
     * 解析通话消息内容
     */
    public static TLCFCallBean parseCallBean(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        ImLog.logError("通话消息解析：" + content);
        // Both substrings are required before Gson is tried. Other content returns null without a
        // parse.
        boolean hasBusinessId = content.contains("businessID");
        boolean hasTimeout = content.contains("timeout");
        try {
            if (hasBusinessId && hasTimeout) {
                TLCFCallBean callBean = new Gson().fromJson(content, TLCFCallBean.class);
                if (callBean != null) {
                    // A bean is kept when it has a description or a calledTime other than -1.
                    // resolveCallType later maps these two cases to 6 and 5.
                    if (!TextUtils.isEmpty(callBean.getCallDesc())) {
                        ImLog.logError("通话消息解析成功1");
                        return callBean;
                    } else if (callBean.getCalledTime() != -1) {
                        ImLog.logError("通话消息解析成功2");
                        return callBean;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ImLog.logError("通话消息解析失败1");
        }
        return null;
    }

    /**
     * 获取自定义消息内容
     */
    public static String getCustomElemData(V2TIMMessage msg) {
        String customData = "";
        if (msg != null && msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem customElem = msg.getCustomElem();
            if (customElem == null) {
                return "";
            }
            byte[] data = customElem.getData();
            if (data != null && data.length > 0) {
                // new String uses the platform default charset, which is UTF-8 on Android.
                customData = new String(data);
            }
        }
        return customData;
    }

    /**
     * 获取文本消息内容
     */
    public static String getMessageText(V2TIMMessage message) {
        if (message == null){
            return "";
        }
        // A text message whose element is null falls to getCustomElemData, which returns ""
        // because the type is not custom.
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            V2TIMTextElem textElem = message.getTextElem();
            if (textElem != null) {
                return textElem.getText();
            }
        }
        return getCustomElemData(message);
    }

    /**
     * 解析提示消息内容
     */
    public static TLCFTipsBean parseTipsBean(V2TIMMessage message) {
        String content = getMessageText(message);
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            return new Gson().fromJson(content, TLCFTipsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 解析json数据为提示消息内容
     */
    public static TLCFTipsBean parseTipsJson(String jsonData) {
        if(TextUtils.isEmpty(jsonData)){
            return null;
        }
        try {
            return new Gson().fromJson(jsonData, TLCFTipsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取本地消息内容
     */
    public static TLCFMsgLocalBean getLocalMsgBean(V2TIMMessage message) {
        // The message is dereferenced without a null check. The "{" test skips plain marker
        // strings such as "open_silk_bag" before Gson sees them.
        String localJson = message.getLocalCustomData();
        if (!TextUtils.isEmpty(localJson) && localJson.contains("{")) {
            try {
                return new Gson().fromJson(localJson, TLCFMsgLocalBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取云端消息内容
     */
    public static TLCFMsgLocalBean getCloudMsgBean(V2TIMMessage message) {
        // Cloud data goes through the same "{" test and is parsed into the same bean type as local
        // data.
        String cloudData = message.getCloudCustomData();
        if (!TextUtils.isEmpty(cloudData) && cloudData.contains("{")) {
            try {
                return new Gson().fromJson(cloudData, TLCFMsgLocalBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
