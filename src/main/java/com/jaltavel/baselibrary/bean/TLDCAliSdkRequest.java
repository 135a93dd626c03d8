/*
 * Holds the one user id this request sends; it stays 0 until setUserId is called.
 */
package com.jaltavel.baselibrary.bean;

/**
 * Request body of the Aliyun real-name authentication.
 */
public class TLDCAliSdkRequest {
    private long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "TLDCAliSdkRequest{userId=" + userId + "}";
    }
}
