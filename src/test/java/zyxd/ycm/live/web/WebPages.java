package zyxd.ycm.live.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.bratato.ytf.wxapi.WXEntryActivity;
import com.tencent.imsdk.v2.IMHub;

import app.push.ImLoginHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.Store;
import zyxd.ycm.live.LoginFlow;
import zyxd.ycm.live.ui.main.MainActivity;

/** Test steps shared by the web page tests: a signed-in user, the page's WebView and its bridge. */
public final class WebPages {
    private WebPages() {
    }

    /** A registered user signed in through the login page (one-key login with the user's number). */
    static Store.User signIn(Store store) {
        Store.User user = store.addUser("晴天姑娘123", 0);
        user.phone = "13800000001";
        Intent home = LoginFlow.signInWithOneKey(user.phone);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        ImLoginHelper.loginIm(); // as the home page does once it opens
        LoginFlow.until(() -> String.valueOf(user.id).equals(IMHub.currentUser()));
        return user;
    }

    /** The page that host started last, created as Android would. */
    static <T extends Activity> T next(Activity host, Class<T> page) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    static WebView webView(Activity page) {
        return LoginFlow.webViewOf(page.getWindow().getDecorView());
    }


    /** The object the page registered for its scripts as "android". */
    static Object bridge(Activity page) {
        return shadowOf(webView(page)).getJavascriptInterface("android");
    }

    /** The page's last loaded URL (a javascript: call or a page). */
    static String lastUrl(Activity page) {
        return shadowOf(webView(page)).getLastLoadedUrl();
    }

    /** WeChat installed, signed with the certificate the opensdk checks for. */
    public static void installWeChat() throws Exception {
        java.lang.reflect.Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** What WeChat sends back to the app's wxapi entry page with resp (command: resp's type). */
    static Intent weChatAnswer(BaseResp resp) throws Exception {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        byte[] checksum = (byte[]) Class.forName("com.tencent.mm.opensdk.channel.a.a")
                .getMethod("a", String.class, int.class, String.class).invoke(null, content, sdkVersion, "com.tencent.mm");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        intent.putExtras(extras);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", checksum);
        intent.putExtra("_wxapi_command_type", resp.getType());
        return intent;
    }
}
