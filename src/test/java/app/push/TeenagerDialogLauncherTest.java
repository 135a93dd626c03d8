package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zyxd.ycm.live.LoginFlow.until;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ckujth.yu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.media.BooleanStore;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.main.MainActivity;

/** The home page's teen-mode step, then the daily sign-in step of the dynamic dialog chain. */
@RunWith(RobolectricTestRunner.class)
public class TeenagerDialogLauncherTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void closingTheTeenDialogGoesOnToTheDailySignIn() {
        Store.User user = backend.store.addUser("海盐少年", 1);
        user.teenModel = true; // the home page reloads the user's info, teen switch included
        CacheData.INSTANCE.setMUserId(user.id);
        CacheData.INSTANCE.setMToken(user.token);
        BooleanStore.INSTANCE.setTeenModel(true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        TeenagerDialogLauncher.showTeenagerDialog(home);
        Dialog teen = ShadowDialog.getLatestDialog();
        assertTrue(teen.isShowing());
        teen.findViewById(R.id.youngModelClose).performClick();
        assertFalse(teen.isShowing());

        // The sign-in dialog, filled from the server's task answer: no day signed, day 1 is today.
        until(() -> ShadowDialog.getLatestDialog() != teen);
        Dialog sign = ShadowDialog.getLatestDialog();
        assertTrue(DialogState.dynamicDialogShowing);
        assertEquals("0", ((TextView) sign.findViewById(R.id.dailySignDay)).getText().toString());
        LinearLayout day1 = (LinearLayout) ((LinearLayout) sign.findViewById(R.id.dailySignLine1)).getChildAt(0);
        assertEquals("今天", ((TextView) day1.findViewById(R.id.tvSignDay)).getText().toString());
        assertEquals("金币x10", ((TextView) day1.findViewById(R.id.tvSignGold)).getText().toString());

        sign.findViewById(R.id.dailySignConfirm).performClick();
        until(() -> ShadowDialog.getLatestDialog() != sign);
        assertEquals(1, user.signDays);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("金币x10", ((TextView) reward.findViewById(R.id.dailySignRewardsCoins)).getText().toString());

        // Closing the reward ends the chain (the teen step after it was offered already).
        reward.findViewById(R.id.dailySignClose).performClick();
        assertFalse(DialogState.dynamicDialogShowing);
        assertFalse(reward.isShowing());
        assertEquals(reward, ShadowDialog.getLatestDialog());
    }
}
