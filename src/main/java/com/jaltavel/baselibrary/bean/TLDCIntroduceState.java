package com.jaltavel.baselibrary.bean;

/**
 * The voice introduction under review (introduceCheck): content the voice id, imagePath its file,
 * state 0 under review, 1 passed, 2 refused. Server response data, parsed from JSON by Gson.
 */
public class TLDCIntroduceState {
    private String content;
    private String imagePath;
    private int state;

    public String getContent() { return content; }
    public String getImagePath() { return imagePath; }
    public int getState() { return state; }
}
