package app.api;

import com.jaltavel.baselibrary.bean.TLDCHttpResult2;

import app.media.DebugLog;

/**
 * ResultDispatcher's delivery for the status-style answers (TLDCHttpResult2): code 0 to
 * onSuccess, any other code to onFail, no answer to onFail with the network message and code 0.
 */
public class BarResultDispatcher {

    public static void dispatch(TLDCHttpResult2 result, RequestCallback2 callback, String tag, Throwable error) {
        if (callback == null) {
            return;
        }
        if (result == null) {
            DebugLog.logInfo(tag + "数据加载失败" + (error != null ? " error:" + error.getMessage() : ""));
            callback.onFail(ResultDispatcher.NETWORK_ERROR, 0, 0);
            return;
        }
        if (result.getCode() == 0) {
            callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
        } else {
            callback.onFail(result.getMsg(), result.getCode(), 0);
        }
    }
}
