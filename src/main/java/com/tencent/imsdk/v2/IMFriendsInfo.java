/*
 * A plain holder of four flags about one friend; each starts false until its setter runs, and only
 * vip and sVip have getters.
 */
package com.tencent.imsdk.v2;

/**
 * 好友信息：聊过天、视频过、vip、svip 标记（来自好友及用户自定义字段）
 */
public class IMFriendsInfo {

    private boolean hasTalk;
    private boolean hasVideo;
    private boolean vip;
    /**
     * The two VIP flags are set separately; nothing here ties one to the other.
     */
    private boolean sVip;

    public void setHasTalk(boolean hasTalk) {
        this.hasTalk = hasTalk;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isSVip() {
        return sVip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setSVip(boolean sVip) {
        this.sVip = sVip;
    }
}
