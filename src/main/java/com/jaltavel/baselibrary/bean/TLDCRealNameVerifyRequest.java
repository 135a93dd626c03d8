package com.jaltavel.baselibrary.bean;

/**
 * The real-name verification request of ApproveModel (realNameVerify); no caller sets a field yet.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCRealNameVerifyRequest {
}
