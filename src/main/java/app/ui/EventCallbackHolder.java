/*
 * Keeps one static CallEventTypeCallback and forwards call-event data to it. A later setCallback
 * replaces the earlier one, and dispatchEvent drops the event when either the callback or the data
 * is null.
 */
package app.ui;

import com.jaltavel.baselibrary.callback.CallEventTypeCallback;
import com.jaltavel.baselibrary.eventbus.TLCFEventCallData;

public class EventCallbackHolder {
    public static CallEventTypeCallback callback;

    public static void setCallback(CallEventTypeCallback value) {
        callback = value;
    }

    public static void dispatchEvent(TLCFEventCallData data) {
        // Reads the field once, so a concurrent setCallback(null) cannot null it between the check
        // and the call.
        CallEventTypeCallback current = callback;
        if (current != null && data != null) {
            current.back(data);
        }
    }
}
