package app.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCOperatorInfoRep;

import app.media.SpCache;

/**
 * The carrier (operator) details of the one-key login, as cached by the login flow.
 */
public final class LoginDialog {
    /** SpCache key holding the operator details as JSON. */
    private static final String KEY_OPERATOR_INFO = "operator_info";

    private LoginDialog() {
    }

    /** The cached operator details, or null when none are cached or they cannot be read. */
    public static TLDCOperatorInfoRep getCachedOperatorInfo() {
        String json = SpCache.getInstance().getString(KEY_OPERATOR_INFO);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, TLDCOperatorInfoRep.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
