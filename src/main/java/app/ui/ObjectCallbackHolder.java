/*
 * Keeps one static CallBackObj that ImMessageHandler uses to pass on video-call invites. dispatch
 * forwards any object, null included, whenever a callback is set.
 */
package app.ui;

import com.jaltavel.baselibrary.callback.CallBackObj;

public class ObjectCallbackHolder {

    private static CallBackObj callback;

    public static void setCallback(CallBackObj value) {
        callback = value;
    }
    public static void dispatch(Object object) {
        CallBackObj current = callback;
        if (current != null) {
            current.onBack(object);
        }
    }
}
