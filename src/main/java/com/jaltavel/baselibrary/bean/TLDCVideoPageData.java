package com.jaltavel.baselibrary.bean;

import java.io.Serializable;

/**
 * A video to show on the full-screen video page (VideoPageHelper): its path.
 */
public class TLDCVideoPageData implements Serializable {
    private String videoPath;

    public String getVideoPath() {
        return videoPath;
    }
}
