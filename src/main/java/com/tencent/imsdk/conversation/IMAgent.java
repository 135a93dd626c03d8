/*
 * Holds static chat and call state flags, plus helpers that mark messages read and release IM
 * resources.
 */
package com.tencent.imsdk.conversation;

import com.tencent.imsdk.message.IMMessageUtil;
import com.tencent.imsdk.v2.IMFriendsInfoManager2;

import app.media.DebugLog;

public class IMAgent {

    public static boolean isChatIng;
    public static boolean isCalling;
    public static boolean isUpdateConversation;

    public static int callingType;

    public static void setRead(String id, int type){
        // The type is only logged; marking read depends on the id alone.
        DebugLog.logFlow("设置消息已读状态 更新会话消息:" + type);
        IMMessageUtil.setRead(id);
    }

    public static void setAllRead() {
        IMMessageUtil.setAllRead();
        // After C2C messages, each family group is marked read one by one.
        ConversationAppHelper.getAllFamilyIds().forEach(IMMessageUtil::setReadGroup);
    }

    public static void recycle() {
        IMFriendsInfoManager2.recycle();
        SystemConversationManager.getInstance().recycleRes();
    }
}
