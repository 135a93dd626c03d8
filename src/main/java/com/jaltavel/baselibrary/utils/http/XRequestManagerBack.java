/*
 * Turns a parsed TLDCHttpResult into a call on an XRequestBack. A null result means the request
 * produced nothing and is reported as a failure with code 0. A result code of 0 is success,
 * carrying the result's data and message. Any other code is a failure carrying the server's
 * message and code. The three overloads repeat this logic and differ in the request id they pass
 * and in which DebugLog method records failures.
 */
package com.jaltavel.baselibrary.utils.http;

import android.app.Activity;

import com.jaltavel.baselibrary.bean.TLDCHttpResult;

import app.media.AppUtils;
import app.media.DebugLog;

public class XRequestManagerBack {

    /**
     * Every call here sends request id 0, so callers that need to tell requests apart use the
     * requestId overload instead.
     */
    protected static void callback(TLDCHttpResult result, XRequestBack callback, String tag, Throwable error, Object obj) {
        // A null result, for example from a failed network call, yields onFail with code 0;
        // XRequestBack drops only codes 2 and 7, so this failure is passed on to the wrapped
        // callback if one is set.
        if (result == null) {
            if (callback != null) {
                String logInfo = tag + "数据加载失败";
                if (error != null) {
                    logInfo += " error:" + error.getMessage();
                    // The flow log is written only when a Throwable exists, while the info log
                    // below is written either way.
                    DebugLog.logFlow("錯誤1：" + logInfo);
                }
                DebugLog.logInfo(logInfo);
                callback.onFail("网络异常，请稍后重试！", 0,0);
            }
            return;
        }
        // Code 0 is the only success code; for example, a result with code 7 goes to onFail, where
        // XRequestBack then discards it.
        if (result.getCode() == 0) {
            if (callback != null) {
                DebugLog.logInfo(tag + "数据加载成功：" + result.toString());
                callback.onSuccess(result.getData(), result.getMsg(), result.getCode(),0);
            }
        } else {
            if (callback != null) {
                String logInfo = tag + "数据加载失败:" + result.getMsg();
                if (error != null) {
                    logInfo += " error:" + error.getMessage();
                }
                DebugLog.logFlow("錯誤2：" + logInfo);
                callback.onFail(result.getMsg(), result.getCode(),0);
            }
        }
    }
    //自帶接口編號
    protected static void callback(TLDCHttpResult result, XRequestBack callback, String tag, Throwable error, Object obj,int requestId) {
        if (result == null) {
            if (callback != null) {
                String logInfo = tag + "数据加载失败";
                if (error != null) {
                    logInfo += " error:" + error.getMessage();
                    DebugLog.logFlow("錯誤1：" + logInfo);
                }
                DebugLog.logInfo(logInfo);
                // Even in this overload, a null result reports request id 0 rather than the
                // caller's requestId.
                callback.onFail("网络异常，请稍后重试！", 0, 0);
            }
            return;
        }
        if (result.getCode() == 0) {
            if (callback != null) {
                DebugLog.logInfo(tag + "数据加载成功：" + result.toString());
                callback.onSuccess(result.getData(), result.getMsg(), result.getCode(),requestId);
            }
        } else {
            if (callback != null) {
                String logInfo = tag + "数据加载失败:" + result.getMsg();
                if (error != null) {
                    logInfo += " error:" + error.getMessage();
                }
                DebugLog.logFlow("錯誤2：" + logInfo);
                callback.onFail(result.getMsg(), result.getCode(), requestId);
            }
        }
    }

    /**
     * Server failures here are logged with logInfo rather than logFlow, and requestId is always 0.
     */
    protected static void callback(Activity activity, TLDCHttpResult result, XRequestBack callback, String tag, Throwable error, Object obj) {
        // When the result is null and an error exists, the error is recorded only through logInfo,
        // since this branch makes no flow-log call.
        if (result == null) {
            if (callback != null) {
                String  logInfo = tag + "数据加载失败";
                if (error != null) {
                    logInfo += " error:" + error.getMessage();
                }
                DebugLog.logInfo(logInfo);
                callback.onFail("网络异常，请稍后重试！", 0, 0);
            }
            return;
        }
        if (result.getCode() == 0) {
            if (callback != null) {
                DebugLog.logInfo(tag + "数据加载成功：" + result.toString());
                callback.onSuccess(result.getData(), result.getMsg(), result.getCode(),0);
            }
        } else {
            if (callback != null) {
                String logInfo = tag + "数据加载失败:" + result.getMsg();
                if (error != null) {
                    logInfo += " error:" + error.getMessage();
                }
                DebugLog.logInfo(logInfo);
                callback.onFail(result.getMsg(), result.getCode(),0);
            }
        }
    }
}
