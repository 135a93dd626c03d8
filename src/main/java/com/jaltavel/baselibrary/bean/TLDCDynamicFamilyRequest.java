/*
 * Holds the family id and user id for the family dynamics list; no constructor argument or setter
 * assigns them, so both start at 0.
 */
package com.jaltavel.baselibrary.bean;

/**
 * Request body of the family dynamics list.
 */
public class TLDCDynamicFamilyRequest {
    private long familyId;
    private long userId;

    public long getFamilyId() {
        return familyId;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "TLDCDynamicFamilyRequest{familyId=" + familyId
                + ", userId=" + userId + "}";
    }
}
