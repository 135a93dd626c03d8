// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// a conversation as the app's list keeps it: the SDK-internal Conversation it wraps (peer, last
// message, unread count, pin, key) and what the app adds to a row (who sent last, intimacy,
// VIP, guard, online and same-city marks, fixed row type).
package com.tencent.imsdk.conversation;

import com.jaltavel.baselibrary.bean.TLDCIntimacyLevelInfo;
import com.tencent.imsdk.message.Message;

public class IMConversation {
    private Conversation conversation;
    private long unreadMessageCount;
    private int isSender;
    private int fixedType;
    private boolean sameCity;
    private String userCoverIcon;
    private String avatar;
    private String nickname;
    private boolean vip;
    private boolean sVip;
    private boolean hasTalk;
    private boolean hasVideo;
    private long intimacyNum;
    private int guardState;
    private String intimacyName;
    private boolean isHide;
    private boolean online;
    private boolean hasVideoShow;
    private TLDCIntimacyLevelInfo intimacyLevelInfo;

    public IMConversation() {
    }

    public IMConversation(String c2cUserID, long unreadMessageCount, Message lastMessage) {
        this.conversation = new Conversation(c2cUserID, c2cUserID, "", lastMessage, unreadMessageCount, false);
        this.unreadMessageCount = unreadMessageCount;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
        this.unreadMessageCount = conversation == null ? 0 : conversation.getUnreadMessageCount();
    }

    public Conversation getConversation() {
        return conversation;
    }

    public ConversationKey getConversationKey() {
        return conversation == null ? null : conversation.getConversationKey();
    }

    public String getC2cUserID() {
        return conversation == null ? null : conversation.getC2cUserID();
    }

    public String getC2cNickname() {
        return conversation == null ? null : conversation.getC2cNickname();
    }

    public String getC2cFaceUrl() {
        return conversation == null ? null : conversation.getC2cFaceUrl();
    }

    public String getGroupID() {
        return conversation == null ? null : conversation.getGroupID();
    }

    public Message getLastMessage() {
        return conversation == null ? null : conversation.getLastMessage();
    }

    public long getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public boolean isPinned() {
        return conversation != null && conversation.isPinned();
    }

    public long getOrderKey() {
        return conversation == null ? 0 : conversation.getOrderKey();
    }

    /** 0 not known yet, 1 the last message is the user's own, 2 the other side's. */
    public int getIsSender() {
        return isSender;
    }

    public void setIsSender(int isSender) {
        this.isSender = isSender;
    }

    public int getFixedType() {
        return fixedType;
    }

    public void setFixedType(int fixedType) {
        this.fixedType = fixedType;
    }

    public boolean isSameCity() {
        return sameCity;
    }

    public void setSameCity(boolean sameCity) {
        this.sameCity = sameCity;
    }

    public String getUserCoverIcon() {
        return userCoverIcon;
    }

    public void setUserCoverIcon(String userCoverIcon) {
        this.userCoverIcon = userCoverIcon;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isSVip() {
        return sVip;
    }

    public void setSVip(boolean sVip) {
        this.sVip = sVip;
    }

    public boolean isHasTalk() {
        return hasTalk;
    }

    public void setHasTalk(boolean hasTalk) {
        this.hasTalk = hasTalk;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public long getIntimacyNum() {
        return intimacyNum;
    }

    public void setIntimacyNum(long intimacyNum) {
        this.intimacyNum = intimacyNum;
    }

    public int getGuardState() {
        return guardState;
    }

    public void setGuardState(int guardState) {
        this.guardState = guardState;
    }

    public String getIntimacyName() {
        return intimacyName;
    }

    public void setIntimacyName(String intimacyName) {
        this.intimacyName = intimacyName;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setIsHide(boolean isHide) {
        this.isHide = isHide;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isHasVideoShow() {
        return hasVideoShow;
    }

    public void setHasVideoShow(boolean hasVideoShow) {
        this.hasVideoShow = hasVideoShow;
    }

    public TLDCIntimacyLevelInfo getIntimacyLevelInfo() {
        return intimacyLevelInfo;
    }

    public void setIntimacyLevelInfo(TLDCIntimacyLevelInfo intimacyLevelInfo) {
        this.intimacyLevelInfo = intimacyLevelInfo;
    }
}
