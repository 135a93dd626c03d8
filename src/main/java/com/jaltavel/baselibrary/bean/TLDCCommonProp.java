package com.jaltavel.baselibrary.bean;

/** An IM push (CommonProp): a prop was given to me; the push handler posts it as it comes. */
public class TLDCCommonProp {
}
