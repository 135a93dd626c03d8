/*
 * Adapts the RequestCallback contract to one of three callback shapes, chosen by which constructor
 * was used. onFail and onSuccess forward the code and message to whichever field is set, adding
 * the request id and the payload where that shape accepts them. Each constructor sets at most one
 * field, so at most one callback fires per call. With the no-argument constructor both methods do
 * nothing beyond the logging in onFail.
 */
package com.jaltavel.baselibrary.utils.http;

import com.jaltavel.baselibrary.callback.RequestCallback;

import app.media.DebugLog;

public class XRequestBack implements RequestCallback {

    private CallbackIntString callbackStrInt ;
    private CallbackStringIntInt callbackStrIntInt ;
    private CallbackObjectStrIntInt callbackObjStrIntInt ;


    @Override
    public void onFail(String msg, int code,int requestId) {
        DebugLog.logInfo( "当前登录返回信息:" + code + " msg:" + msg);
        // codes 2 and 7 are not passed on to the callbacks
        if (code == 2 || code==7) {
            return;
        }

        // Fields are checked in declaration order; on failure the object-taking callback receives
        // null in place of data.
        if (callbackStrInt != null) {
            callbackStrInt.onCallback(code, msg);
        } else if (callbackStrIntInt != null) {
            callbackStrIntInt.onCallback(msg, code,requestId);
        } else if (callbackObjStrIntInt != null) {
            callbackObjStrIntInt.onCallback(null, msg, code,requestId);
        }
    }

    @Override
    public void onSuccess(Object data, String msg, int code ,int requestId) {
        // Success forwards code and msg unchanged, and only the object-taking shape receives the
        // data.
        if (callbackStrInt != null) {
            callbackStrInt.onCallback(code, msg);
        } else if (callbackStrIntInt != null) {
            callbackStrIntInt.onCallback(msg, code,requestId);
        } else if (callbackObjStrIntInt != null) {
            callbackObjStrIntInt.onCallback(data, msg, code,requestId);
        }
    }

    public XRequestBack() {
    }

    public XRequestBack(CallbackIntString callbackStrInt) {
        this.callbackStrInt = callbackStrInt;
    }

    public XRequestBack(CallbackStringIntInt callbackStrIntInt) {
        this.callbackStrIntInt = callbackStrIntInt;
    }

    public XRequestBack(CallbackObjectStrIntInt callbackObjStrIntInt) {
        this.callbackObjStrIntInt = callbackObjStrIntInt;
    }
}
