/*
 * Chooses the display type code for an IM message. A type already saved in the message's local
 * custom data is returned as is, unless it is 0, 1 or 2. Otherwise a basic element type from the
 * list is returned directly. All other cases go to MessageTypeResolver.resolveMsgType with the
 * element type as the fallback. That fallback becomes 47 when the local data equals
 * "open_silk_bag".
 */
package msgparse;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.media.DebugLog;

import app.chat.ImLog;

import zyxd.fish.chat.data.bean.TLCFMsgLocalBean;

/**
 * @Description: 消息类型适配器 目标：适配消息类型
 */
public class MessageTypeAdapter {

    // 基本消息元素类型
    private static final List<Integer> localMsgTypes;

    static {
        // The list holds element-type codes that are returned directly, without inspecting
        // content.
        localMsgTypes = new ArrayList<>();
        localMsgTypes.add(1);
        localMsgTypes.add(4);
        localMsgTypes.add(3);
    }

    /* *
    *@description 适配消息类型
    */
    public static int adaptMsgType(V2TIMMessage message) {
        if (message == null) {
            return 0;
        }
        int msgType = readLocalMsgType(message);
        ImLog.logError("消息加载，根据本地内容适配解析结果：" + msgType);
        // 0 means nothing was stored. Stored 1 and 2 are also re-derived from the element type and
        // the content.
        if (msgType == 0 || msgType == 2 || msgType == 1) {
            int elemMsgType = message.getElemType();
            //判断是否基本信息
            if (localMsgTypes.contains(elemMsgType)) {
                ImLog.logError("消息加载，根据基本信息类型适配：" + elemMsgType);
                return elemMsgType;
            }
            //判断是否为锦囊消息
            String silkBag = "open_silk_bag";
            if (Objects.equals(message.getLocalCustomData(), silkBag)) {
                // The resolver returns this fallback for empty content, so such a message comes
                // back as 47.
                elemMsgType = 47;
            }
            msgType = MessageTypeResolver.resolveMsgType(message, elemMsgType);
            ImLog.logError("消息加载，根据消息内容适配解析结果：" + msgType);

            //判断是否解析出类型
            if (msgType != 0) {//有值直接返回
                ImLog.logError("消息加载，根据消息内容适配：" + msgType);
                return msgType;
            } else {//没值默认
                ImLog.logError("消息加载，默认适配：" + msgType);
                return msgType;
            }
        } else {
            ImLog.logError("消息加载，根据本地内容适配：" + msgType);
            return msgType;
        }
    }


    // module: 读取本地消息类型
    private static int readLocalMsgType(V2TIMMessage message) {
        try {
            int msgType = 0;
            // A locally revoked message is always 12, checked before any custom data is read.
            if (message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
                msgType = 12;
                return msgType;
            }

            //解析缓存消息数据 把属性值依次取来转换成一个对象
            String localCustomData = message.getLocalCustomData();
            DebugLog.logFlow("消息加载 localCustomData：" + localCustomData);

            if (!TextUtils.isEmpty(localCustomData) && localCustomData.contains("{")) {
                TLCFMsgLocalBean bean = new Gson().fromJson(localCustomData, TLCFMsgLocalBean.class);
                // A stored msgType of 0 falls through to return 0. A Gson error, or a null bean
                // from Gson, throws here and is caught, also giving 0.
                msgType = bean.msgType;
                if (msgType != 0) {
                    return msgType;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
