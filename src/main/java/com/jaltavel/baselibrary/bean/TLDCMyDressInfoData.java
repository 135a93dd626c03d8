package com.jaltavel.baselibrary.bean;

/**
 * The dress-up info handed to a DressInfoListener (no listener reads a field of it).
 */
public class TLDCMyDressInfoData {
}
