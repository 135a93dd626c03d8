/*
 * Hosts MineFragment in a bare FragmentActivity whose only view is a FrameLayout with id
 * android.R.id.custom, signed in through SignedIn against the Backend. The first test taps rows 1
 * to 7 of the fragment's list and checks the class of each activity started, then opens the album
 * intent and waits for its one photo. The second test lets a first tab fetch report info with no
 * penalty and signs out. It then adds a penalty and signs in again, and the new tab's reports row
 * must show a dot.
 */
package zyxd.ycm.live.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ckujth.yu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.SignedIn;
import zyxd.ycm.live.ui.activity.AlbumOwnActivity;
import zyxd.ycm.live.ui.activity.DailyRewardActivity;
import zyxd.ycm.live.ui.activity.DynamicNotifyActivity;
import zyxd.ycm.live.ui.activity.DynamicSelfActivity;
import zyxd.ycm.live.ui.activity.VerifyCentreActivity;
import zyxd.ycm.live.ui.activity.VipMemberCenterActivity;
import zyxd.ycm.live.web.MyInComeActivity;

/** The mine tab after login: each entry opens its page; my album shows my photos. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void eachEntryOpensItsPageAndTheAlbumShowsMyPhotos() {
        Store.User me = backend.store.addUser("海盐少年", 1);
        backend.store.addPhoto(me, "m1", 0x3388CC);
        SignedIn.as(backend, me);
        // The container id gives replace() a target, and commitNow attaches the fragment
        // synchronously, so its views exist on the next line.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout tab = new FrameLayout(home);
        tab.setId(android.R.id.custom);
        home.setContentView(tab);
        home.getSupportFragmentManager().beginTransaction().replace(android.R.id.custom, new MineFragment()).commitNow();
        // The rows are the children of the first child of the fragment's root view. Row 0 is
        // skipped, matching the null at index 0 of pages.
        ViewGroup list = (ViewGroup) ((ViewGroup) tab.getChildAt(0)).getChildAt(0);

        Class<?>[] pages = {null, AlbumOwnActivity.class, DynamicSelfActivity.class, DynamicNotifyActivity.class, VipMemberCenterActivity.class,
                MyInComeActivity.class, DailyRewardActivity.class, VerifyCentreActivity.class};
        Intent album = null;
        for (int i = 1; i < pages.length; i++) {
            list.getChildAt(i).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            // The row's own text is the failure message, so a mismatch names the row.
            assertEquals(((TextView) list.getChildAt(i)).getText().toString(), pages[i].getName(), next.getComponent().getClassName());
            if (i == 1) album = next;
        }

        AlbumOwnActivity page = Robolectric.buildActivity(AlbumOwnActivity.class, album).setup().get();
        ViewGroup photos = page.findViewById(R.id.albumContainer);
        // One photo was added for this user, so exactly one child is expected.
        until(() -> photos.getChildCount() == 1);
        page.findViewById(R.id.topViewBack).performClick();
        assertEquals(true, page.isFinishing());
    }

    @Test
    public void aNewPenaltyAfterSigningInAgainShowsOnTheNewMineTabsBadge() {
        Store.User me = backend.store.addUser("海盐少年", 1);
        zyxd.ycm.live.data.CacheData.INSTANCE.setHasUnreadReport(false);
        zyxd.ycm.live.data.CacheData.INSTANCE.setReadOtherReportInfo("");
        org.robolectric.android.controller.ActivityController<FragmentActivity> first = mineTab(me);
        // Waits for the fragment's two getReportInfo requests to reach the store. Reading the path
        // list inside a block synchronized on the store keeps it from being read while it changes.
        until(() -> { synchronized (backend.store) { return backend.store.paths.stream().filter(p -> p.endsWith("/getReportInfo")).count() == 2; } }); // no penalty yet
        app.push.DialogHelper2.logout(first.get(), 1); // signing out closes the home with its mine tab
        // Takes the first home through pause, stop and destroy, so only the second tab remains.
        first.pause().stop().destroy();
        backend.store.addPenalty(me, "头像违规，已重置");
        app.media.AppPrefs.INSTANCE.setCheckAgreement(false); // still ticked: the sign-in below ticks it again
        TextView reports = reportsRow(mineTab(me).get());
        // Polls because the penalty reaches the row only after the new tab's report request
        // returns.
        until(() -> "举报中心 ●".equals(reports.getText().toString()));
    }

    /**
     * Uses the same host setup as the first test but returns the controller, so the caller can
     * drive the activity's lifecycle.
     */
    private org.robolectric.android.controller.ActivityController<FragmentActivity> mineTab(Store.User me) {
        SignedIn.as(backend, me);
        org.robolectric.android.controller.ActivityController<FragmentActivity> home = Robolectric.buildActivity(FragmentActivity.class).setup();
        FrameLayout tab = new FrameLayout(home.get());
        tab.setId(android.R.id.custom);
        home.get().setContentView(tab);
        home.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.custom, new MineFragment()).commitNow();
        return home;
    }

    private static TextView reportsRow(FragmentActivity home) {
        // Follows the same nesting as the first test to reach the list; index 8 is the reports
        // row.
        ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) home.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(0);
        return (TextView) list.getChildAt(8);
    }
}
