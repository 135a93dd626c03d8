/*
 * Holds static forwarders to ResultDispatcher and no state. It is not itself a RequestCallback2.
 */
package app.api;

import android.app.Activity;

import com.jaltavel.baselibrary.bean.TLDCHttpResult;

/**
 * Same delivery rules as ResultDispatcher.
 */
public class RequestCallback {

    public static void deliver(TLDCHttpResult result, RequestCallback2 callback, String tag, Throwable error, Object extra) {
        ResultDispatcher.dispatch(result, callback, tag, error, extra);
    }

    public static void deliverToActivity(Activity activity, TLDCHttpResult result, RequestCallback2 callback, String tag, Throwable error, Object extra) {
        // The activity is passed on, but ResultDispatcher delivers exactly as in deliver.
        ResultDispatcher.dispatchWithActivity(activity, result, callback, tag, error, extra);
    }
}
