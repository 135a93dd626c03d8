package com.jaltavel.baselibrary.bean;

/** An IM push (IntimacyWarmUp): an intimacy warm-up; the push handler posts it as it comes. */
public class TLDCIntimacyWarmUpMessage {
}
