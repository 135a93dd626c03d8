package com.jaltavel.baselibrary.bean;

/** An IM push (floatingScreen): a floating banner over every page; the push handler posts it as it comes. */
public class TLDCFloatingScreen {
}
