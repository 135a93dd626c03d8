package com.tencent.imsdk.conversation;

import java.util.List;

/** One batch of user ids whose intimacy is fetched in one request; state 0 waiting, 1 sent. */
public class IntimacyTaskInfo {
    private int taskState;
    private List<String> userIdList;

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public List<String> getUserIdList() {
        return userIdList;
    }

    public void setUserIdList(List<String> userIdList) {
        this.userIdList = userIdList;
    }
}
