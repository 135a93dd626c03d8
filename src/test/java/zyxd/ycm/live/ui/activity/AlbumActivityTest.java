/*
 * Tests another user's album page after signing in as a second user. Photos are added to the
 * store, the page is opened with that user's id in its extras, and the test polls until the
 * container holds one card per pair of photos. It then checks that tapping a photo opens a VIEW
 * intent for its URL and that back finishes the page. A second test covers an empty album and an
 * id the store doesn't know.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ckujth.yu.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.SignedIn;

/** Another user's album after login: photos two to a card, a tap opens the viewer. */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
    @Rule
    public Backend backend = new Backend();

    private Store.User her;

    /**
     * Before each test two users are created, me then her, and the app is signed in as me, so
     * every album opened here belongs to someone else.
     */
    @Before
    public void signIn() {
        Store.User me = backend.store.addUser("海盐少年", 1);
        her = backend.store.addUser("晴天姑娘", 0);
        SignedIn.as(backend, me);
    }

    /**
     * The page reads the owner's id and sex from its extras; sex is always 0 here, to match her.
     */
    private AlbumActivity open(long userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
                .putExtra("userId", userId).putExtra("sex", 0);
        return Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
    }

    @Test
    public void theAlbumShowsTwoPhotosACardAndATapOpensThatPhoto() {
        // Three photos make two cards, since each card holds two: p1 and p2 fill the first, and p3
        // sits alone on the second with its right slot invisible.
        backend.store.addPhoto(her, "p1", 0xFF6699);
        backend.store.addPhoto(her, "p2", 0x66BBFF);
        backend.store.addPhoto(her, "p3", 0x99DD66);
        AlbumActivity page = open(her.id);
        ViewGroup album = page.findViewById(R.id.albumContainer);
        until(() -> album.getChildCount() == 2);
        assertEquals("相册", ((android.widget.TextView) page.findViewById(R.id.topViewTitle)).getText().toString());
        View last = album.getChildAt(1);
        assertEquals(View.INVISIBLE, last.findViewById(R.id.albumTwo).getVisibility());

        album.getChildAt(1).findViewById(R.id.albumOne).performClick();
        // The viewer is taken from the application's list of started activities, not the page's,
        // and its data is the store's album prefix + id + "_p3.png".
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(backend.store.albumUrlPrefix() + her.id + "_p3.png", viewer.getDataString());

        page.findViewById(R.id.topViewBack).performClick();
        assertEquals(true, page.isFinishing());
    }

    @Test
    public void anEmptyAlbumStaysBlankAndAnUnknownUserGetsTheServersMessage() {
        AlbumActivity page = open(her.id);
        // The test waits for the server to be asked before it checks for an empty container, or
        // the check could pass before loading even began.
        until(() -> backend.store.calls.contains("getImageList"));
        ViewGroup album = page.findViewById(R.id.albumContainer);
        assertEquals(0, album.getChildCount());
        assertFalse(page.isFinishing());

        // Id 999 was never added to the store, so the server answers with its not-found message,
        // and the page shows it as a toast.
        open(999L);
        until(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
