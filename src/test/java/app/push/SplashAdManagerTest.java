/*
 * Follows the launch config across two launches. The first splash fetches the config, stores the
 * base URL, server type and splash ad, and starts a service that downloads the ad image. After
 * that, init requests go to the new base URL, and a second splash opens the ad page. Static
 * request state in SplashAdManager and AppUtils is reset by reflection before each test.
 */
package app.push;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.Backend.await;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import app.media.AppPrefs;
import app.media.AppUtils;
import app.media.MediaConfig;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.R;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.service.AdvertiseService;
import zyxd.ycm.live.ui.activity.AdvertiseActivity;
import zyxd.ycm.live.ui.activity.LoginActivityNew;
import zyxd.ycm.live.ui.activity.SplashActivity;
import zyxd.ycm.live.utils.AppInit;

/** The server config fetched at launch: stored, used for the next requests, its ad shown next launch. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdManagerTest {
    @Rule
    public Backend backend = new Backend();

    /** Each test is a new app process: the per-process state of the config request starts clear. */
    @Before
    public void freshProcess() throws Exception {
        setStatic(SplashAdManager.class, "loading", false);
        setStatic(SplashAdManager.class, "failCount", 0);
        setStatic(AppUtils.class, "lastPassedTime", 0L);
    }

    @Test
    public void launchStoresTheServerConfigAndTheNextLaunchShowsItsAd() throws Exception {
        // The base URL has no trailing slash, and the stored one is expected to end in exactly
        // one, so requests then go to /v2/appInit.
        String base = backend.server.baseUrl() + "v2";
        backend.store.baseUrl = base;
        backend.store.serverType = 0;
        // The ad expires one hour (3,600,000 ms) after now, which keeps it valid for the second
        // launch within the same test.
        backend.store.putSplashAd("summer", 0x3366CC, System.currentTimeMillis() + 3_600_000L, "http://127.0.0.1/promo.html");
        AppPrefs.INSTANCE.setShowStartAgreement(true);

        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivityNew.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        await(() -> shadowOf(first).peekNextStartedService() != null);
        assertEquals(base + "/", AppPrefs.INSTANCE.getBaseUrl());
        assertEquals(0, AppUtils.getServerType(first));
        assertFalse(CacheData.INSTANCE.isCheckServer());
        assertEquals(backend.store.splashImageUrl, AppPrefs.INSTANCE.getSplashUrl());
        assertEquals("http://127.0.0.1/promo.html", CacheData.INSTANCE.getAdvertiseJumpUrl());

        // Android runs the download service the splash started.
        Intent download = shadowOf(first).getNextStartedService();
        assertEquals(AdvertiseService.class.getName(), download.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so the service is built from the
        // recorded intent and given one start command.
        Robolectric.buildService(AdvertiseService.class, download).create().startCommand(0, 1);
        File image = new File(MediaConfig.Companion.getInstance().getPath(MediaConfig.MediaType2.images)
                + "/yidui_splash/advertise.jpg");
        await(() -> !CacheData.INSTANCE.getAdvertiseExpirationTime().isEmpty());
        // The first four bytes of the saved file must be the PNG signature.
        byte[] head = Arrays.copyOf(Files.readAllBytes(image.toPath()), 4);
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
        assertEquals(backend.store.splashImageUrl, CacheData.INSTANCE.getAdvertisePictureUrl());

        // The next requests go to the handed-out base url.
        AppInit.getInstance().init();
        await(() -> backend.store.paths.contains("/v2/appInit"));

        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals(AdvertiseActivity.class.getName(), next.getComponent().getClassName());
        AdvertiseActivity ad = Robolectric.buildActivity(AdvertiseActivity.class, next).setup().get();
        ImageView picture = ad.findViewById(R.id.splash_img_bg);
        await(() -> picture.getDrawable() != null);
        assertTrue(picture.isClickable());
        // getUrlPrefix is counted over both launches and must appear once, so the second launch
        // must not ask for it again.
        assertEquals(1, backend.store.calls.stream().filter("getUrlPrefix"::equals).count());
    }

    /**
     * getDeclaredField finds only fields declared on that exact class. setAccessible opens private
     * ones, and the null target works because every field set here is static.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
