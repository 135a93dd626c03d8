package com.jaltavel.baselibrary.bean;

/**
 * One prop of the user's prop list.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCMyPropBeanInfo {
}
