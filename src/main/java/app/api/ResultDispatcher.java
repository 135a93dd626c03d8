package app.api;

import android.app.Activity;

import com.jaltavel.baselibrary.bean.TLDCHttpResult;

import app.media.DebugLog;

/**
 * Hands a server answer to a RequestCallback2. Code 0 goes to onSuccess with the data, any other
 * code to onFail with the server's message and code. No answer at all (result null, with or
 * without a throwable) goes to onFail with a fixed network message and code 0. The index is passed
 * back unchanged (0 where the call has none), so the caller can match answers to requests. The
 * extra object belongs to the caller and is not sent anywhere.
 */
public class ResultDispatcher {

    static final String NETWORK_ERROR = "网络异常，请稍后重试！";

    public static void dispatch(TLDCHttpResult result, RequestCallback2 callback, String tag, Throwable error, Object extra) {
        dispatchWithIndex(result, callback, tag, error, extra, 0);
    }

    public static void dispatchWithIndex(TLDCHttpResult result, RequestCallback2 callback, String tag, Throwable error, Object extra, int index) {
        if (callback == null) {
            return;
        }
        if (result == null) {
            DebugLog.logInfo(tag + "数据加载失败" + (error != null ? " error:" + error.getMessage() : ""));
            callback.onFail(NETWORK_ERROR, 0, index);
            return;
        }
        if (result.getCode() == 0) {
            callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), index);
        } else {
            DebugLog.logInfo(tag + "数据加载失败:" + result.getMsg());
            callback.onFail(result.getMsg(), result.getCode(), index);
        }
    }

    public static void dispatchIndexed(TLDCHttpResult result, RequestCallback2 callback, String tag, Throwable error, Object extra, int index) {
        dispatchWithIndex(result, callback, tag, error, extra, index);
    }

    public static void dispatchWithPosition(TLDCHttpResult result, RequestCallback2 callback, String tag, Throwable error, Object extra, int position) {
        dispatchWithIndex(result, callback, tag, error, extra, position);
    }

    public static void dispatchWithCode(TLDCHttpResult result, RequestCallback2 callback, String tag, Throwable error, Object extra, int code) {
        dispatchWithIndex(result, callback, tag, error, extra, code);
    }

    /**
     * The activity-bound forms deliver the same way; the activity is the screen that asked.
     */
    public static void dispatchActivity(Activity activity, TLDCHttpResult result, RequestCallback2 callback, String tag, Throwable error, Object extra) {
        dispatch(result, callback, tag, error, extra);
    }

    public static void dispatchOnActivity(Activity activity, TLDCHttpResult result, RequestCallback2 callback, String tag, Throwable error, Object extra) {
        dispatch(result, callback, tag, error, extra);
    }

    public static void dispatchWithActivity(Activity activity, TLDCHttpResult result, RequestCallback2 callback, String tag, Throwable error, Object extra) {
        dispatch(result, callback, tag, error, extra);
    }
}
