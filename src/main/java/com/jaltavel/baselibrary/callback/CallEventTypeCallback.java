package com.jaltavel.baselibrary.callback;

import com.jaltavel.baselibrary.eventbus.TLCFEventCallData;

/**
 * Receives a call event (invite, cancel, hang-up...) parsed from an IM message.
 */
public interface CallEventTypeCallback {
    void back(TLCFEventCallData data);
}
