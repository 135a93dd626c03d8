package com.jaltavel.baselibrary.bean;

/**
 * One user of the daily "today fate" list: a user id, avatar, name, location, and e the
 * selection (0 selected, any other value not selected).
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCChatUpUser2 {
    private long a;
    private String avatar;
    private String name;
    private String location;
    private int e;

    public long getA() {
        return a;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public int getE() {
        return e;
    }

    public void setE(int e) {
        this.e = e;
    }

    @Override
    public String toString() {
        return "TLDCChatUpUser2"
                + "{a=" + a
                + ", avatar=" + avatar
                + ", name=" + name
                + ", location=" + location
                + ", e=" + e
                + "}";
    }
}
