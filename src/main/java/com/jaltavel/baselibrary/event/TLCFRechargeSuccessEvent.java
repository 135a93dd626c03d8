package com.jaltavel.baselibrary.event;

/**
 * Posted when a recharge dialog hears of a successful payment; from is 0 for the quick recharge
 * dialog and 1 for the first-recharge dialog.
 */
public class TLCFRechargeSuccessEvent {
    private final int from;

    public TLCFRechargeSuccessEvent(int from) {
        this.from = from;
    }

    public int getFrom() {
        return from;
    }
}
