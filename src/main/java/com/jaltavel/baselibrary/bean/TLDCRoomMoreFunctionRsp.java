package com.jaltavel.baselibrary.bean;

/** The voice room's more-function menu (moreFunction); the callers read no field. Server JSON (Gson). */
public class TLDCRoomMoreFunctionRsp {
}
