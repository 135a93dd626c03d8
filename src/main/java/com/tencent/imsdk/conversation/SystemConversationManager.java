package com.tencent.imsdk.conversation;

import com.jaltavel.baselibrary.bean.TLDCSystemSecretaryRes;
import com.jaltavel.baselibrary.callback.CallbackString;

import java.util.List;

import app.login.SystemSecretaryManager;

/**
 * 系统会话（官方通知）管理: the system conversation ("administrator") is the system secretary's;
 * its messages are kept by SystemSecretaryManager.
 */
public class SystemConversationManager {

    private static SystemConversationManager instance;

    public static SystemConversationManager getInstance() {
        if (instance == null) {
            synchronized (SystemConversationManager.class) {
                if (instance == null) {
                    instance = new SystemConversationManager();
                }
            }
        }
        return instance;
    }

    private SystemConversationManager() {
    }

    /** Marks the system conversation read; nothing of it is kept, so nothing changes. */
    /** A new message of the system conversation. */
    public void parse(IMConversation conversation) {
        SystemSecretaryManager.getInstance().onNewMessage(conversation);
    }

    /** The title of the newest system message, or null. */
    public String getPushTitle() {
        return SystemSecretaryManager.getInstance().getLatestTitle();
    }

    /** Hands the content of the newest system message to callback ("" when there is none). */
    public void getPushContent(CallbackString callback, int type) {
        List<TLDCSystemSecretaryRes> messages = SystemSecretaryManager.getInstance().getMessages();
        callback.onBack(messages == null || messages.isEmpty() ? "" : messages.get(0).getMsgContent());
    }

    public void updateAllRead() {
        SystemSecretaryManager.getInstance().markAllRead();
    }

    /** Lets go of what was kept of the system conversation; called on logout with the other IM caches. */
    public void recycleRes() {
        SystemSecretaryManager.getInstance().clear();
    }
}
