package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * Answer of the album list: a = url prefix, b = file names, c = file names still under audit,
 * data = the like state of each photo.
 * A photo's full url is a + userId + "_" + name.
 */
public class TLDCPicOrVideoList {
    private String a;
    private List<String> b;
    private List<String> c;
    private List<TLDCVideoImageLikeInfo> data;

    public String getA() {
        return a;
    }

    public List<String> getB() {
        return b;
    }

    public List<String> getC() {
        return c;
    }

    public List<TLDCVideoImageLikeInfo> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "TLDCPicOrVideoList{a=" + a
                + ", b=" + b
                + ", c=" + c + "}";
    }
}
