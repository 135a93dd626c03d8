package com.jaltavel.baselibrary.bean;

/** An IM push (QUICK_MATCH_PUSH): a quick video match offer; the push handler posts it as it comes. */
public class TLDCVideoMatchBean {
}
