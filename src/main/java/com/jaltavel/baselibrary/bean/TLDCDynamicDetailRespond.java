package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * A post's detail: a its author, b the post, c its comments (newest first), d how many.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCDynamicDetailRespond {
    private TLDCDynamicDetailUserInfo a;
    private TLDCDynamicDetailDynamicInfo b;
    private List<TLDCDynamicDetailCommentInfo> c;
    private int d;

    public TLDCDynamicDetailUserInfo getA() {
        return a;
    }

    public TLDCDynamicDetailDynamicInfo getB() {
        return b;
    }

    public List<TLDCDynamicDetailCommentInfo> getC() {
        return c;
    }

    public int getD() {
        return d;
    }

}
