package com.tencent.imsdk.conversation;

import com.jaltavel.baselibrary.callback.Callback;
import com.tencent.imsdk.v2.IMFriendsInfoManager2;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.media.ActivityStack;
import app.media.DebugLog;

/**
 * The conversation list of the messages tab: the logged-in user's one-to-one and family group
 * conversations as rows, each with its intimacy decoration, in the order ConversationUtil sorts them; the users'
 * friend info (VIP marks) is asked for with each load.
 */
public class NewConversationTask {
    private static final NewConversationTask INSTANCE = new NewConversationTask();
    private static final int PAGE_SIZE = 100;

    private final List<IMConversation> conversationList = new ArrayList<>();
    /** ConversationUtil's sort: 1 by time (2 intimacy, 3 online, 4/5 by who sent last). */
    private final int sortType = 1;

    public static NewConversationTask getInstance() {
        return INSTANCE;
    }

    public List<IMConversation> getConversationList() {
        return conversationList;
    }

    /** Loads the first page of conversations afresh; then asks for their intimacy (rows redone when it comes). */
    public void load(Callback callback) {
        IMConversationManagerImplTwo.getInstance().getConversationList(0, PAGE_SIZE, new V2TIMValueCallback<ConversationResult>() {
            @Override
            public void onSuccess(ConversationResult result) {
                conversationList.clear();
                update(result.getConversationList());
                callback.callback();
                CopyOnWriteArrayList<String> ids = new CopyOnWriteArrayList<>();
                for (Conversation conversation : result.getConversationList()) {
                    if (conversation.getGroupID() == null) { // a family's group has no user's friend info
                        ids.add(conversation.getC2cUserID());
                    }
                }
                IMFriendsInfoManager2.getFriendsInfoList(ids);
                GuardManager.getInstance().addTask(result.getConversationList(),
                        () -> ActivityStack.mainHandler.post(() -> {
                            redo();
                            callback.callback();
                        }));
            }

            @Override
            public void onError(int code, String desc) {
                DebugLog.logFlow("会话列表加载失败：" + code + " " + desc);
            }
        });
    }

    /** New or changed conversations take their row (a new one is added), then the list is sorted again. */
    public void update(List<Conversation> list) {
        for (Conversation conversation : list) {
            IMConversation row = find(conversation.getConversationKey().getConversationID());
            if (row == null) {
                row = new IMConversation();
                conversationList.add(row);
            }
            row.setConversation(conversation);
            if (conversation.getGroupID() != null) { // a family's group: marked read with the others (IMAgent.setAllRead)
                ConversationAppHelper.addFamilyId(conversation.getGroupID());
            }
            ConversationUtil.updateConversation(row);
        }
        ConversationUtil.startSortConversation(conversationList, sortType);
    }

    /** Drops the rows of the given conversations; type says why (9: deleted from the menu). */
    public void remove(List<Conversation> list, int type) {
        DebugLog.logFlow("会话列表移除：" + type);
        for (Conversation conversation : list) {
            Iterator<IMConversation> it = conversationList.iterator();
            while (it.hasNext()) {
                if (it.next().getConversationKey().getConversationID().equals(conversation.getConversationKey().getConversationID())) {
                    it.remove();
                }
            }
        }
    }

    private void redo() {
        for (IMConversation row : conversationList) {
            ConversationUtil.updateConversation(row);
        }
        ConversationUtil.startSortConversation(conversationList, sortType);
    }

    /** The row of the conversation id ("c2c_" + user id, or "group_" + group id for a family's group), or null. */
    private IMConversation find(String conversationID) {
        for (IMConversation row : conversationList) {
            if (conversationID.equals(row.getConversationKey().getConversationID())) {
                return row;
            }
        }
        return null;
    }
}
