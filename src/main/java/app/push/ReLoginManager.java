/*
 * Runs the re-login request and, based on the server's answer, either restarts the full login flow
 * or finishes login directly with the returned response. A lazily created singleton holds no
 * state; each reLogin call works only with its arguments. On success, AppInit is initialized
 * first, and the caller's ApiCallback is then either handed to LoginPresenter.login or called here
 * with the response. On failure, the loading dialog is dismissed, the message is shown and the
 * failure is forwarded.
 */
package app.push;

import android.app.Activity;

import com.jaltavel.baselibrary.bean.TLDCLoginRequest;
import com.jaltavel.baselibrary.bean.TLDCLoginResponse;

import app.api.ApiCallback;
import app.api.ApiRequests;

import dialog.LoadingDialogManager;

import app.media.AppPrefs;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.ToastUtils;

import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.mvp.presenter.LoginPresenter;
import zyxd.ycm.live.utils.AppInit;

/**
 * 重登录管理
 */
public class ReLoginManager {

    private static ReLoginManager instance;

    /**
     * Double-checked creation under the class lock, so only the first caller builds the instance.
     */
    public static ReLoginManager getInstance() {
        if (instance == null) {
            synchronized (ReLoginManager.class) {
                if (instance == null) instance = new ReLoginManager();
            }
        }
        return instance;
    }

    private ReLoginManager() {
    }

    public void reLogin(final Activity activity, final TLDCLoginRequest request,
                        final int operator, final ApiCallback cal) {
        ApiRequests.requestReLogin(request, new ApiCallback() {

            @Override
            public void onSuccess(Object data, String msg, int code, int requestType) {
                super.onSuccess(data, msg, code, requestType);
                TLDCLoginResponse responds = (TLDCLoginResponse) data;
                DebugLog.logFlow("重登录返回 ReLogin：" + responds.toString());

                // AppInit runs on every successful re-login response, before either branch.
                AppInit.getInstance().init();

                //true:重走登录流程、false:直接走登录成功的流程
                if (responds.getReviewAccount()) {

                    // State 1 and the re-login flag mark that the full login flow must run again;
                    // the server API from the response is saved for it.
                    AppPrefs.INSTANCE.setNeedSecondLoginState(1);
                    DebugLog.logFlow("重登录返回 ReLogin true：重新登录");

                    AppUtils.setReLoginFlag(1);
                    AppUtils.saveServerApi(activity, responds.getServerAPI());

                    // 第二次登录为重走登录流程
                    AppPrefs.INSTANCE.setSecondLogin(true);
                    // 重置Retrofit
                    RetrofitHelper.INSTANCE.reset();
                    // 重新登陆
                    new LoginPresenter().login(activity, request, operator, cal);
                } else {

                    AppPrefs.INSTANCE.setNeedSecondLoginState(0);
                    DebugLog.logFlow("重登录返回 ReLogin false：直接登录");

                    // In the direct branch, the response is applied as a completed login, then the
                    // caller receives it with request type 0.
                    new LoginPresenter().onLoginSuccess(responds, activity, operator);
                    if (cal != null) {
                        // 登录成功的回调
                        cal.onSuccess(responds, msg, code, 0);
                    }
                }
            }

            @Override
            public void onFail(String msg, int code, int requestType) {
                super.onFail(msg, code, requestType);
                // The loading dialog is closed here before the message is shown and the failure is
                // forwarded.
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showMessage(msg);
                if (cal != null) {
                    cal.onFail(msg, code, requestType);
                }
            }
        });
    }
}
