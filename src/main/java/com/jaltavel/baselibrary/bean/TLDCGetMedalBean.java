package com.jaltavel.baselibrary.bean;

/** An IM push (Get_Media): a medal was given to me; the push handler posts it as it comes. */
public class TLDCGetMedalBean {
}
