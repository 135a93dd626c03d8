// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// reaches the SDK-internal message of a V2TIMMessage; deletes a chat row's message.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.Message;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

import zyxd.fish.chat.data.bean.TLCFMsgBean;

public final class MessageUtils {
    private MessageUtils() {
    }

    public static Message getMessage(V2TIMMessage message) {
        return message == null ? null : message.message;
    }

    /** Deletes a chat row's message from the storage; the chat page (told on the event bus) drops the row. */
    public static void deleteMessages(TLCFMsgBean item) {
        V2TIMManager.getMessageManager().deleteMessages(Collections.singletonList(item.getImMessage()), null);
        EventBus.getDefault().post(item);
    }
}
