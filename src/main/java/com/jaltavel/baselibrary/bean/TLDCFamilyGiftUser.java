package com.jaltavel.baselibrary.bean;

/** One receiver of a family gift: its id, name and avatar. */
public class TLDCFamilyGiftUser {
    private long userId;
    private String name;
    private String avatar;

    public TLDCFamilyGiftUser(long userId, String name, String avatar) {
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
    }

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
