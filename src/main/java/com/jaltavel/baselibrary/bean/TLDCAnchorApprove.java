package com.jaltavel.baselibrary.bean;

/**
 * The anchor approval request of ApproveModel (anchorApprove); no caller sets a field yet.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCAnchorApprove {
}
