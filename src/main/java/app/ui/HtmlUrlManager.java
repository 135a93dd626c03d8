/*
 * Builds the URLs of the app's agreement web pages from server configuration saved as JSON in
 * AppPrefs. Each getter reads one field of either the app-init result or the URL config, parsing
 * the JSON again with Gson on every call. If the field is empty it falls back to a fixed relative
 * path, then passes the path through resolveUrl, which adds the base host and strips any h5/
 * segment. getServerUrl and getExchangeAgreementUrl do not use this path.
 */
package app.ui;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCAppInitResult;
import com.jaltavel.baselibrary.bean.TLDCUrlRespond;

import app.media.UserSession;
import app.media.AppPrefs;
import app.media.DebugLog;

public class HtmlUrlManager {
    private static HtmlUrlManager instance;
    private final String baseUrl = "https://h5.example/";
    private final String logTag = "HtmlManager_";

    /**
     * A path containing "http" anywhere is used as it is; any other path is appended to baseUrl.
     */
    private String resolveUrl(String path) {
        String url;
        if (!path.contains("http")) {
            url = baseUrl + path;
        } else {
            url = path;
        }
        if (url.contains("h5/")) {
            return url.replace("h5/", "");
        }
        return url;
    }

    private HtmlUrlManager() {
    }

    public static HtmlUrlManager getInstance() {
        if (instance == null) {
            synchronized (HtmlUrlManager.class) {
                if (instance == null) instance = new HtmlUrlManager();
            }
        }
        return instance;
    }

    public TLDCUrlRespond getUrlRespond() {
        String fishConfigInfo = AppPrefs.INSTANCE.getFishConfigInfo();
        TLDCUrlRespond urlRespond = null;
        // Returns null when nothing is saved, and also, through the caught exception, when the
        // JSON does not parse.
        if (TextUtils.isEmpty(fishConfigInfo)) {
            return null;
        }
        try {
            urlRespond = new Gson().fromJson(fishConfigInfo, TLDCUrlRespond.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlRespond;
    }

    public String getServerUrl() {
        // Returns the session's value directly; it is not passed through resolveUrl.
        return UserSession.INSTANCE.getCommunityConvention();
    }

    public TLDCAppInitResult getAppInitResult() {
        String appInitData2 = AppPrefs.INSTANCE.getAppInitData();
        // Same contract as getUrlRespond: empty storage and unparsable JSON both give null.
        if (TextUtils.isEmpty(appInitData2)) {
            return null;
        }
        try {
            return new Gson().fromJson(appInitData2, TLDCAppInitResult.class);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public String getPrivacyAgreementUrl() {
        TLDCAppInitResult appInitResult;
        // A missing init result and an empty field both fall back to the default path below.
        String path = (appInitResult = getAppInitResult()) != null ? appInitResult.getI() : "";
        if (TextUtils.isEmpty(path)) {
            path = "proctol/commonProctol.html";
        }
        String url = resolveUrl(path);
        DebugLog.logFlow("HtmlManager_PrivateAgreement：" + url);
        return url;
    }

    public String getRechargeAgreementUrl() {
        TLDCUrlRespond urlRespond;
        // Reads the URL config rather than the init result, as do the user-service and VIP
        // getters.
        String path = (urlRespond = getUrlRespond()) != null ? urlRespond.getF() : "";
        if (TextUtils.isEmpty(path) || path == null) {
            path = "charge-proctol.html";
        }
        String url = resolveUrl(path);
        DebugLog.logFlow("HtmlManager_RechargeAgreement：" + url);
        return url;
    }

    public String getUserAgreementUrl() {
        TLDCAppInitResult appInitResult;
        String path = (appInitResult = getAppInitResult()) != null ? appInitResult.getJ() : "";
        if (TextUtils.isEmpty(path)) {
            path = "proctol/example-user-service.html";
        }
        String url = resolveUrl(path);
        DebugLog.logFlow("HtmlManager_UserAgreement：" + url);
        return url;
    }

    public String getUserServiceAgreementUrl() {
        TLDCUrlRespond urlRespond;
        String path = (urlRespond = getUrlRespond()) != null ? urlRespond.getE() : "";
        if (TextUtils.isEmpty(path) || path == null) {
            path = "proctol/user-service.html";
        }
        String url = resolveUrl(path);
        DebugLog.logFlow("HtmlManager_UserServiceAgreement：" + url);
        return url;
    }

    public String getVipAgreementUrl() {
        TLDCUrlRespond urlRespond;
        String path = (urlRespond = getUrlRespond()) != null ? urlRespond.getH() : "";
        if (TextUtils.isEmpty(path) || path == null) {
            path = "proctol/vip-proctol-example.html";
        }
        String url = resolveUrl(path);
        DebugLog.logFlow("HtmlManager_VipAgreement：" + url);
        return url;
    }



    public String getLantaRenAgreementUrl() {
        TLDCAppInitResult appInitResult;
        // Same scheme as the privacy URL, using a different init-result field and its own default.
        String path = (appInitResult = getAppInitResult()) != null ? appInitResult.getU() : "";
        if (TextUtils.isEmpty(path)) {
            path = "proctol/chatAgreement.html";
        }
        String url = resolveUrl(path);
        DebugLog.logFlow("HtmlManager_LantaRenUseAgreement：" + url);
        return url;
    }

    public String getExchangeAgreementUrl() {
        // A fixed absolute URL: saved config is not read and resolveUrl is not applied.
        return "https://h5.example/proctol/exchange-proctol.html";
    }
}
