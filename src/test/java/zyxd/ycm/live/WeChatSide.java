package zyxd.ycm.live;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** WeChat's side, an outside app: installed on the device, and its answers to the app. */
public final class WeChatSide {
    private WeChatSide() {
    }

    /**
     * WeChat installed, signed with the certificate the opensdk checks for, naming its pay entry
     * page in its manifest's meta-data as WeChat does.
     */
    public static void install() throws Exception {
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        wechat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /**
     * The app's page WeChat starts: named {@code <application id>.wxapi.<entry's name>}, which the app
     * registers for entry (NameNotFoundException when no page has that name).
     */
    public static Intent entry(Class<?> entry) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName called = new ComponentName(app, app.getPackageName() + ".wxapi." + entry.getSimpleName());
        ActivityInfo page = app.getPackageManager().getActivityInfo(called, 0);
        if (!page.exported || !entry.getName().equals(page.targetActivity != null ? page.targetActivity : page.name)) {
            throw new AssertionError(called.getClassName() + " is not " + entry.getName());
        }
        return new Intent().setComponent(called);
    }

    /** The intent WeChat starts the app's entry page with, carrying resp. */
    public static Intent answer(Class<?> entry, BaseResp resp) throws Exception {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        byte[] checksum = (byte[]) Class.forName("com.tencent.mm.opensdk.channel.a.a")
                .getMethod("a", String.class, int.class, String.class).invoke(null, content, sdkVersion, "com.tencent.mm");
        Intent intent = entry(entry);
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
