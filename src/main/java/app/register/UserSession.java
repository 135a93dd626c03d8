/*
 * Holds registration state for the sign-up flow in two places: static fields for values typed
 * during the current flow, and a TLDCRegisterInfo record stored as JSON through AppPrefs. The
 * getters ending in 2, together with isRegistering, read the stored record on every call.
 * setRegistering is the only method that writes it back. reset clears the static fields and turns
 * the stored registering flag off. fetchNickName requests a random nickname from the server,
 * sending the current registerStatus.
 */
package app.register;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCNickNameResp;
import com.jaltavel.baselibrary.bean.TLDCRegisterInfo;
import com.jaltavel.baselibrary.callback.CallbackString;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.push.AppConfig;

import app.media.AppPrefs;
import app.media.DebugLog;

public class UserSession {
    protected static String birthday = "1990-01-01";
    protected static String nickName;
    protected static String typedNickName;

    protected static String nickNameInput;
    protected static String inviteCode = "";
    protected static String localIconPath = "";
    protected static String avatarUrl = "";
    private static int gender;

    /**
     * Starts at -1 and becomes 1 after reset; it is sent as-is with the random nickname request.
     */
    public static int registerStatus = -1;

    public static String getBirthday2() {
        return getRegisterInfo().getBirthday();
    }

    public static int getGender2() {
        int sex = getRegisterInfo().getGender();
        DebugLog.logFlow("choiceGender 获取:" + sex);
        return sex;
    }

    /**
     * Writes only the static field; getGender2 reads the stored record, so the value set here is
     * not what it returns.
     */
    public static void setGender(int gender) {
        UserSession.gender = gender;
    }

    public static String getInviteCode2() {
        return getRegisterInfo().getInviteCode();
    }

    public static String getLocalIconPath2() {
        return getRegisterInfo().getLocalIconPath();
    }

    public static String getNickName2() {
        return getRegisterInfo().getNickName();
    }

    public static int getRuntimeMode() {
        // Returns 0 when AppConfig reports the feature off, otherwise 1.
        return AppConfig.isFeatureOffX() ? 0 : 1;
    }

    /**
     * Parses the stored JSON on each call and never returns null; changes to the returned object
     * are lost unless saved as setRegistering does.
     */
    public static TLDCRegisterInfo getRegisterInfo() {
        String json = AppPrefs.INSTANCE.getRegisterInfo();
        TLDCRegisterInfo tldcRegisterInfo = null;
        if(!TextUtils.isEmpty(json)){
            try {
                tldcRegisterInfo = new Gson().fromJson(json, TLDCRegisterInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
                tldcRegisterInfo = null;
            }
        }
        if (tldcRegisterInfo == null) {
            // Default record used when nothing valid is stored; its gender is -1, so getGender2
            // returns -1 before any registration data is saved.
            tldcRegisterInfo = new TLDCRegisterInfo(0L,"","",-1, "","",false,false);
        }
        return tldcRegisterInfo;
    }

    public static boolean isRegistering() {
        return getRegisterInfo().isRegisterIng();
    }

    /**
     * 重置
     */
    public static void reset() {
        DebugLog.logPrint("哈哈哈--reg--收--");
        birthday = "";
        registerStatus = 1;
        nickName = "";
        typedNickName = "";
        nickNameInput = "";
        inviteCode = "";
        localIconPath = "";
        avatarUrl = "";
        setRegistering(false);
    }


    public static void setRegistering(boolean registering) {
        // Read-modify-write of the whole record: only the registering flag changes, and every
        // other stored field is written back unchanged.
        TLDCRegisterInfo registerInfo = getRegisterInfo();
        registerInfo.setRegisterIng(registering);
        AppPrefs.INSTANCE.setRegisterInfo(new Gson().toJson(registerInfo));
        // Re-reads the stored record so the log shows the value that was actually saved.
        DebugLog.logFlow("重置注册状态：" + getRegisterInfo().isRegisterIng());
    }

    /**
     * Called after every login with its type. Type 5 is an account that goes straight home, so no
     * registration is pending; any other type continues on the register pages.
     */
    public static void onLogin(int type) {
        setRegistering(type != 5);
    }

    public static void fetchNickName(CallbackString callback) {
        ApiRequests.loadRandomNickName(registerStatus, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int requestId) {
                super.onSuccess(data, msg, code, requestId);
                // The callback fires only for a TLDCNickNameResp result; other data or a null
                // callback results in no call at all.
                if (data != null && data instanceof TLDCNickNameResp) {
                    if (callback != null) {
                        callback.onBack(((TLDCNickNameResp) data).getA());
                    }
                }
            }
        });
    }

}
