package com.jaltavel.baselibrary.bean;

/**
 * Automatic greeting request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCSendChatUpHttpResultV2 {
}
