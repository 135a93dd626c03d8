/*
 * Keeps one static CallBackObj for IM message info. setCallback replaces it, and dispatchMsg
 * forwards only when both the callback and the info are non-null.
 */
package app.ui;

import com.jaltavel.baselibrary.bean.TLCFImMsgInfo;
import com.jaltavel.baselibrary.callback.CallBackObj;

public class ImMsgCallbackHolder {
    public static CallBackObj callback;

    public static void setCallback(CallBackObj value) {
        callback = value;
    }

    public static void dispatchMsg(TLCFImMsgInfo info) {
        // The local copy keeps a concurrent setCallback(null) from causing a null call.
        CallBackObj current = callback;
        if (current != null && info != null) {
            current.onBack(info);
        }
    }
}
