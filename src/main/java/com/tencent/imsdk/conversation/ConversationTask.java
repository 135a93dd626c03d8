package com.tencent.imsdk.conversation;

import java.util.List;

/** One queued batch of conversations whose users' friend info is asked for. */
public class ConversationTask {
    private List<Conversation> dataList;

    public List<Conversation> getDataList() {
        return dataList;
    }

    public void setDataList(List<Conversation> dataList) {
        this.dataList = dataList;
    }
}
