/*
 * Drives a login. showLogin hands the inputs to LoginPageManager, which produces a
 * TLDCLoginRequest through a callback. That request goes to LoginPresenter.requestLogin. On
 * success the cached login state is set; either way the activity is then finished.
 */
package app.login;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.jaltavel.baselibrary.bean.TLDCLoginRequest;

import app.api.ApiCallback;
import app.callback.LoginRequestCallback;
import app.media.ToastUtils;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.LoginPresenter;
import zyxd.ycm.live.utils.AppUtil;

public class LoginHelper {

    /**
     * Does nothing for a null activity, and prints and drops exceptions from finish.
     */
    private void finishQuietly(Activity activity) {
        if (activity != null) {
            try {
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void doWechatLogin(Activity activity, TLDCLoginRequest request) {
        new LoginPresenter()
                .requestLogin(activity, request, 0, new ApiCallback() {
                    @Override
                    public void onFail(String msg, int code, int pCode) {
                        super.onFail(msg, code, pCode);
                        ToastUtils.showMessage(msg);
                        // A failure shows the server message and still closes the page.
                        finishQuietly(activity);
                    }

                    @Override
                    public void onSuccess(Object data, String msg, int code, int pCode) {
                        super.onSuccess(data, msg, code, pCode);
                        CacheData cacheData = CacheData.INSTANCE;
                        // Marks the user as logged in with login type 2, and copies the cached
                        // login app id into the account field before the page closes.
                        cacheData.setLoginstate(1);
                        cacheData.setLoginType(2);
                        cacheData.setAccount(cacheData.getLoginAppId());
                        AppUtil.trackEvent(activity,"click_WechatBT_inLoginPage");
                        finishQuietly(activity);
                    }
                });
    }

    public void showLogin(FragmentActivity activity, int type, String account, String accessToken, Long time) {
        LoginRequestCallback callback = request -> onLoginRequest(activity, request);
        LoginPageManager loginManager = new LoginPageManager(activity);
        // Passes an empty string as the extra argument; the callback runs once LoginPageManager
        // has built the request.
        loginManager.loginInternal(activity, type, account, accessToken, time, "", callback);
    }

    private void onLoginRequest(FragmentActivity activity, TLDCLoginRequest request) {
        doWechatLogin(activity, request);
    }

}
