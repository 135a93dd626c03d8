/*
 * Opens DressShowActivity through the intent MFGT starts from MainActivity, with a store user
 * cached as signed in. The tests then read the buttons of the cells built in each tab's container:
 * bubbles sit in dressShowMessageContainer and frames in dressShowIconContainer. Each test first
 * waits for bubble cell 0 to show the in-use text, which means the page data has arrived. Wearing
 * an item is checked on the buttons and on the store user's dressFrame or dressBubble field.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ckujth.yu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.DressShowActivity;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.MFGT;

/** The dress-up page: my bubbles and frames, wearing one. */
@RunWith(RobolectricTestRunner.class)
public class DressShowHelperTest {
    @Rule
    public Backend backend = new Backend();

    private Store.User user;

    private DressShowActivity openPage() {
        user = backend.store.addUser("小鹿公主", 0);
        // Adds one frame to the user; the page lists it as frame cell 1, after cell 0.
        user.dressFrames.add(Map.of("a", "dress/frame_rose.png", "b", "dress/title_rose.png", "c", "dress/bg_rose.png", "d", 1));
        // Caching the store user's id and token makes the page's requests act for this user.
        CacheData.INSTANCE.setMUserId(user.id);
        CacheData.INSTANCE.setMToken(user.token);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        MFGT.INSTANCE.gotoDressShowActivity(home);
        // The page is built from the intent MFGT started, so whatever extras that call adds reach
        // DressShowActivity.
        Intent next = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(DressShowActivity.class, next).setup().get();
    }

    /** The button of cell i (rows of three) of a tab's container. */
    private static TextView button(Activity page, int containerId, int i) {
        // Cells fill rows of three, so cell i sits in row i / 3 at column i % 3. For example, cell
        // 4 is in row 1, column 1.
        LinearLayout row = (LinearLayout) ((LinearLayout) page.findViewById(containerId)).getChildAt(i / 3);
        return row.getChildAt(i % 3).findViewById(R.id.dressShowButton);
    }

    @Test
    public void wearingAFrameMarksItInUse() {
        DressShowActivity page = openPage();
        // Bubble cell 0 showing the in-use text means the dress data has loaded.
        until(() -> "正在使用".equals(button(page, R.id.dressShowMessageContainer, 0).getText().toString()));
        assertEquals("立即使用", button(page, R.id.dressShowIconContainer, 1).getText().toString());

        // Tapping the unchecked frame tab shows the frame container and hides the bubble
        // container.
        page.findViewById(R.id.dressShowTabIconUnCheck).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.dressShowIconContainer).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.dressShowMessageContainer).getVisibility());
        button(page, R.id.dressShowIconContainer, 1).performClick();
        until(() -> "正在使用".equals(button(page, R.id.dressShowIconContainer, 1).getText().toString()));
        assertEquals("dress/frame_rose.png", user.dressFrame);
        // Only one frame is in use at a time: wearing cell 1 turns cell 0 back to the wear text.
        assertEquals("立即使用", button(page, R.id.dressShowIconContainer, 0).getText().toString());
    }

    @Test
    public void aLockedBubbleCannotBeWornUntilItOpens() {
        DressShowActivity page = openPage();
        until(() -> "正在使用".equals(button(page, R.id.dressShowMessageContainer, 0).getText().toString()));
        TextView vip = button(page, R.id.dressShowMessageContainer, 1);
        // A locked bubble's button gets no click listener at all, so tapping it does nothing.
        assertFalse(vip.hasOnClickListeners());

        // The store now treats the user as VIP. Reloading through DressShowHelper rebuilds the
        // cells with a listener on bubble cell 1.
        user.vip = true;
        DressShowHelper.getInstance().loadDressData(page);
        until(() -> button(page, R.id.dressShowMessageContainer, 1).hasOnClickListeners());
        button(page, R.id.dressShowMessageContainer, 1).performClick();
        until(() -> "正在使用".equals(button(page, R.id.dressShowMessageContainer, 1).getText().toString()));
        assertEquals("vip_chatbox_01", user.dressBubble);
    }
}
