/*
 * Wraps the WeChat SDK handle in static state shared by every caller. register builds the handle
 * on the application context, registers the app id with it and listens for the refresh broadcast
 * to register again. Each other method creates the handle lazily through register when none
 * exists, then checks installation, hands on incoming intents, or sends login, payment and other
 * requests. Except in isInstalled, the SDK calls are wrapped so exceptions are only printed.
 */
package app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.device.ClickEvents;

import app.media.AppPrefs;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.EventTracker;

public class WeChatApi {
    private static IWXAPI api;
    private static BroadcastReceiver receiver;

    public static void handleIntent(Context mContext, Intent data, IWXAPIEventHandler mHandler) {
        if (api == null) {
            register(mContext);
        }
        try {
            api.handleIntent(data, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void register(Context context) {
        if (context == null) {
            return;
        }
        try {
            final Context c = context.getApplicationContext();
            if (c == null) {
                return;
            }
            // A receiver left from an earlier call is unregistered first, so calling register
            // again replaces the listener rather than adding a second one.
            if (null != receiver) {
                DebugLog.logFlow("注销全局广播");
                c.unregisterReceiver(receiver);
                receiver = null;
            }
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Reads the static api when the broadcast arrives, so it registers with
                    // whichever handle register built last.
                    try {
                        DebugLog.logFlow("注册全局广播2");
                        api.registerApp(AppConfig.getTestInfoMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // The value from AppConfig.getTestInfoMessage() serves as the app id here, in the
            // broadcast receiver and in payment requests; the final true asks the SDK to check
            // signatures.
            api = WXAPIFactory.createWXAPI(c, AppConfig.getTestInfoMessage(), true);
            api.registerApp(AppConfig.getTestInfoMessage());
            IntentFilter intent = new IntentFilter();
            intent.addAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
            DebugLog.logFlow("注册全局广播1");
            // Registered on the application context, so the receiver outlives any activity that
            // called register.
            c.registerReceiver(receiver, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isInstalled(Context context) {
        if (api == null) {
            register(context);
        }
        return api.isWXAppInstalled();
    }

    public static void sendLogin(Context context) {
        if (api == null) {
            register(context);
        }
        // Nothing is sent unless AppUtils.canClick(3000) allows it; the login-by-WeChat preference
        // is set before the request goes out.
        if (AppUtils.canClick(3000)) {
            try {
                EventTracker.track(ClickEvents.Click_Wechat_RegisterBT_InLoginPage);
                AppPrefs.INSTANCE.setLoginByWeChat(true);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void sendPay(Context context, PayReq req) {
        if (api == null) {
            register(context);
        }
        try {
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(Context context, BaseReq req) {
        if (api == null) {
            register(context);
        }
        try {
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
