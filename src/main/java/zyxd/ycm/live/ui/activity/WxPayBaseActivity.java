/*
 * Hands WeChat's payment callback intent to WeChatApi with this page as the handler, both when the
 * page is created and when a running page is reused with a new intent. Only pay responses reach
 * WeChatPay, as their result code, and the page closes after any request or response.
 */
package zyxd.ycm.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.media.DebugLog;
import app.push.WeChatApi;
import app.push.WeChatPay;
import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * The page WeChat opens with the answer to a payment (the app's wxapi.WXPayEntryActivity): the
 * result code goes to WeChatPay, then the page closes.
 */
public class WxPayBaseActivity extends MyBaseActivity2 implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatApi.handleIntent(this, getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see this newest callback, not the
        // one that created the page.
        setIntent(intent);
        WeChatApi.handleIntent(this, intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not acted on; the page just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        DebugLog.logFlow("微信支付回调：type=" + resp.getType() + " errCode=" + resp.errCode);
        // Responses of any other type are only logged before the page closes below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WeChatPay.onPayResult(resp.errCode);
        }
        finish();
    }
}
