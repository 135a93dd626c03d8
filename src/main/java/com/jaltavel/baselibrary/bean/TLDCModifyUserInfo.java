package com.jaltavel.baselibrary.bean;

/**
 * Request body for editing the user info.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCModifyUserInfo {
}
