package com.jaltavel.baselibrary.bean;

/**
 * Answer of the screenshot check (getcheckVideoCall); its caller reads no field.
 */
public class TLDCCallVideoJP {
}
