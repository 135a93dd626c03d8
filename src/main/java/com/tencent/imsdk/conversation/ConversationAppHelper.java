package com.tencent.imsdk.conversation;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 会话列表辅助：记录当前用户所在家族群的群会话 id
 */
public class ConversationAppHelper {

    /** Group ids of the family group conversations, in the order first seen. */
    private static final Set<String> familyIds = new LinkedHashSet<>();

    /**
     * A copy, so the caller may iterate it while the set changes. Empty until a family group
     * conversation has been recorded.
     */
    public static synchronized List<String> getAllFamilyIds() {
        return new ArrayList<>(familyIds);
    }

    /** Records the group of a family group conversation that the list was told of. */
    public static synchronized void addFamilyId(String groupId) {
        familyIds.add(groupId);
    }

    /**
     * Called after an IM login: what was recorded for the previous login no longer holds, so the
     * family group ids are dropped and are recorded again as the new user's conversations arrive.
     */
    public static synchronized void clearInvalidMessage() {
        familyIds.clear();
    }

    /** The conversations as the messages tab lists them now (a copy). */
    public static List<IMConversation> getCacheData() {
        return new ArrayList<>(NewConversationTask.getInstance().getConversationList());
    }

    /** Whether the one-to-one conversation with uid is pinned, as the messages tab's list holds it. */
    public static boolean checkPinnedStatus(long uid) {
        for (IMConversation conversation : new ArrayList<>(NewConversationTask.getInstance().getConversationList())) {
            if (String.valueOf(uid).equals(conversation.getC2cUserID())) {
                return conversation.isPinned();
            }
        }
        return false;
    }
}
