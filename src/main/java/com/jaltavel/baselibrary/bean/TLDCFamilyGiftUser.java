package com.jaltavel.baselibrary.bean;

/** One receiver of a gift (the list only counts them). */
public class TLDCFamilyGiftUser {
}
