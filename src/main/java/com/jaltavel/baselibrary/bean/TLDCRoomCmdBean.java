package com.jaltavel.baselibrary.bean;

/**
 * A voice-room command pushed as JSON; RoomCmdParser (no caller) parses it. The first commit names
 * none of its fields.
 */
public class TLDCRoomCmdBean {
}
