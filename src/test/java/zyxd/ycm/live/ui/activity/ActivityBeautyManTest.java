/*
 * Tests the beauty page opened from the mine tab's settings and how its levels reach the call
 * engine. The first test waits for the server's defaults to fill the sliders, moves one slider,
 * and starts a call to check the TRTC beauty manager's levels; it then reopens the page and checks
 * that no second config request is made. The second test clears the static SDK client, as a fresh
 * process would, and checks that a call still takes the levels stored in UserSession. Each call is
 * bracketed by CallManager.resetCallState so no call state carries over to the next step or test.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;

import com.ckujth.yu.R;
import com.tencent.trtc.TRTCCloud;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.call2.CallManager;
import app.media.UserSession;
import app.push.SdkInitializer;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.ui.fragment.MineTab;
import zyxd.ycm.live.ui.main.HomeFlow;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.MFGT;

/** Beauty settings from the mine tab's settings: the server's defaults first, a change goes into the next call. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBeautyManTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Taps the beauty row in settings and checks that the page started is ActivityBeautyMan, then
     * builds that page from the very intent settings produced, so the extras match what the app
     * sends.
     */
    private ActivityBeautyMan open(SettingActivity settings) {
        settings.findViewById(R.id.layout_beauty_set).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ActivityBeautyMan.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityBeautyMan.class, next).setup().get();
    }

    /**
     * Reads a float field of the shared engine's beauty manager by reflection; the field names
     * passed in must match that class, or the read fails.
     */
    private static float level(String name) {
        return ReflectionHelpers.getField(TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication()).getBeautyManager(), name);
    }

    @Test
    public void theServersDefaultsComeFirstAndAChangeGoesIntoTheNextCall() {
        Store.User me = backend.store.addUser("海盐少年", 1);
        Store.User her = backend.store.addUser("晴天姑娘", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        UserSession.INSTANCE.setCache_beauty(true); // defaults not taken yet
        SettingActivity settings = MineTab.open(backend, me, "设置", SettingActivity.class).get();
        ActivityBeautyMan page = open(settings);
        SeekBar smooth = page.findViewById(R.id.beautySmoothBar);
        // The defaults arrive from the server asynchronously, so the test polls for the smooth
        // slider to reach 60 instead of asserting straight away.
        until(() -> smooth.getProgress() == 60);
        assertEquals(40, ((SeekBar) page.findViewById(R.id.beautyWhiteBar)).getProgress());
        assertEquals(50, UserSession.INSTANCE.getBeauty3()); // slots 3-13 kept 50 up
        assertEquals(30, UserSession.INSTANCE.getFilter_1());

        // setProgress alone doesn't pass fromUser=true, so the listener is then called directly
        // with true, as a real drag would.
        smooth.setProgress(50); // as a drag does
        shadowOf(smooth).getOnSeekBarChangeListener().onProgressChanged(smooth, 50, true);
        CallManager.resetCallState();
        MFGT.INSTANCE.gotoCallActivity(page, "", her.nickname, her.id, 2, 0, 0, null, 0);
        ActivityController<ActivityCall> call = Robolectric.buildActivity(ActivityCall.class, shadowOf(page).getNextStartedActivity()).setup();
        // The asserted levels fit slider × 9 / 100 rounded down: 50 → 4.5 → 4 and 40 → 3.6 → 3,
        // and in the next test 30 → 2 and 70 → 6.
        until(() -> level("beautyLevel") == 4f); // 50 of 100 on the engine's 0-9
        assertEquals(3f, level("whitenessLevel"), 0f); // 40 of 100
        // Idling past 30 seconds lets the unanswered call time out before the activity is
        // destroyed, so no live call leaks into the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // unanswered, the call ends
        call.destroy();
        CallManager.resetCallState();

        // The recorded calls are cleared so the next assertion sees only the requests from this
        // second visit.
        backend.store.calls.clear(); // a later visit keeps my levels and asks no more
        page = open(settings);
        assertEquals(50, ((SeekBar) page.findViewById(R.id.beautySmoothBar)).getProgress());
        assertEquals(false, backend.store.calls.contains("getBeautyConfig"));
    }

    @Test
    public void aCallClientBuiltAfterARestartTakesMyStoredLevels() {
        Store.User me = backend.store.addUser("海盐少年", 1);
        Store.User her = backend.store.addUser("晴天姑娘", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        UserSession.INSTANCE.setBeauty1(30); // set on the page before the restart
        UserSession.INSTANCE.setBeauty2(70);
        // The static client is saved, and the finally block restores it so later tests in the same
        // JVM get the client they had before.
        Object before = ReflectionHelpers.getStaticField(SdkInitializer.class, "sdkClient");
        ReflectionHelpers.setStaticField(SdkInitializer.class, "sdkClient", null); // the new process's client
        try {
            MainActivity home = HomeFlow.openHome(me);
            CallManager.resetCallState();
            MFGT.INSTANCE.gotoCallActivity(home, "", her.nickname, her.id, 2, 0, 0, null, 0);
            ActivityController<ActivityCall> call = Robolectric.buildActivity(ActivityCall.class, shadowOf(home).getNextStartedActivity()).setup();
            until(() -> level("beautyLevel") == 2f); // 30 of 100 on the engine's 0-9
            assertEquals(6f, level("whitenessLevel"), 0f); // 70 of 100
            call.destroy();
        } finally {
            CallManager.resetCallState();
            ReflectionHelpers.setStaticField(SdkInitializer.class, "sdkClient", before);
        }
    }
}
