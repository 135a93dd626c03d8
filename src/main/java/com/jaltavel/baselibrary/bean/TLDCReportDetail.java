package com.jaltavel.baselibrary.bean;

import java.io.Serializable;

/**
 * One report (getReportInfo): time when it was made (also its id), state 0 in progress / 1 handled,
 * title and content, images ('#'-joined), name the reported user. Server JSON, parsed by Gson.
 */
public class TLDCReportDetail implements Serializable {
    private String time;
    private int state;
    private String title;
    private String content;
    private String images;
    private String name;

    public String getTime() { return time; }
    public int getState() { return state; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getImages() { return images; }
    public String getName() { return name; }
}
