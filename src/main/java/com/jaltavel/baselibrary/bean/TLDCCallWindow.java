package com.jaltavel.baselibrary.bean;

/** An IM push (Call_Window): a dialog on the call page; the push handler posts it as it comes. */
public class TLDCCallWindow {
}
