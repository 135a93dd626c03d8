package zyxd.ycm.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.login.LoginHelper;
import app.media.AppPrefs;
import app.media.DebugLog;
import app.media.ToastUtils;
import app.push.WeChatApi;
import zyxd.ycm.live.base.MyBaseActivity2;
import events.WxRefreshEvent;
import zyxd.ycm.live.data.CacheData;

/**
 * The page WeChat opens with its answer (the app's wxapi.WXEntryActivity). An authorisation
 * code asked for by the login page signs in through the server (login type 2); the page closes once
 * that is answered. Asked for by a signed-in user's web page, the code binds WeChat to the account
 * (getWechatAuthInfo) and the page is told (WxRefreshEvent). A refused or cancelled authorisation
 * says so and closes the page.
 */
public class WxLoginBaseActivity extends MyBaseActivity2 implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatApi.handleIntent(this, getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WeChatApi.handleIntent(this, intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        DebugLog.logFlow("微信回调：type=" + resp.getType() + " errCode=" + resp.errCode);
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            finish();
            return;
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                SendAuth.Resp auth = (SendAuth.Resp) resp;
                if (CacheData.INSTANCE.isLogin() && !AppPrefs.INSTANCE.isLoginByWeChat()) {
                    bindWeChat(auth.code);
                    break;
                }
                AppPrefs.INSTANCE.setLoginByWeChat(false); // set by the login page's WeChat button, for this answer
                CacheData.INSTANCE.setLoginAppId(auth.openId == null ? "" : auth.openId);
                CacheData.INSTANCE.setWxlogin(1);
                new LoginHelper().showLogin(this, 2, auth.code, "", 0L);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.showMessage("已取消微信授权");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.showMessage("微信授权被拒绝");
                finish();
                break;
            default:
                ToastUtils.showMessage("微信登录失败");
                finish();
                break;
        }
    }

    private void bindWeChat(String code) {
        ApiRequests.getWechatAuthInfo(this, CacheData.INSTANCE.getMUserId(), code, null, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int resultCode, int index) {
                super.onSuccess(data, msg, resultCode, index);
                EventBus.getDefault().post(new WxRefreshEvent());
                finish();
            }

            @Override
            public void onFail(String msg, int resultCode, int index) {
                super.onFail(msg, resultCode, index);
                ToastUtils.showMessage(msg);
                finish();
            }
        });
    }
}
