/*
 * Checks the quick-match overlay that a BasePage page shows on a profile: its price text, the call
 * page its accept button starts, and when it goes away. openProfile signs in through the home page
 * and builds the profile page from the intent MFGT starts, keeping it in the field page. offer
 * posts a Baseevent on the default EventBus and reads the page's quickMatchView by reflection. One
 * test instead has the backend push the match over IM once the IM login is done.
 */
package zyxd.ycm.live.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;
import static zyxd.ycm.live.ui.main.HomeFlow.openHome;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.event.Baseevent;
import com.tencent.imsdk.v2.V2TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.ActivityCall;
import zyxd.ycm.live.ui.activity.PersonaHomeActivity;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.MFGT;

/** A quick-match offer (the IM push; the stand-in server pushes it, or the test posts it): accept opens the call page. */
@RunWith(RobolectricTestRunner.class)
public class QuickMatchOfferTest {
    /**
     * Each test gets a new Backend with its own store.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * The profile page that the latest openProfile built; offer and the asserts read its overlay.
     */
    private BasePage page;

    /** From the start to a page on BasePage (a profile): the offer shows on such pages. */
    private void openProfile(Store.User me, Store.User other) {
        MainActivity home = openHome(me);
        MFGT.INSTANCE.gotoUserInfoActivity(home, other.id);
        // Robolectric records the intent MFGT starts without launching it, so the page is built
        // from that intent.
        page = Robolectric.buildActivity(PersonaHomeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Posts an offer from her; answers this page's overlay (pages of earlier tests get it too). */
    private View offer(Store.User her) {
        // The JSON carries her nickname and id, the order id qm1 and the price 30, which the
        // accept test later finds in the call intent's extras.
        EventBus.getDefault().post(new Baseevent("{\"headImage\":\"\",\"nickname\":\"" + her.nickname
                + "\",\"userId\":" + her.id + ",\"orderId\":\"qm1\",\"price\":30}"));
        // Reads the field rather than looking up a view id, so null means the page made no overlay
        // for this offer.
        return ReflectionHelpers.getField(page, "quickMatchView");
    }

    @Test
    public void acceptingTheOfferOpensAQuickMatchCall() {
        Store.User me = backend.store.addUser("晴天姑娘", 0);
        Store.User him = backend.store.addUser("阿哥", 1);
        // Camera and record-audio permissions are granted before the accept tap, which then starts
        // the call page directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        openProfile(me, him);
        View overlay = offer(him);
        // The offer's price of 30 is shown per minute as "30金币/分钟".
        assertEquals("30金币/分钟", ((TextView) overlay.findViewById(R.id.match_base_text2)).getText().toString());
        overlay.findViewById(R.id.call_match_accept).performClick();
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivityCall.class.getName(), call.getComponent().getClassName());
        assertEquals(String.valueOf(him.id), call.getStringExtra("user_id"));
        // video_type 4, required_coin 30 (the offer's price) and order id qm1 all come through the
        // accept.
        assertEquals(4, call.getIntExtra("video_type", 0));
        assertEquals(30, call.getIntExtra("required_coin", 0));
        assertEquals("qm1", call.getStringExtra("order_id"));
    }

    @Test
    public void theServersQuickMatchPushShowsTheOffer() {
        Store.User me = backend.store.addUser("晴天姑娘", 0);
        Store.User him = backend.store.addUser("阿哥", 1);
        // Here the shown price comes from my own videoPrice of 20, since no event carrying a price
        // is posted.
        me.videoPrice = 20;
        openProfile(me, him);
        // The push can only reach the page after IM has signed in as me, so the test waits until
        // the IM login user equals my id.
        until(() -> String.valueOf(me.id).equals(V2TIMManager.getInstance().getLoginUser()));
        backend.store.pushQuickMatch(him); // his startMatch: the server's IM side pushes the offer
        until(() -> ReflectionHelpers.getField(page, "quickMatchView") != null);
        View overlay = ReflectionHelpers.getField(page, "quickMatchView");
        assertEquals("20金币/分钟", ((TextView) overlay.findViewById(R.id.match_base_text2)).getText().toString());
    }

    @Test
    public void noOfferDuringACallAndAnOfferGoesAfterFiveSecondsOrARefuse() {
        Store.User him = backend.store.addUser("阿哥", 1);
        openProfile(backend.store.addUser("晴天姑娘", 0), him);
        // While the call flag is set, offer must answer null. The finally clears the flag even
        // when the assert fails, because CacheData is a shared singleton that the rest of the test
        // would see.
        CacheData.INSTANCE.setIscall(true);
        try {
            assertNull(offer(him));
        } finally {
            CacheData.INSTANCE.setIscall(false);
        }
        View overlay = offer(him);
        // Five seconds of looper time with no answer must hide the offer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, overlay.getVisibility());
        overlay = offer(him); // a new offer shows again; a refuse takes it away
        overlay.findViewById(R.id.call_match_reject).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
    }
}
