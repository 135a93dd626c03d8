package com.jaltavel.baselibrary.bean;

/**
 * Room state answer of the room sync call.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCRoomCreateRsp {
}
