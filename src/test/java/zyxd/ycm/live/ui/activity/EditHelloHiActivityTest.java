/*
 * Tests the page for my text greetings. The user's id and token are put straight into CacheData,
 * and greetings are seeded in the backend store. `open` starts the page through MFGT's navigation
 * helper with its select and finish flags and builds it from the captured intent. The tests add,
 * edit and delete greetings, pick the one in use, handle a ban arriving on an action, and save
 * after the edited greeting was deleted.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.push.ForbidDialogManagerTest;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.MFGT;

/** My text greetings: add, edit, delete, and the one in use. */
@RunWith(RobolectricTestRunner.class)
public class EditHelloHiActivityTest {
    @Rule
    public Backend backend = new Backend();

    private Store.User me;

    @Before
    public void signIn() {
        me = backend.store.addUser("小鹿公主", 0);
        // Setting id and token directly is enough for the page's requests to act as this user,
        // without going through a login.
        CacheData.INSTANCE.setMUserId(me.id);
        CacheData.INSTANCE.setMToken(me.token);
    }

    private static EditHelloHiActivity open(boolean selectable, boolean finishOnPick) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The two flags go into the intent; the pick test opens the page with both true, the
        // others with both false.
        MFGT.INSTANCE.gotoEditHelloHiAt(home, selectable, finishOnPick);
        Intent next = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(EditHelloHiActivity.class, next).setup().get();
    }

    private static View row(EditHelloHiActivity page, int position) {
        RecyclerView list = page.findViewById(R.id.helloHiRl);
        // The list fills after an asynchronous load, so this waits for the row's view holder to
        // exist.
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(EditHelloHiActivity page) {
        return ((RecyclerView) page.findViewById(R.id.helloHiRl)).getAdapter().getItemCount();
    }

    /**
     * A new greeting is kept as pending review. Once approved and the page reopened, editing loads
     * its text into the input, and saving changes the same greeting and makes it unapproved again.
     * A long click deletes it, and the empty view returns.
     */
    @Test
    public void aGreetingIsAddedEditedOnceApprovedAndDeleted() {
        EditHelloHiActivity page = open(false, false);
        until(() -> page.findViewById(R.id.nullLl).getVisibility() == View.VISIBLE);

        ((EditText) page.findViewById(R.id.helloHiInput)).setText("你好呀");
        page.findViewById(R.id.helloHiAdd).performClick();
        until(() -> rows(page) == 1);
        assertTrue(ShadowToast.showedToast("提交成功，等待审核"));
        assertEquals(View.VISIBLE, row(page, 0).findViewById(R.id.helloHiReview).getVisibility());
        Store.Greeting greeting = backend.store.greetings.get(0);
        assertFalse(greeting.approved);

        // Approval is set in the store, and a new page is opened so the list is loaded again with
        // the approved greeting.
        greeting.approved = true;
        EditHelloHiActivity again = open(false, false);
        until(() -> rows(again) == 1);
        row(again, 0).findViewById(R.id.helloHiEdit).performClick();
        EditText input = again.findViewById(R.id.helloHiInput);
        assertEquals("你好呀", input.getText().toString());
        input.setText("晚上好");
        again.findViewById(R.id.helloHiAdd).performClick();
        until(() -> "晚上好".equals(greeting.content));
        assertFalse(greeting.approved);

        row(again, 0).performLongClick();
        until(() -> backend.store.greetings.isEmpty() && rows(again) == 0);
        assertEquals(View.VISIBLE, again.findViewById(R.id.nullLl).getVisibility());
    }

    /**
     * With nothing picked, "use" is refused with a toast and the page stays open. Picking row 1
     * and using it puts the second greeting in use and closes the page.
     */
    @Test
    public void thePickedGreetingIsPutInUseAndNothingPickedIsRefused() {
        backend.store.addGreeting(me.id, 2, "你好呀", 0).approved = true;
        Store.Greeting second = backend.store.addGreeting(me.id, 2, "晚上好", 0);
        second.approved = true;
        EditHelloHiActivity page = open(true, true);
        until(() -> rows(page) == 2);

        page.findViewById(R.id.helloHiUse).performClick();
        until(() -> ShadowToast.showedToast("请选择一条招呼"));
        assertFalse(page.isFinishing());

        row(page, 1).performClick();
        page.findViewById(R.id.helloHiUse).performClick();
        until(page::isFinishing);
        assertEquals(second.id, me.greetingInUse);
        assertTrue(ShadowToast.showedToast("设置成功"));
    }

    @Test
    public void aBanArrivingOnAnActionShowsTheBanDialog() {
        backend.store.addGreeting(me.id, 2, "你好呀", 0);
        EditHelloHiActivity page = open(false, false);
        until(() -> rows(page) == 1);

        // The ban is set after the list loaded, so the long click's delete request meets it. The
        // ban dialog appears, the cached user id drops to 0 and the greeting stays in the store.
        me.banned = true;
        row(page, 0).performLongClick();
        until(() -> ForbidDialogManagerTest.showing(R.id.forbidMsgTvThree) != null);
        TextView msg = ForbidDialogManagerTest.showing(R.id.forbidMsgTvThree).findViewById(R.id.forbidMsgTvThree);
        assertEquals("您的账号因违反平台规定已被封禁", msg.getText().toString());
        assertEquals(0L, CacheData.INSTANCE.getMUserId());
        assertTrue(backend.store.greetings.size() == 1);
        // The dialog's button is clicked to close it.
        ForbidDialogManagerTest.showing(R.id.forbidMsgTvThree).findViewById(R.id.forbidBtThree).performClick();
    }

    /**
     * Deleting the greeting whose text is being edited and then saving does not update the deleted
     * greeting. It adds a new one with the typed text.
     */
    @Test
    public void savingAfterDeletingTheGreetingBeingEditedAddsANewOne() {
        backend.store.addGreeting(me.id, 2, "你好呀", 0).approved = true;
        EditHelloHiActivity page = open(false, false);
        until(() -> rows(page) == 1);
        row(page, 0).findViewById(R.id.helloHiEdit).performClick();
        EditText input = page.findViewById(R.id.helloHiInput);
        input.setText("早上好");

        row(page, 0).performLongClick();
        until(() -> backend.store.greetings.isEmpty() && rows(page) == 0);
        page.findViewById(R.id.helloHiAdd).performClick();
        until(() -> backend.store.greetings.size() == 1);
        assertEquals("早上好", backend.store.greetings.get(0).content);
    }
}
