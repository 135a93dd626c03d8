/*
 * Checks VideoPageHelper.openFromPath and VideoPageActivity. A non-empty path starts the video
 * page from MainActivity, and tapping the video view then closes it. An empty path starts nothing,
 * and a page opened without a path ignores the tap.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ckujth.yu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zyxd.ycm.live.ui.activity.VideoPageActivity;
import zyxd.ycm.live.ui.main.MainActivity;

/** The full-screen video page. */
@RunWith(RobolectricTestRunner.class)
public class VideoPageHelperTest {
    @Test
    public void aVideoOpensOnItsPageAndATapOnItClosesThePage() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the target class of the started intent is checked here, not how the path is carried
        // in it.
        VideoPageHelper.getInstance().openFromPath(home, "https://cdn.example/video/a.mp4");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPageActivity.class.getName(), next.getComponent().getClassName());

        VideoPageActivity page = Robolectric.buildActivity(VideoPageActivity.class, next).setup().get();
        page.findViewById(R.id.videoPageVideoView).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void nothingOpensWithoutAVideoAndAPageWithoutAPathStaysOpen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An empty path starts no activity, so no intent is queued.
        VideoPageHelper.getInstance().openFromPath(home, "");
        assertNull(shadowOf(home).getNextStartedActivity());

        // Built without the helper's intent, the page has no path, and tapping the video view
        // leaves it open.
        VideoPageActivity page = Robolectric.buildActivity(VideoPageActivity.class).setup().get();
        page.findViewById(R.id.videoPageVideoView).performClick();
        assertFalse(page.isFinishing());
    }
}
