package com.jaltavel.baselibrary.bean;

/**
 * A member of a family's home list: picture, name and identity in the family.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCFamilyHomeMember {
    private String userHeadImg;
    private String userName;
    private int identity_type;

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public String getUserName() {
        return userName;
    }

    public int getIdentity_type() {
        return identity_type;
    }
}
