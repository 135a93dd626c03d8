package com.jaltavel.baselibrary.bean;

/**
 * Request body of the family member lists.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCFamilyMemberRequest {
}
