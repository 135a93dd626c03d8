package com.jaltavel.baselibrary.bean;

/** An IM push (CallInterrupt): a video call was interrupted; the push handler posts its body. */
public class TLDCCallInterrupt {
    public Object body;
}
