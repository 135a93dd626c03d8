package com.jaltavel.baselibrary.bean;

/**
 * The like state of one album photo (TLDCPicOrVideoList data). Server response data, parsed from
 * JSON by Gson; the album only hands it on to the photo viewer.
 */
public class TLDCVideoImageLikeInfo {
}
