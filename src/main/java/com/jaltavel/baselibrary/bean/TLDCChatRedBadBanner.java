package com.jaltavel.baselibrary.bean;

/**
 * The chat list's own banner: image its picture url, type what a tap opens (7 profile editor, 15 real-person
 * verification, 3 a chat).
 */
public class TLDCChatRedBadBanner {
    private String image;
    private int type;

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }
}
