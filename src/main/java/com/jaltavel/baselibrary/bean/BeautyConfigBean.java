package com.jaltavel.baselibrary.bean;

import java.util.List;

/** The beauty defaults the server hands out (getBeautyConfig): the beauty, makeup and filter entries. */
public class BeautyConfigBean {
    private List<TLDCBeautyData> beautyList;
    private List<TLDCBeautyData> beautyMakeupList;
    private List<TLDCBeautyData> beautyFilterList;

    public List<TLDCBeautyData> getBeautyList() { return beautyList; }

    public List<TLDCBeautyData> getBeautyMakeupList() { return beautyMakeupList; }

    public List<TLDCBeautyData> getBeautyFilterList() { return beautyFilterList; }
}
