package com.jaltavel.baselibrary.bean;

/** An IM push (Close_Quick_Match): the quick match offer is withdrawn. */
public class TLDCVideoMatchCancel {
}
