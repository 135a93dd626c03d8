/*
 * Tests my own album page: a photo chosen in PictureSelector is uploaded, and a tapped photo is
 * deleted after the confirm dialog. The store starts with one photo, so one half-filled card
 * shows; the picker's result is fed back by hand and the test polls until the store holds two
 * photos and the card is full. Deleting the uploaded photo then brings back the single half card,
 * and only the first photo remains in the store. The picker's static last-tap time is reset first,
 * because its double-tap guard would otherwise drop the tap.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ckujth.yu.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.SignedIn;

/** My album after login: upload a picked photo (OSS, uploadImg), delete one after the confirm. */
@RunWith(RobolectricTestRunner.class)
public class AlbumOwnActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** Drops the pages started before; true once the album picker (request 188) is next. */
    private static boolean pickerStarted(Activity page) {
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        while ((next = shadowOf(page).peekNextStartedActivityForResult()) != null && next.requestCode != 188) {
            shadowOf(page).getNextStartedActivityForResult();
        }
        return next != null;
    }

    @Test
    public void aPickedPhotoIsUploadedAndATappedOneDeletedAfterTheConfirm() throws Exception {
        Store.User me = backend.store.addUser("海盐少年", 1);
        backend.store.addPhoto(me, "m1", 0x3388CC);
        SignedIn.as(backend, me);
        AlbumOwnActivity page = Robolectric.buildActivity(AlbumOwnActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlbumOwnActivity.class)).setup().get();
        ViewGroup album = page.findViewById(R.id.albumContainer);
        until(() -> album.getChildCount() == 1);
        assertEquals(View.INVISIBLE, album.getChildAt(0).findViewById(R.id.albumTwo).getVisibility());

        // The storage permissions are granted before the tap, so the page goes straight to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // PictureSelector ignores a tap within 600 ms of its last one (a static clock reading that
        // outlives earlier tests): start from a device that has been up a while, with no tap yet.
        java.lang.reflect.Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0);
        // Once the clock has moved one second past the reset value of 0, the gap is well over 600
        // ms, so the tap counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.topViewRight).performClick();
        // The picker is started asynchronously after the tap, so the test polls.
        until(() -> pickerStarted(page));
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        // A temp file is written and handed back as the picked media, through both its path and
        // its real path.
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The result is delivered for the same intent the page started, with the picked list
        // packed in the form PictureSelector returns.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        until(() -> me.photos.size() == 2
                && album.getChildAt(0).findViewById(R.id.albumTwo).getVisibility() == View.VISIBLE);
        // The upload is placed first in the store's list, ahead of m1, and its name must appear as
        // an OSS object under ALBUM_DIR + id + "_" + name.
        String uploaded = me.photos.get(0);
        assertTrue(backend.store.ossObjects.containsKey(Store.ALBUM_DIR + me.id + "_" + uploaded));

        // The first slot of the first card now holds the uploaded photo, so the confirm dialog
        // targets it.
        album.getChildAt(0).findViewById(R.id.albumOne).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除这张照片吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> "图片删除成功".equals(ShadowToast.getTextOfLatestToast()) && album.getChildCount() == 1
                && album.getChildAt(0).findViewById(R.id.albumTwo).getVisibility() == View.INVISIBLE);
        // Only m1.png remains afterwards, which proves the photo deleted was the uploaded one.
        assertEquals(java.util.List.of("m1.png"), me.photos);
    }
}
