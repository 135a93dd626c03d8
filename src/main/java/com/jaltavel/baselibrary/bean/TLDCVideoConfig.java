package com.jaltavel.baselibrary.bean;

/**
 * Video price settings from the H5 page, sent on to the server.
 */
public class TLDCVideoConfig {
}
