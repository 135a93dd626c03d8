/*
 * Loads the current user's editable profile in two chained requests and caches each result as JSON
 * in SpCache. fetch runs only while AppConfig2.editInfoNeedRefresh is set and no load is running;
 * a load older than 10 s counts as finished. The detail response is stored under detailInfoKey,
 * and EditInfoCallback then starts the persona fetch with this loader as callback. The loader's
 * onSuccess stores the persona under baseInfoKey, clears the refresh flag and notifies the
 * registered callback, and loadPersona reads that cache back. Failures at either stage are retried
 * every 3 s, and both stages share retryCount.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCEditUserDetailRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.callback.RequestCallback;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.api.PersonaHomeLoader;

import app.media.ActivityStack;
import app.media.AppConfig2;
import app.media.DebugLog;
import app.media.SpCache;

/**
 * 编辑信息
 */
public class UserEditInfoLoader implements RequestCallback {
    /**
     * Last id passed to scheduleRefresh; retry reuses it for the persona stage.
     */
    private long userId = 0;

    private static UserEditInfoLoader instance;
    private static String baseInfoKey = "editBaseInfoKey";
    static String detailInfoKey = "editDetailInfoKey";
    static boolean loading = false;
    /**
     * Shared by both stages. It is reset when a new load starts and when either stage succeeds.
     */
    int retryCount;

    private long lastRequestTime;

    private final PersonaHomeLoader scheduler = new PersonaHomeLoader();

    /**
     * Replaced only by a non-null argument. It is cleared after a final failure or by
     * clearCallback, but is kept after a success.
     */
    RequestCallback callback;

    private UserEditInfoLoader() {

    }

    public static UserEditInfoLoader getInstance() {
        if (instance == null) {
            synchronized (UserEditInfoLoader.class) {
                if (instance == null) {
                    instance = new UserEditInfoLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Example: a load starts at t=0, so a call at t=4 s returns while loading is set. A call at
     * t=12 s finds the load expired, clears loading and starts over.
     */
    private synchronized void startRequest(long userId, RequestCallback requestCallback) {
        if (requestCallback != null) {
            this.callback = requestCallback;
        }
        synchronized (UserEditInfoLoader.class) {
            if (!AppConfig2.editInfoNeedRefresh) {
                return;
            }
            boolean over6secs = isRequestExpired();
            if (over6secs) loading = false;
            if (loading) {
                return;
            }
            retryCount = 0;
            lastRequestTime = System.currentTimeMillis();
            loading = true;
            requestDetail(userId);
        }
    }

    final void scheduleRefresh(long userId) {
        this.userId = userId;
        scheduler.fetchPersona(userId, userId, this);
    }

    final void requestDetail(long userId) {
        ApiRequests.getEditUserDetail(new TLDCEditUserDetailRequest(userId), null,
                new EditInfoCallback(this, userId));
    }

    /**
     * When the argument is empty, falls back to the cached persona. Returns null if both are empty
     * or the JSON does not parse.
     */
    public TLDCPersonaRespond loadPersona(Context context, String userInfoDetail) {
        if (TextUtils.isEmpty(userInfoDetail)) {
            userInfoDetail = SpCache.getInstance().getString(baseInfoKey);
        }
        if (!TextUtils.isEmpty(userInfoDetail)) {
            try {
                return new Gson().fromJson(userInfoDetail, TLDCPersonaRespond.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Persona-stage failure. While retryCount is 0 through 5, a retry runs 3 s later and the count
     * goes up by one. The failure seen with count 6 gives up, so there are seven attempts in all
     * before the callback hears onFail.
     */
    @Override
    public void onFail(String errMsg, int code, int what) {
        if (retryCount > 5) {
            loading = false;
            if (callback != null) {
                callback.onFail(errMsg, code, what);
                callback = null;
            }
            return;
        }
        retryCount++;
        ActivityStack.mainHandler.postDelayed(this::retry, 3000);
    }

    /**
     * The callback gets a null object and code 1; callers read the persona through loadPersona.
     */
    @Override
    public void onSuccess(Object object, String errMsg, int code, int what) {
        DebugLog.logInfo("请求用户 requestEditBase--" + code + "---" + object);
        retryCount = 0;
        loading = false;
        AppConfig2.editInfoNeedRefresh = false;
        String json = new Gson().toJson(object);
        SpCache.getInstance().putString(baseInfoKey, json);
        if (callback != null) {
            callback.onSuccess(null, "", 1, 0);
        }
    }

    public void clearCallback() {
        if (callback != null) {
            callback = null;
        }
    }

    /**
     * After this, loadPersona returns null until a new load succeeds.
     */
    public void clearCache() {
        SpCache.getInstance().putString(baseInfoKey, "");
        SpCache.getInstance().putString(detailInfoKey, "");
    }

    /**
     * Repeats only the persona stage, not the detail request.
     */
    private void retry() {
        scheduleRefresh(userId);
    }

    private boolean isRequestExpired() {
        return System.currentTimeMillis() - lastRequestTime >= 10000;
    }

    public void fetch(long userId) {
        startRequest(userId, null);
    }

    /**
     * Detail stage, with the same retry rule as the loader's onFail, but a retry repeats only the
     * detail request. A success resets the count and starts the persona stage.
     */
    class EditInfoCallback extends ApiCallback {
        final UserEditInfoLoader outer;
        final long userId;

        @Override
        public void onFail(String errMsg, int code, int what) {
            super.onFail(errMsg, code, what);
            if (outer.retryCount > 5) {
                loading = false;
                if (outer.callback != null) {
                    outer.callback.onFail(errMsg, code, what);
                    outer.callback = null;
                }
                return;
            }
            outer.retryCount++;
            ActivityStack.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    outer.requestDetail(userId);
                }
            }, 3000);
        }

        @Override
        public void onSuccess(Object object, String errMsg, int code, int what) {
            super.onSuccess(object, errMsg, code, what);
            outer.retryCount = 0;
            String json = new Gson().toJson(object);
            SpCache.getInstance().putString(detailInfoKey, json);
            outer.scheduleRefresh(userId);
        }

        EditInfoCallback(UserEditInfoLoader outer, long userId) {
            super();
            this.outer = outer;
            this.userId = userId;
        }
    }
}
