// Stand-in for the one-key phone login SDK (a carrier sign-in service: not served, and its
// servers can't be had). It plays the carrier: the SIM's number is pre-fetched masked; asking for a
// login token opens the SDK's authorisation page, and the user's tap on its login button (played
// by a test or a try: tapLogin) hands out a fresh token that the carrier vouches for to the app's
// server (the stand-in server's Store links the token to the account of that number). The SIM is
// set by insertSim; without one, the pre-fetch fails as on a device with no mobile SIM.
// Answers arrive on the main thread.
package app.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import app.listener.Supplier;
import server.Store;

public class ExternalSdk {
    /** A number was pre-fetched. */
    public static final int CODE_PRE_NUMBER_OK = 1022;
    /** A login token was handed out. */
    public static final int CODE_TOKEN_OK = 1000;
    /** Not initialised, or no number pre-fetched yet. */
    public static final int CODE_NOT_READY = 1023;
    /** No SIM (no mobile network to ask the carrier). */
    public static final int CODE_NO_SIM = 1032;

    /** Receives the SDK's answers: a code and a JSON result. */
    public interface ResultListener {
        void onResult(int code, String result);
    }

    /** Receives what the user does on the SDK's authorisation page. */
    public interface ActionListener {
        void onAction(int type, int code, String message);
    }

    /** The look of the authorisation page. */
    public static class UiConfig {
    }

    private static final ExternalSdk INSTANCE = new ExternalSdk();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile String simNumber;

    private String appId;
    private String preFetched;
    private Supplier presenter;
    private ActionListener actionListener;
    private boolean authPageOpen;
    private ResultListener tokenListener;

    public static ExternalSdk getInstance() {
        return INSTANCE;
    }

    /** Stand-in only: the number of the device's SIM (null = no SIM); the SDK starts over. */
    public static void insertSim(String number) {
        simNumber = number;
        synchronized (INSTANCE) {
            INSTANCE.preFetched = null;
            INSTANCE.authPageOpen = false;
            INSTANCE.tokenListener = null;
        }
    }

    public synchronized void init(Context context, String appId) {
        this.appId = TextUtils.isEmpty(appId) ? null : appId;
    }

    public synchronized void preGetNumber(ResultListener listener) {
        String number = simNumber;
        if (appId == null) {
            answer(listener, CODE_NOT_READY, message("SDK未初始化"));
        } else if (TextUtils.isEmpty(number)) {
            answer(listener, CODE_NO_SIM, message("未检测到SIM卡"));
        } else {
            preFetched = number;
            answer(listener, CODE_PRE_NUMBER_OK, operator(true));
        }
    }

    public synchronized void bindPresenter(Supplier holder) {
        this.presenter = holder;
    }

    public synchronized void setAuthListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /** Opens the authorisation page; listener hears the token once the user taps its login. */
    public synchronized void getLoginToken(UiConfig config, ResultListener listener) {
        if (preFetched == null) {
            answer(listener, CODE_NOT_READY, message("请先预取号"));
            return;
        }
        authPageOpen = true;
        tokenListener = listener;
    }

    /**
     * Stand-in only: the user's tap on the authorisation page's login button. A fresh token for the
     * pre-fetched number; the carrier tells the app server which account it stands for (an
     * account is opened for a number seen the first time). False when no page is open.
     */
    public synchronized boolean tapLogin() {
        if (!authPageOpen || tokenListener == null) {
            return false;
        }
        ResultListener listener = tokenListener;
        tokenListener = null;
        String token = UUID.randomUUID().toString().replace("-", "");
        Store store = Store.get();
        synchronized (store) {
            Store.User user = store.byPhone(preFetched);
            if (user == null) {
                user = store.newUser();
                user.phone = preFetched;
            }
            store.linkSignInCode("onekey", token, user.id);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (actionListener != null) {
            ActionListener l = actionListener;
            MAIN.post(() -> l.onAction(2, 1, "一键登录"));
        }
        answer(listener, CODE_TOKEN_OK, json.toString());
        return true;
    }

    public synchronized void quitAuthPage() {
        authPageOpen = false;
        tokenListener = null;
    }

    /** The carrier of the pre-fetched number, or null before a pre-fetch. */
    public synchronized String getOperatorInfo() {
        return preFetched == null ? null : operator(false);
    }

    /** Stand-in only: whether the authorisation page is showing. */
    public synchronized boolean isAuthPageOpen() {
        return authPageOpen;
    }

    private String operator(boolean withNumber) {
        String number = preFetched;
        JSONObject json = new JSONObject();
        try {
            if (withNumber) {
                json.put("number", number.substring(0, 3) + "****" + number.substring(number.length() - 4));
            }
            json.put("telecom", "CMCC");
            json.put("protocolName", "中国移动认证服务条款");
            json.put("protocolUrl", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    private static String message(String text) {
        JSONObject json = new JSONObject();
        try {
            json.put("message", text);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    private static void answer(ResultListener listener, int code, String result) {
        if (listener != null) {
            MAIN.post(() -> listener.onResult(code, result));
        }
    }
}
