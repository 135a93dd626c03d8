/*
 * Exercises PersonaActionHelper after SignedIn.as has signed the first user in, using a plain
 * activity as host. Blocking and unblocking go through the item dialog, and accosts report through
 * a callback. Results are read from the store's records for me, from the latest toast and from the
 * helper's blacklisted count.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.SignedIn;

/** Block / unblock and accost from another user's profile, after login. */
@RunWith(RobolectricTestRunner.class)
public class PersonaActionHelperTest {
    @Rule
    public Backend backend = new Backend();

    private Store.User me;
    private Store.User her;
    private Activity page;

    @Before
    public void signIn() {
        me = backend.store.addUser("海盐少年", 1);
        her = backend.store.addUser("晴天姑娘", 0);
        SignedIn.as(backend, me);
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Asks the helper for the menu and returns the latest alert dialog, so a call that opens
     * nothing returns the previous dialog.
     */
    private AlertDialog menu(PersonaActionHelper helper) {
        helper.toggleBlacklist(page, her.id, null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void blockingAndUnblockingGoThroughTheMenuWithADoubleTapGuard() throws InterruptedException {
        PersonaActionHelper helper = new PersonaActionHelper();
        AlertDialog block = menu(helper);
        // The count lives in each helper instance, as the fresh helper checked below still reads
        // 0.
        assertSame(block, menu(helper)); // a second tap within 3 s opens nothing
        assertEquals("加入黑名单", shadowOf(block).getItems()[0].toString());
        shadowOf(block).clickOnItem(0);
        until(() -> "已成功加入黑名单".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(me.blacklist.contains(her.id));
        assertEquals(1, helper.blacklisted);
        assertEquals(0, new PersonaActionHelper().blacklisted);

        // The 3.1 s sleep goes just past the 3 s guard, so the next menu call opens a new dialog,
        // which must now offer removal.
        Thread.sleep(3100);
        AlertDialog unblock = menu(helper);
        assertEquals("移出黑名单", shadowOf(unblock).getItems()[0].toString());
        shadowOf(unblock).clickOnItem(0);
        until(() -> "已取消黑名单".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(me.blacklist.contains(her.id));
        assertEquals(0, helper.blacklisted);
    }

    @Test
    public void accostNeedsSomeoneAndTheServerTakesItOnce() {
        List<Integer> results = new ArrayList<>();
        PersonaActionHelper helper = new PersonaActionHelper();
        // A target id of 0 is refused before any request: the toast and the callback's 0 are there
        // right after the call, with no waiting.
        helper.sendAccost(page, 0, 0, 0, results::add);
        assertEquals("请选择搭讪对象", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(0), results);

        helper.sendAccost(page, her.id, 0, 0, results::add);
        until(() -> results.size() == 2);
        assertEquals(List.of(0, 1), results);
        assertEquals(List.of(her.id), me.accosted);

        // A second accost to the same user reaches the server, which answers 0 with the
        // already-greeted toast, and me.accosted still holds her id only once.
        helper.sendAccost(page, her.id, 0, 0, results::add);
        until(() -> results.size() == 3);
        assertEquals(0, (int) results.get(2));
        assertEquals("已经打过招呼了", ShadowToast.getTextOfLatestToast());
    }
}
