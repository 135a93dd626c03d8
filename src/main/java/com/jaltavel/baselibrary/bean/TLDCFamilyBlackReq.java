package com.jaltavel.baselibrary.bean;

/**
 * Request body for blacklisting / muting a family member.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCFamilyBlackReq {
}
