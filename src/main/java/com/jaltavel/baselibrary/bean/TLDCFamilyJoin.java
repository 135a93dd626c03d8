package com.jaltavel.baselibrary.bean;

/** An IM push (FAMILY_DRESS, LIVE_DRESS): someone joined a family or a live room, with a floating banner. */
public class TLDCFamilyJoin {
    public boolean isLive;
}
