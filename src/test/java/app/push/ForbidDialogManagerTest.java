/*
 * Tests of ForbidDialogManager, which shows a ban or warning dialog, chosen by message and kind,
 * over a signed-in MainActivity. signedInHome caches a new user's id and token before it builds
 * the page. showing finds the visible dialog through a view id that belongs to one layout, and
 * HelloGreetManagerTest uses it as well.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.idle;

import android.app.Dialog;
import android.widget.TextView;

import com.ckujth.yu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.LoginActivityNew;
import zyxd.ycm.live.ui.main.MainActivity;

/** The ban and warning dialog over the main page. */
@RunWith(RobolectricTestRunner.class)
public class ForbidDialogManagerTest {
    @Rule
    public Backend backend = new Backend();

    /** The showing dialog holding a view with this id, or null. */
    public static Dialog showing(int viewId) {
        // getShownDialogs lists every dialog shown during the test, including closed ones, so
        // isShowing filters them out.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) return d;
        }
        return null;
    }

    private MainActivity signedInHome() {
        Store.User user = backend.store.addUser("海盐少年", 1);
        CacheData.INSTANCE.setMUserId(user.id);
        CacheData.INSTANCE.setMToken(user.token);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void theBanDialogSignsTheUserOutAndItsButtonOpensTheLoginPage() {
        MainActivity home = signedInHome();

        ForbidDialogManager.getInstance().show("您的账号已被封禁", 7);
        // idle runs the queued main-thread work so the dialog is on screen before it is looked up.
        idle();
        Dialog ban = showing(R.id.forbidMsgTvThree);
        assertEquals("您的账号已被封禁", ((TextView) ban.findViewById(R.id.forbidMsgTvThree)).getText().toString());
        // Kind 7 clears the cached user id to 0 as soon as the dialog is shown, before its button
        // is tapped.
        assertEquals(0L, CacheData.INSTANCE.getMUserId());

        ban.findViewById(R.id.forbidBtThree).performClick();
        assertFalse(ban.isShowing());
        assertEquals(LoginActivityNew.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyOrRepeatedMessageIsIgnoredUntilTheDialogCloses() {
        signedInHome();
        ForbidDialogManager.getInstance().show("", 2);
        idle();
        assertNull(showing(R.id.forbidMsgTvTwo));

        ForbidDialogManager.getInstance().show("账号存在异常，请重新登录", 2);
        // Sending the same text twice while the first dialog is open must give one dialog. This is
        // checked by counting every shown dialog that holds the kind-2 view.
        ForbidDialogManager.getInstance().show("账号存在异常，请重新登录", 2);
        idle();
        Dialog warning = showing(R.id.forbidMsgTvTwo);
        long shown = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.forbidMsgTvTwo) != null).count();
        assertEquals(1, shown);

        // Once the dialog is dismissed, the same text is accepted again and opens a new dialog
        // instance.
        warning.dismiss();
        idle();
        ForbidDialogManager.getInstance().show("账号存在异常，请重新登录", 2);
        idle();
        Dialog again = showing(R.id.forbidMsgTvTwo);
        assertTrue(again != null && again != warning);
        again.dismiss();
        idle();
    }
}
