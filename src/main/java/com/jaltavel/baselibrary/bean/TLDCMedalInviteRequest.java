package com.jaltavel.baselibrary.bean;

/**
 * Request body of the intimacy medal invite.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCMedalInviteRequest {
}
