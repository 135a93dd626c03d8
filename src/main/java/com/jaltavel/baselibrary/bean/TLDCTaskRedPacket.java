package com.jaltavel.baselibrary.bean;

/** An IM push (TaskRedPacket): a red packet for every page; the push handler posts it as it comes. */
public class TLDCTaskRedPacket {
}
