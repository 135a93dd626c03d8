package com.jaltavel.baselibrary.bean;

/**
 * One love story of the home carousel: its picture (or, without one, its video cover), the two
 * lovers' small pictures, title, text and progress.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCLoveStoryEnterInfoDetail {
    private String image;
    private String videoCover;
    private String smallImage1;
    private String smallImage2;
    private String title;
    private String content;
    private String progress;

    public String getImage() {
        return image;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getSmallImage1() {
        return smallImage1;
    }

    public String getSmallImage2() {
        return smallImage2;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getProgress() {
        return progress;
    }

    @Override
    public String toString() {
        return "TLDCLoveStoryEnterInfoDetail{title=" + title + ", progress=" + progress + "}";
    }
}
