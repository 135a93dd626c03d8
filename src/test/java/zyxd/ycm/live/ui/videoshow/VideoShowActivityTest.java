/*
 * Follows a woman from the mine tab's video-show offer into her cover list, then into the player
 * page for each cover, and finally into the page playing the cover in use. Each next page is built
 * by Robolectric from the intent its predecessor started. The store's videoCovers entries are
 * checked as arrays: the id first, the url second, and third a value that becomes 2 once the cover
 * is in use.
 */
package zyxd.ycm.live.ui.videoshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;
import static zyxd.ycm.live.ui.main.HomeFlow.awaitDialog;
import static zyxd.ycm.live.ui.main.HomeFlow.openHome;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.ckujth.yu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.VideoPlayerManager;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.ui.activity.ActivityVideoPlay2;
import zyxd.ycm.live.ui.activity.MyVideoPlayActivity;
import zyxd.ycm.live.ui.main.MainActivity;

/** The video show offered on the mine tab: my covers, set one in use, delete one, play the one in use. */
@RunWith(RobolectricTestRunner.class)
public class VideoShowActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Reads row i's text; every row is expected to be a TextView.
     */
    private static String row(ViewGroup rows, int i) {
        return ((TextView) rows.getChildAt(i)).getText().toString();
    }

    @Test
    public void aPassedCoverIsSetInUseAnotherDeletedAfterTheConfirmAndTheOneInUsePlays() {
        Store.User woman = backend.store.addUser("晴天姑娘", 0);
        // addVideoCover returns the new cover's id; this cover passed review, while the next is
        // still under review.
        long passed = backend.store.addVideoCover(woman, 1);
        backend.store.addVideoCover(woman, 0);
        MainActivity home = openHome(woman);
        home.findViewById(R.id.mainTabMine).performClick();
        awaitDialog(R.id.sureBtn).findViewById(R.id.sureBtn).performClick();
        ActivityController<VideoShowActivity> show = Robolectric.buildActivity(VideoShowActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        ViewGroup rows = show.get().findViewById(R.id.videoShowList);
        until(() -> rows.getChildCount() == 2);
        // Only the passed cover reads as usable, with two spaces before its state, and no cover is
        // in use yet.
        assertEquals("视频1  可使用", row(rows, 0));
        assertEquals("还没有视频封面", ((TextView) show.get().findViewById(R.id.videoShowCurrent)).getText().toString());

        rows.getChildAt(1).performClick(); // under review: it can't be set
        // Each row click starts a player page, which the test builds from the intent the shadow
        // recorded.
        ActivityVideoPlay2 review = Robolectric.buildActivity(ActivityVideoPlay2.class, shadowOf(show.get()).getNextStartedActivity()).setup().get();
        assertFalse(review.findViewById(R.id.video_play_set).isEnabled());
        assertEquals("审核中", ((TextView) review.findViewById(R.id.video_text)).getText().toString());
        review.findViewById(R.id.video_play_del).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Deleting waits for the confirm dialog's positive button; the page then finishes and one
        // cover is left.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(review::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, woman.videoCovers.size());

        rows.getChildAt(0).performClick();
        ActivityVideoPlay2 play = Robolectric.buildActivity(ActivityVideoPlay2.class, shadowOf(show.get()).getNextStartedActivity()).setup().get();
        assertTrue(play.findViewById(R.id.video_play_set).isEnabled());
        play.findViewById(R.id.video_play_set).performClick();
        until(() -> "使用视频封面成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once the cover is in use, the set button is disabled again, its third field is 2 and its
        // first is still the passed id.
        assertFalse(play.findViewById(R.id.video_play_set).isEnabled());
        assertEquals(2, woman.videoCovers.get(0)[2]);
        assertEquals(passed, woman.videoCovers.get(0)[0]);

        // The list is awaited after the show page is paused and resumed, and it must drop to the
        // one cover, now read as in use.
        show.pause().resume();
        until(() -> rows.getChildCount() == 1 && "视频1  使用中".equals(row(rows, 0)));
        show.get().findViewById(R.id.videoShowCurrent).performClick();
        Intent player = shadowOf(show.get()).getNextStartedActivity();
        MyVideoPlayActivity page = Robolectric.buildActivity(MyVideoPlayActivity.class, player).setup().get();
        String url = (String) woman.videoCovers.get(0)[1];
        VideoView video = page.findViewById(R.id.videoPagePlayer);
        assertEquals(url, shadowOf(video).getVideoPath()); // not cached yet: it plays from the server
        until(() -> VideoPlayerManager.getInstance().getProxyCache(page).isCached(url)); // while the cache fills
        // A click on the video closes the player page.
        video.performClick();
        assertTrue(page.isFinishing());
    }
}
