package com.jaltavel.baselibrary.bean;

/**
 * Video price settings from the H5 page (e.g. videoPrice, voicePrice), kept as the page wrote them
 * and sent on to the server.
 */
public class TLDCVideoConfig extends java.util.LinkedHashMap<String, com.google.gson.JsonElement> {
}
