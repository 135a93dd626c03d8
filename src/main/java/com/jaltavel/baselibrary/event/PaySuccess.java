package com.jaltavel.baselibrary.event;

/**
 * Posted when a payment has been confirmed as paid.
 */
public class PaySuccess {
}
