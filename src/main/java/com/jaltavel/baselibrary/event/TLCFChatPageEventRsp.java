package com.jaltavel.baselibrary.event;

/**
 * EventBus event for the chat page, received by web pages that host chat features.
 */
public class TLCFChatPageEventRsp {
}
