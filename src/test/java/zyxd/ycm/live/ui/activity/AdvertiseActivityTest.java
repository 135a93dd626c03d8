/*
 * Tests the splash ad page, whose state comes from the static CacheData. Virtual time on the main
 * looper drives its per-second countdown, and the tests check that the login page opens only when
 * the countdown reaches zero. They also check that skip leaves at once and stops the countdown,
 * that a cached jump URL makes the image open the web page, and that with no URL the image can't
 * be tapped.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import zyxd.ycm.live.R;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.web.MyWebPage;

/** The cached splash ad: a countdown to the login page, a skip button, and its link. */
@RunWith(RobolectricTestRunner.class)
public class AdvertiseActivityTest {

    /**
     * Idling the main looper for virtual seconds runs every delayed post due in that span, which
     * is what moves the countdown.
     */
    private static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void countsDownThenOpensLogin() {
        AdvertiseActivity ad = Robolectric.buildActivity(AdvertiseActivity.class).setup().get();
        advance(1);
        assertEquals("跳过3s", ((TextView) ad.findViewById(R.id.splash_jump_time)).getText().toString());
        // Asserting that nothing has started yet at each tick proves that login opens only when
        // the countdown ends, not early.
        assertNull(shadowOf(ad).getNextStartedActivity());
        advance(2);
        assertEquals("跳过1s", ((TextView) ad.findViewById(R.id.splash_jump_time)).getText().toString());
        assertNull(shadowOf(ad).getNextStartedActivity());
        advance(2);
        assertEquals("跳过0s", ((TextView) ad.findViewById(R.id.splash_jump_time)).getText().toString());
        Intent next = shadowOf(ad).getNextStartedActivity();
        assertEquals(LoginActivityNew.class.getName(), next.getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void skipLeavesAtOnceAndStopsTheCountdown() {
        AdvertiseActivity ad = Robolectric.buildActivity(AdvertiseActivity.class).setup().get();
        ad.findViewById(R.id.splash_jump_time_ll).performClick();
        Intent next = shadowOf(ad).getNextStartedActivity();
        assertEquals(LoginActivityNew.class.getName(), next.getComponent().getClassName());
        // Running five more seconds after the skip would reach the end of the countdown; since no
        // second start appears, the skip cancelled the timer.
        advance(5);
        assertNull(shadowOf(ad).getNextStartedActivity());
    }

    @Test
    public void aTapOnAnAdWithALinkOpensIt() {
        // The URL is cached before the page is built, so it is in place when the page sets up the
        // ad image.
        CacheData.INSTANCE.setAdvertiseJumpUrl("http://127.0.0.1/promo.html");
        AdvertiseActivity ad = Robolectric.buildActivity(AdvertiseActivity.class).setup().get();
        ad.findViewById(R.id.splash_img_bg).performClick();
        Intent next = shadowOf(ad).getNextStartedActivity();
        assertEquals(MyWebPage.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/promo.html", next.getStringExtra("myWebUrl"));
        // The web page gets the URL and a "Login" marker in its extras.
        assertEquals("Login", next.getStringExtra("splashAdvertise"));
    }

    @Test
    public void anAdWithoutALinkIgnoresTaps() {
        AdvertiseActivity ad = Robolectric.buildActivity(AdvertiseActivity.class).setup().get();
        // With no link cached, the image is left unclickable, so a tap has nothing to start.
        assertFalse(ad.findViewById(R.id.splash_img_bg).isClickable());
    }
}
