/*
 * Robolectric tests of the teen-mode dialog that DynamicDialog offers on the home page. Each test
 * sets the teen switch in BooleanStore before it builds MainActivity, runs DynamicDialog's
 * update-dialog step with a callback that records its answers, and then reads the latest shown
 * dialog through ShadowDialog.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.ckujth.yu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.media.BooleanStore;
import app.push.DynamicDialog;
import zyxd.ycm.live.page.YoungModelPage;
import zyxd.ycm.live.ui.main.MainActivity;

/** The teen-mode dialog of the home page's dialog chain: offered once, while the switch is on. */
@RunWith(RobolectricTestRunner.class)
public class YoungModelDialogTest {

    @Test
    public void offeredOnceWhileTheTeenSwitchIsOnAndOpenLeadsToTheTeenPage() {
        BooleanStore.INSTANCE.setTeenModel(true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Integer> answers = new ArrayList<>();
        new DynamicDialog().showUpdateDialog(home, answers::add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Tapping the open button must close the dialog and also start YoungModelPage from the
        // home activity.
        dialog.findViewById(R.id.youngModelOpen).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(YoungModelPage.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // A second run on the same page shows no new dialog, because the latest shown dialog is
        // still the first one. The callback is still answered, so answers reaches two.
        new DynamicDialog().showUpdateDialog(home, answers::add);
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertEquals(2, answers.size());
    }

    @Test
    public void notOfferedWhileTheSwitchIsOff() {
        BooleanStore.INSTANCE.setTeenModel(false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Integer> answers = new ArrayList<>();
        new DynamicDialog().showUpdateDialog(home, answers::add);
        // With the switch off, no dialog is ever shown, but the callback still gets exactly one
        // answer.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(1, answers.size());
    }
}
