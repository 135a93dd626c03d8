package app.api;

import com.jaltavel.baselibrary.bean.TLDCHttpResult;

/**
 * ResultDispatcher's delivery without an extra object or index.
 */
public class SimpleDispatcher {

    public static void dispatch(TLDCHttpResult result, RequestCallback2 callback, String tag, Throwable error) {
        ResultDispatcher.dispatch(result, callback, tag, error, null);
    }
}
