package com.jaltavel.baselibrary.bean;

/** A hot emote (a Custom_GIF message's "emoteHotImgData"): url its picture; type 1 loads as a plain image. */
public class TLDCEmoteHotImgData {
    public String url;
    public int type;
}
