package com.jaltavel.baselibrary.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A system secretary message (the JSON of its IM message): title, content, the words of the
 * content that link somewhere (highlightTextMap: word -> web url or user id), a picture and its
 * link. msgId, timeStamp (seconds) and read are kept by the app.
 */
public class TLDCSystemSecretaryRes {
    private String msgTitle;
    private String msgContent;
    private List<String> highlightText = new ArrayList<>();
    private Map<String, String> highlightTextMap = new HashMap<>();
    private String imgUrl;
    private String imgJumpUrl;
    private long msgId;
    private long timeStamp;
    private boolean read;

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public List<String> getHighlightText() {
        return highlightText;
    }

    public Map<String, String> getHighlightTextMap() {
        return highlightTextMap;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgJumpUrl() {
        return imgJumpUrl;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public String toString() {
        return "TLDCSystemSecretaryRes{msgTitle=" + msgTitle + ", msgId=" + msgId + ", timeStamp=" + timeStamp + "}";
    }
}
