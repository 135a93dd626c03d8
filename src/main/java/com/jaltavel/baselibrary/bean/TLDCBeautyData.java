package com.jaltavel.baselibrary.bean;

/** One beauty entry of BeautyConfigBean: its type (the slot it fills) and its default value. */
public class TLDCBeautyData {
    private int type;
    private int defaultValue;

    public int getType() { return type; }

    public int getDefaultValue() { return defaultValue; }
}
