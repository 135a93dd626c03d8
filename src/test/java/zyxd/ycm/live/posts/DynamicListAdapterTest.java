/*
 * Drives DynamicListAdapter against the test backend's store. Two of my picture posts are fetched
 * through DynamicListLoader and bound into a RecyclerView inside a bare activity that is also set
 * as the stack's main activity. The delete control on row 0 is tapped twice. The first dialog is
 * cancelled and the second confirmed, and only the confirmed tap marks the post deleted in the
 * store. The adapter then reports position 0 through its removal callback.
 */
package zyxd.ycm.live.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespondList;
import com.jaltavel.baselibrary.callback.RequestCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.adapter.DynamicListAdapter;
import app.api.DynamicListLoader;
import app.media.ActivityStack;
import server.Store;
import zyxd.ycm.live.Backend;

/**
 * My posts as DynamicListAdapter lists them (nothing in the app creates it): its delete asks
 * first, goes to the server and tells the page which row went.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicListAdapterTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void deleteAsksThenRemovesThePostOnTheServer() {
        Store.User me = Posts.signIn(backend.store, "海盐少年", 1);
        // Its rows bind posts with pictures or a video only.
        Store.Post kept = backend.store.addPost(me.id, 1, "留下的动态", Collections.singletonList("p1.png"));
        Store.Post gone = backend.store.addPost(me.id, 1, "要删除的动态", Collections.singletonList("p2.png"));
        // The loader answers through a callback, so the page is held in an AtomicReference and the
        // test waits until it is set. onFail is empty, so a failed fetch leaves the reference
        // null.
        AtomicReference<TLDCPersonaDynamicRespondList> page = new AtomicReference<>();
        DynamicListLoader.getInstance().fetchDynamics(me.id, me.id, 1, new RequestCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int requestId) {
                page.set((TLDCPersonaDynamicRespondList) data);
            }

            @Override
            public void onFail(String msg, int code, int requestId) {
            }
        });
        until(() -> page.get() != null);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityStack.setMainActivity(host);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        // Starts at -1 because 0 is a real position. The wait below looks for exactly 0, the row
        // holding the later post, "要删除的动态".
        AtomicInteger removed = new AtomicInteger(-1);
        // The rows are bound from the fetched list page.get().getA(), with my id and removed::set
        // as the callback that receives the removed row's position.
        list.setAdapter(new DynamicListAdapter(page.get().getA(), "", me.id, removed::set, null, null, host));
        Posts.row(list, 0).findViewById(R.id.dynamicMineDelete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button cancels. Idling the main looper lets any posted work run before the
        // check that the post still exists on the server.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(gone.deleted);
        // The cancel left row 0 in place, so the same control is tapped again and this time
        // confirmed.
        Posts.row(list, 0).findViewById(R.id.dynamicMineDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> removed.get() == 0);
        assertTrue(gone.deleted);
        assertFalse(kept.deleted);
        // The adapter still shows two rows after the delete. It reports the position through the
        // callback but leaves its own rows as they are.
        assertEquals(2, Posts.rows(list));
    }
}
