package com.jaltavel.baselibrary.bean;

/**
 * Answer of the exit-room call.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCRoomFinishRep {
}
