package zyxd.ycm.live;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.push.AppConfig;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import java.util.function.BooleanSupplier;
import org.junit.rules.ExternalResource;
import server.StandInServer;
import server.Store;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.UploadUtils;

/** Starts the stand-in server for a test and points the app's server setting at it. */
public class Backend extends ExternalResource {
    public StandInServer server;
    public Store store;

    @Override
    protected void before() throws Throwable {
        // The crash reporter that the app starts hands a crash on another thread on to the handler it
        // found, and ends the JVM when there is none: this one prints it, as a JVM does by default.
        Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> {
            System.err.println("crash on " + thread.getName());
            crash.printStackTrace();
        });
        store = StandInServer.store();
        store.reset();
        server = new StandInServer().start();
        AppConfig.serverUrl = server.baseUrl();
        RetrofitHelper.INSTANCE.reset();
        // the click guards are static and the test clock starts again for each test: no tap of an earlier test holds it
        for (String guard : new String[]{"lastClickTime", "lastIntervalTime", "lastPassedTime", "lastLongPassedTime"}) {
            org.robolectric.util.ReflectionHelpers.setStaticField(app.media.AppUtils.class, guard, Long.MIN_VALUE / 2);
        }
        org.robolectric.util.ReflectionHelpers.setStaticField(app.media.ClickThrottle.class, "lastClickTime", Long.MIN_VALUE / 2);
        // so are PictureSelector's click guard and result listener, the IM hub and the call state
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener = null;
        com.tencent.imsdk.v2.IMHub.reset();
        app.call2.CallManager.resetCallState();
        app.media.AppConfig2.pendingMessage = ""; // the peer of an earlier test's chat page
        app.media.ImStatus.pageEntry = 0; // an earlier test's server entry tab
        // the OSS client's credentials come from the server setting, read once per process
        UploadUtils.INSTANCE.setCredentialProvider(
                new OSSAuthCredentialsProvider(AppConfig.getServerUrl() + "core/getYiduiOssAuth"));
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until done holds; the server answers on its own thread. Fails after 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        await(done, 10_000);
    }

    public static void await(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }
}
