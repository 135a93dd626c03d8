package com.jaltavel.baselibrary.bean;

/** The greeting settings list (server JSON); its callers read no field. */
public class TLDCHelloCfgList {
}
