package zyxd.ycm.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.media.AppPrefs;
import app.sdk.ExternalSdk;
import zyxd.ycm.live.ui.activity.LoginActivityNew;
import zyxd.ycm.live.ui.activity.SplashActivity;

/** Test steps shared by the login and registration tests. */
public final class LoginFlow {
    private LoginFlow() {
    }

    /** The app's start after the first launch: the splash page opens the login page. */
    public static LoginActivityNew openLoginPage() {
        AppPrefs.INSTANCE.setShowStartAgreement(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivityNew.class.getName(), next.getComponent().getClassName());
        LoginActivityNew page = Robolectric.buildActivity(LoginActivityNew.class, next).setup().get();
        idle();
        return page;
    }

    /**
     * Runs the main looper (letting the clock move on, for posted work) until condition holds;
     * the stand-in server answers on its own thread. Fails after about 20 s (longer on a busy machine).
     */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /**
     * Signs in with one-key login, the agreement box ticked beforehand (the SDK's page then opens
     * at once); answers the intent of the page the login leads to.
     */
    public static Intent signInWithOneKey(String number) {
        ExternalSdk.insertSim(number);
        AppPrefs.INSTANCE.setCheckAgreement(true);
        LoginActivityNew page = openLoginPage();
        until(() -> ExternalSdk.getInstance().isAuthPageOpen());
        assertTrue(ExternalSdk.getInstance().tapLogin());
        until(page::isFinishing);
        return shadowOf(page).getNextStartedActivity();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first WebView in v's tree, or null. */
    public static WebView webViewOf(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = webViewOf(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
