package com.jaltavel.baselibrary.bean;

/**
 * Batch accost request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCSendChatUpUser2 {
}
