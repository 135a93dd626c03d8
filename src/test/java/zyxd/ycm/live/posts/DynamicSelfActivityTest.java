/*
 * Covers DynamicSelfActivity, my posts page, and the SendActivity it opens for publishing. One
 * test publishes a text post and hands SendActivity's result back to the list. Another deletes a
 * post through a long press and its confirm dialog. A third picks a picture through
 * PictureSelector's result listener and checks that the picture is in the store's OSS objects
 * under my id, and that the saved post names it. In each case the backend store is read directly
 * to see what reached the server.
 */
package zyxd.ycm.live.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;
import static zyxd.ycm.live.posts.Posts.texts;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.ui.activity.DynamicSelfActivity;
import zyxd.ycm.live.ui.activity.SendActivity;

/** My posts: publishing and deleting. */
@RunWith(RobolectricTestRunner.class)
public class DynamicSelfActivityTest {
    @Rule
    public Backend backend = new Backend();

    private static RecyclerView list(DynamicSelfActivity page) {
        return page.findViewById(R.id.dynamicSelfRecycler);
    }

    /**
     * Counts the rows of the page's list through the shared helper.
     */
    private static int rows(DynamicSelfActivity page) {
        return Posts.rows(list(page));
    }

    @Test
    public void aPublishedPostShowsInMyPosts() {
        Store.User me = Posts.signIn(backend.store, "海盐少年", 1);
        DynamicSelfActivity page = Robolectric.buildActivity(DynamicSelfActivity.class).setup().get();
        until(() -> page.findViewById(R.id.nullLl).getVisibility() == View.VISIBLE);
        assertEquals("还没有发布动态", ((TextView) page.findViewById(R.id.nullTip)).getText().toString());

        page.findViewById(R.id.dynamicSelfPublishIv).performClick();
        // The publish icon starts SendActivity for a result. Its intent is kept so the result can
        // be handed back to the page below.
        Intent toSend = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(SendActivity.class.getName(), toSend.getComponent().getClassName());
        SendActivity send = Robolectric.buildActivity(SendActivity.class, toSend).setup().get();
        Posts.laidOut(send.getWindow().getDecorView());
        assertEquals(1080, send.findViewById(R.id.baseContentView).getWidth()); // the page fills the screen
        send.findViewById(R.id.sendDynamicPublishTv).performClick();
        // Publishing with no text only shows this toast, and nothing is sent.
        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.sendDynamicContentEt)).setText("今天天气真好");
        send.findViewById(R.id.sendDynamicPublishTv).performClick();
        // Publish is tapped twice in a row, yet exactly one post lands in the store.
        send.findViewById(R.id.sendDynamicPublishTv).performClick();
        until(send::isFinishing);
        // SendActivity finishes with result code 101, the same code handed to the page below.
        assertEquals(101, shadowOf(send).getResultCode());
        assertEquals(1, backend.store.posts.size());
        assertEquals(me.id, backend.store.posts.values().iterator().next().userId);

        // The list does not pick up the new post on its own. Delivering the result to the page
        // makes it reload and list the post.
        shadowOf(page).receiveResult(toSend, 101, null);
        until(() -> rows(page) == 1);
        assertEquals(View.GONE, page.findViewById(R.id.nullLl).getVisibility());
        assertTrue(texts(Posts.row(list(page), 0)).contains("今天天气真好"));
    }

    @Test
    public void deletingMyPostRemovesItOnTheServer() {
        Store.User me = Posts.signIn(backend.store, "海盐少年", 1);
        Store.Post post = backend.store.addPost(me.id, 1, "要删除的动态", Collections.emptyList());
        backend.store.addPost(me.id, 1, "留下的动态", Collections.emptyList());
        DynamicSelfActivity page = Robolectric.buildActivity(DynamicSelfActivity.class).setup().get();
        until(() -> rows(page) == 2);

        // Row 1 holds the earlier post, since the newest is listed first.
        View row = Posts.row(list(page), 1);
        assertTrue(texts(row).contains("要删除的动态"));
        // performLongClick returns true only when a long-click listener handled the press.
        assertTrue(row.performLongClick());
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> rows(page) == 1);
        assertTrue(post.deleted);
        assertTrue(texts(Posts.row(list(page), 0)).contains("留下的动态"));
    }

    @Test
    public void aPickedPictureIsUploadedBeforeThePostNamesIt() throws Exception {
        Store.User me = Posts.signIn(backend.store, "海盐少年", 1);
        DynamicSelfActivity page = Robolectric.buildActivity(DynamicSelfActivity.class).setup().get();
        page.findViewById(R.id.dynamicSelfPublishIv).performClick();
        Intent toSend = shadowOf(page).getNextStartedActivityForResult().intent;
        SendActivity send = Robolectric.buildActivity(SendActivity.class, toSend).setup().get();

        // Storage permissions are granted before the add-picture tap opens the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // PictureSelector ignores a tap within 600 ms of its last one (a static clock reading).
        java.lang.reflect.Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // Zeroing the static reading means no earlier tap is on record, so the next tap is not
        // dropped.
        lastTap.setLong(null, 0);
        // Advances the main looper by one second before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        send.findViewById(R.id.sendDynamicAddPicTv).performClick();
        // Waits until the send page has opened the picker, which shows as the shared selector
        // config holding a result listener.
        until(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != null);
        // The picker's part: the user picks one photo and confirms.
        File photo = File.createTempFile("photo", ".png");
        // Writes a real 8 by 6 PNG, so the upload has image bytes whose size can be read back.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Calls the listener with the one picked file, as the picker does on confirm.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        // The add-picture button now shows how many pictures were picked.
        assertEquals("已选1张图片", ((TextView) send.findViewById(R.id.sendDynamicAddPicTv)).getText().toString());

        ((EditText) send.findViewById(R.id.sendDynamicContentEt)).setText("海边");
        send.findViewById(R.id.sendDynamicPublishTv).performClick();
        until(send::isFinishing);
        Store.Post post = backend.store.posts.values().iterator().next();
        assertEquals(1, post.pictures.size());
        // The stored path starts with client/dynamic/img/, then my id and an underscore, and the
        // next line finds the same key among the uploaded objects.
        assertTrue(post.pictures.get(0).startsWith("client/dynamic/img/" + me.id + "_"));
        assertTrue(backend.store.ossObjects.containsKey(post.pictures.get(0)));
        assertEquals(8, post.width); // read from the uploaded picture at the OSS path
        assertEquals(6, post.height);
    }
}
