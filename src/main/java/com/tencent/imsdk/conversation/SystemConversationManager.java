package com.tencent.imsdk.conversation;

/**
 * 系统会话（官方通知）管理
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
    public void updateAllRead() {
    }

    /** Lets go of what was kept of the system conversation; called on logout with the other IM caches. */
    public void recycleRes() {
    }
}
