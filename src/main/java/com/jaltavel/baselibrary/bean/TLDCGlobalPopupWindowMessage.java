package com.jaltavel.baselibrary.bean;

/** An IM push (GlobalPopupWindow): a red packet's reward popup; the push handler posts it as it comes. */
public class TLDCGlobalPopupWindowMessage {
}
