/*
 * Robolectric tests of the call button on a woman's profile, run against the fake server of the
 * Backend rule. The @Before step creates a man with 50 coins and a verified woman priced at 30,
 * grants camera and microphone, signs in through openHome, and builds PersonaHomeActivity from the
 * intent the home page starts. Each case goes through tapCall, which clears the call log and
 * toasts, taps, waits for a chosen outcome and returns the next activity started. A null result
 * therefore means no call page opened.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;
import static zyxd.ycm.live.ui.main.HomeFlow.openHome;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;
import android.widget.TextView;

import com.ckujth.yu.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.BooleanSupplier;

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.ui.activity.ActivityCall;
import zyxd.ycm.live.ui.activity.PersonaHomeActivity;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.MFGT;

/** The call button of a profile: the checks before a call, then the call page. */
@RunWith(RobolectricTestRunner.class)
public class CallInviterTest {
    @Rule
    public Backend backend = new Backend();

    private Store.User me;
    private Store.User her;
    private PersonaHomeActivity profile;

    @Before
    public void openProfile() {
        me = backend.store.addUser("阿哥", 1);
        her = backend.store.addUser("晴天姑娘", 0);
        her.videoPrice = 30;
        her.verified = true;
        me.coins = 50;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        MainActivity home = openHome(me);
        // as on a device, the finished login page is gone (the recharge offer opens on the current page)
        Map<?, ?> pages = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(
                ActivityThread.class, "currentActivityThread"), "mActivities");
        // Finished activities are removed from ActivityThread's private record map, which is
        // reached by reflection, so that the current page is a live one.
        pages.values().removeIf(r -> ReflectionHelpers.<Activity>getField(r, "activity").isFinishing());
        MFGT.INSTANCE.gotoUserInfoActivity(home, her.id);
        profile = Robolectric.buildActivity(PersonaHomeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TextView nick = profile.findViewById(R.id.personaNick);
        until(() -> "晴天姑娘".equals(nick.getText().toString())); // the profile is in: the call button acts
    }

    /** Taps the call button; answers the page it opens once the outcome is there. */
    private Intent tapCall(BooleanSupplier outcome) {
        // Clearing the log and the toasts first stops an earlier tap's results from satisfying
        // this tap's outcome.
        backend.store.calls.clear();
        ShadowToast.reset();
        profile.findViewById(R.id.personaCall).performClick();
        until(outcome);
        return shadowOf(profile).getNextStartedActivity();
    }

    private static BooleanSupplier dialogSays(String start) {
        // This is true only when the latest alert dialog exists, is showing, and has a message
        // starting with the given text. The null check covers taps made before any alert dialog
        // exists.
        return () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith(start);
    }

    @Test
    public void aCallThatPassesTheChecksOpensTheCallPageAtHerPrice() {
        Intent call = tapCall(() -> shadowOf(profile).peekNextStartedActivity() != null);
        assertEquals(ActivityCall.class.getName(), call.getComponent().getClassName());
        assertEquals(String.valueOf(her.id), call.getStringExtra("user_id"));
        assertEquals("晴天姑娘", call.getStringExtra("user_nick"));
        assertEquals(2, call.getIntExtra("video_type", 0));
        // required_coin carries her videoPrice of 30, which was set in openProfile.
        assertEquals(30, call.getIntExtra("required_coin", 0));
        assertTrue(backend.store.calls.contains("getUserPackage")); // I pay
    }

    @Test
    public void herVideoOffTooFewCoinsNoRealPersonOrLowIntimacyStopTheCall() {
        // A callSwitch of "1#0" stops the call at a toast, and "1#1" lets the later checks run.
        her.callSwitch = "1#0";
        assertNull(tapCall(() -> "对方暂时不方便接听视频电话".equals(ShadowToast.getTextOfLatestToast())));

        her.callSwitch = "1#1";
        // Ten coins are below her price of 30, so the tap asks for the recharge offer instead of
        // placing a call.
        me.coins = 10;
        assertNull(tapCall(() -> backend.store.calls.contains("firstPayGiftCheck"))); // the recharge offer

        me.coins = 50;
        her.verified = false;
        assertNull(tapCall(dialogSays("对方还未完成真人认证，暂时无法视频通话")));
        // The verification dialog is dismissed so it is no longer showing when the intimacy case
        // taps again.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        her.verified = true;
        // Setting the server's call intimacy to 5 makes the check refuse the call with a dialog
        // that names that level.
        backend.store.callIntimacy = 5;
        assertNull(tapCall(dialogSays("亲密度达5解锁语音视频通话功能哦")));
    }
}
