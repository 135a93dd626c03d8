package com.jaltavel.baselibrary.bean;

/**
 * Request body for uploading a love story.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCLoveStoryRequest {
}
