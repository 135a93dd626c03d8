/*
 * Forwards to ResultDispatcher: dispatch passes index 0, and dispatchIndexed passes the caller's
 * index through.
 */
package app.api;

import com.jaltavel.baselibrary.bean.TLDCHttpResult;

/**
 * Same delivery rules as ResultDispatcher.
 */
public class CallbackDispatcher {

    public static void dispatch(TLDCHttpResult result, RequestCallback2 callback, String tag, Throwable error, Object extra) {
        ResultDispatcher.dispatch(result, callback, tag, error, extra);
    }

    public static void dispatchIndexed(TLDCHttpResult result, RequestCallback2 callback, String tag, Throwable error, Object extra, int index) {
        // The index comes back unchanged in onSuccess or onFail.
        ResultDispatcher.dispatchWithIndex(result, callback, tag, error, extra, index);
    }
}
