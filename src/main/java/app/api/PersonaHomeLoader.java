/*
 * Requests a persona's home page data and passes the reply to the caller's RequestCallback,
 * allowing one request at a time across all instances. fetchPersona checks the ids and gates on
 * the static loading flag, which expires after ten seconds. The handler in requestPersona clears
 * the flag and forwards the reply with 0 as the last argument.
 */
package app.api;

import com.jaltavel.baselibrary.bean.TLDCPersonaRequest;
import com.jaltavel.baselibrary.callback.RequestCallback;

import app.media.DebugLog;

import zyxd.ycm.live.mvp.presenter.FindPresenter;

/**
 * 个人主页管理
 */
public class PersonaHomeLoader {
    /**
     * Static and shared by every instance, while lastRequestTime is per instance: a fresh instance
     * starts at 0, so its first call always clears this flag.
     */
    private static boolean loading;
    private long lastRequestTime;
    //请求过期时间
    private final static long expiredTime = 10000;

    private void requestPersona(long userId, long requestId, RequestCallback requestCallback) {
        FindPresenter presenter = new FindPresenter();
        presenter.requestPersonaInfo(new TLDCPersonaRequest(userId, requestId), new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int arg) {
                super.onFail(msg, code, arg);
                loading = false;
                if (requestCallback != null) {
                    // The tag from the reply is replaced by 0 before forwarding.
                    requestCallback.onFail(msg, code, 0);
                }
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int arg) {
                super.onSuccess(data, msg, code, arg);
                loading = false;
                if (requestCallback != null) {
                    requestCallback.onSuccess(data, msg, code, 0);
                }
            }
        });
    }

    /**
     * 个人主页数据获取
     *
     * @param baseRequestId   用户自己id
     * @param requestId       接口返回目标数据id
     * @param requestCallback 回调
     */
    public synchronized void fetchPersona(long baseRequestId, long requestId, RequestCallback requestCallback) {
        synchronized (PersonaHomeLoader.class) {
            // Non-positive ids return without calling the callback at all.
            if (baseRequestId <= 0 || requestId <= 0) {
                return;
            }
            if (isTimedOut()) {
                //如果超时，直接进行处理
                loading = false;
            }
            // The callback of an ignored call is never invoked; only the in-flight request's own
            // callback gets a result.
            if (loading) {
                //正在请求数据，直接忽略
                DebugLog.logInfo("正在获取个人主页信息");
                return;
            }
            lastRequestTime = System.currentTimeMillis();
            loading = true;
            requestPersona(baseRequestId, requestId, requestCallback);
        }
    }

    /**
     * 超时判断
     */
    private boolean isTimedOut() {
        return (System.currentTimeMillis() - lastRequestTime) >= expiredTime;
    }
}
