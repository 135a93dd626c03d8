/*
 * Drives the app from a cold start through the agreement, one-key sign-in and each of the home
 * page's tabs, checking every screen and dialog with Screens.faults. The Backend rule supplies the
 * store the app talks to, and ExternalSdk is given a SIM with the user's phone number so its auth
 * page can sign in. Each step reads the intent the previous page started from that page's shadow
 * and builds the next activity from it by hand, because Robolectric only records started
 * activities. After each tab, closeOffers runs the looper in rounds so dialogs that appear after
 * server answers are shown and dismissed before the next tab is tapped.
 */
package zyxd.ycm.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ckujth.yu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import app.sdk.ExternalSdk;
import server.Store;
import zyxd.ycm.live.ui.activity.LoginActivityNew;
import zyxd.ycm.live.ui.activity.SplashActivity;
import zyxd.ycm.live.ui.main.MainActivity;

/** A phone of 360 by 740 dp, from the first start by touch: agreement, one-key sign-in, the home's four tabs and the dialogs they offer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class StartWalkTest {
    /**
     * A fresh Backend per test holds the store whose users the app signs in as.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Fails with the screen's name and the list of faults Screens.faults found under root; an
     * empty list means every control passed.
     */
    private static void assertUsable(String screen, View root) {
        assertEquals(screen, Collections.emptyList(), Screens.faults(root));
    }

    /** Lets the page settle (its offers come after the server answers), then closes each dialog it offers by touch. */
    private static void closeOffers(String screen) throws InterruptedException {
        // Forty rounds of 100 ms of main-looper time give 4 s on the looper's clock. The 50 ms
        // wall-clock sleep in each round adds 2 s of real time in which background threads can
        // finish and post back to the main looper.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            // Only the most recent dialog is looked at in each round, so several offers get closed
            // one per round.
            Dialog offer = ShadowDialog.getLatestDialog();
            if (offer != null && offer.isShowing()) {
                View window = offer.getWindow().getDecorView();
                assertUsable(screen + "'s dialog", window);
                View close = null;
                // Tries each known close-button id in turn and keeps the first view found that is
                // shown. A view that is found but hidden is replaced by a later id's match.
                for (int id : new int[]{R.id.dailySignClose, R.id.closeDialogIv, R.id.chat_up_close, R.id.closeDialog}) {
                    if (close == null || !close.isShown()) close = window.findViewById(id);
                }
                assertTrue(screen + "'s dialog can be closed", close != null && close.isShown());
                Screens.tap(close);
                // Tapping close must dismiss the dialog at once, with no further idling.
                assertFalse(offer.isShowing());
            }
        }
    }

    @Test
    public void fromTheFirstStartToEachTabEveryControlIsShownAndTakesATouch() throws InterruptedException {
        // The signed-in user has sex 1 and a phone number, and a second user of sex 0 is added
        // before the test waits for rows in the home list.
        Store.User me = backend.store.addUser("阿哥", 1);
        me.phone = "13900002222";
        backend.store.addUser("姑娘", 0);
        // The SIM carries the user's number, so the one-key auth page has a phone to sign in with.
        ExternalSdk.insertSim(me.phone);

        // setup() takes the splash page through create, start and resume; LoginFlow.idle then lets
        // it put up the agreement dialog.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginFlow.idle();
        assertUsable("splash", splash.getWindow().getDecorView());
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertUsable("agreement", agreement.getWindow().getDecorView());
        // Confirming the agreement makes the splash page start the login page, whose intent is
        // read next.
        Screens.tap(agreement.findViewById(R.id.loginAgreementConfirm));

        Intent next = shadowOf(splash).getNextStartedActivity();
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class, next).setup().get();
        LoginFlow.idle();
        assertUsable("login", login.getWindow().getDecorView());
        Screens.tap(login.findViewById(R.id.loginAgreeCheckClick));
        Screens.tap(login.findViewById(R.id.loginByPhone));
        // The auth page opens asynchronously, so the test waits for it before tapping its login
        // button.
        until(() -> ExternalSdk.getInstance().isAuthPageOpen());
        assertTrue(ExternalSdk.getInstance().tapLogin());
        until(login::isFinishing);

        next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The tabs are only walked once the home list has rows, so every tab is checked with data
        // loaded.
        until(() -> ((ViewGroup) home.findViewById(R.id.homeUserList)).getChildCount() > 0);
        // Home is tapped last, so the walk comes back to the first tab after the others. Each
        // tab's resource entry name labels its failures.
        for (int tab : new int[]{R.id.mainTabMoments, R.id.mainTabMessages, R.id.mainTabMine, R.id.mainTabHome}) {
            Screens.tap(home.findViewById(tab));
            LoginFlow.idle();
            String screen = home.getResources().getResourceEntryName(tab);
            assertUsable(screen, home.getWindow().getDecorView());
            closeOffers(screen);
        }
    }
}
