/*
 * Plays WeChat's side of the login. It installs a package named com.tencent.mm that carries the
 * signature string the opensdk class holds, and it builds the intent WeChat would send to
 * WXEntryActivity carrying a SendAuth.Resp. The first test links a sign-in code to a stored user
 * and taps the WeChat button until WeChat is started. It then delivers the answer and checks that
 * home opens, that the user id and account are cached, and that the server marked the code used.
 * The second test checks the toast shown when WeChat is absent.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.openLoginPage;
import static zyxd.ycm.live.LoginFlow.until;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.bratato.ytf.wxapi.WXEntryActivity;
import com.ckujth.yu.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.main.MainActivity;

/** WeChat login from the login page; WeChat itself (installed, its answer) is played here. */
@RunWith(RobolectricTestRunner.class)
public class WxLoginBaseActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** WeChat installed, signed with the certificate the opensdk checks for. */
    private static void installWeChat() throws Exception {
        // Reflection reads the private static field, and its string becomes the package's
        // Signature, so the installed package carries the same value the opensdk compares against.
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** What WeChat sends back after the user allowed the sign-in: a SendAuth.Resp with a code. */
    private static Intent weChatAnswer(String code) throws Exception {
        // errCode 0 means the user allowed the sign-in. openId is built as "o_" + code, so for
        // "081aQ2" the cached account is "o_081aQ2".
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        resp.openId = "o_" + code;
        Bundle extras = new Bundle();
        // toBundle writes the response's fields into the extras the entry activity reads.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // The byte array is computed from the same content, SDK version and package name that go
        // into the extras below, and it fills _mmessage_checksum. These values must therefore stay
        // in step with the extras.
        byte[] checksum = (byte[]) Class.forName("com.tencent.mm.opensdk.channel.a.a")
                .getMethod("a", String.class, int.class, String.class).invoke(null, content, sdkVersion, "com.tencent.mm");
        Intent intent = zyxd.ycm.live.WeChatSide.entry(WXEntryActivity.class);
        intent.putExtras(extras);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", checksum);
        // Marks the message as a SendAuth command, matching the Resp placed in the extras.
        intent.putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
        return intent;
    }

    @Test
    public void weChatsAnswerSignsARegisteredUserInToHome() throws Exception {
        installWeChat();
        Store.User user = backend.store.addUser("微风少年", 1);
        // Links code "081aQ2" on channel "wx" to this user. Once the code is consumed, the store
        // records it as "wx:081aQ2".
        backend.store.linkSignInCode("wx", "081aQ2", user.id);
        LoginActivityNew page = openLoginPage();
        // The agreement box is ticked first, before the WeChat button is tapped.
        page.findViewById(R.id.loginAgreeCheckClick).performClick();
        Intent[] toWeChat = new Intent[1];
        until(() -> { // a tap within 3 s of the last one is ignored, so the user taps again
            page.findViewById(R.id.loginByWx).performClick();
            toWeChat[0] = shadowOf(page).getNextStartedActivity();
            return toWeChat[0] != null;
        });
        assertEquals("com.tencent.mm", toWeChat[0].getComponent().getPackageName());

        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer("081aQ2")).setup().get();
        // The entry activity finishes only after the asynchronous sign-in completes, so the test
        // polls before reading the intent it started.
        until(entry::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        assertEquals(user.id, CacheData.INSTANCE.getMUserId());
        assertEquals("o_081aQ2", CacheData.INSTANCE.getAccount());
        assertTrue(backend.store.usedCodes.contains("wx:081aQ2"));
    }

    @Test
    public void withoutWeChatThePageSaysSo() {
        // WeChat is never installed here, so the package manager has no com.tencent.mm.
        LoginActivityNew page = openLoginPage();
        page.findViewById(R.id.loginAgreeCheckClick).performClick();
        page.findViewById(R.id.loginByWx).performClick();
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
    }
}
