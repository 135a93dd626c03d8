package com.jaltavel.baselibrary.bean;

/**
 * Request body of an accost or quick reply to one user.
 * Server JSON (Gson); nothing in the build builds one, so it holds no field yet.
 */
public class TLDCQuickAccostToUserRequest {
}
