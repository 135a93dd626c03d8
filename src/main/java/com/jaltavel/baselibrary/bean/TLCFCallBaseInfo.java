package com.jaltavel.baselibrary.bean;

/**
 * Call payload of an IM message (call type and call action).
 * A field missing from the JSON stays -1, which the caller treats as invalid data.
 */
public class TLCFCallBaseInfo {
    private int imCallType = -1;
    private int imActionType = -1;

    public int getImCallType() {
        return imCallType;
    }

    public int getImActionType() {
        return imActionType;
    }

    @Override
    public String toString() {
        return "TLCFCallBaseInfo{imCallType=" + imCallType
                + ", imActionType=" + imActionType + "}";
    }
}
