/*
 * Robolectric tests of the real-person verification page, which needs a camera photo and a current
 * avatar. Each one is uploaded when its result comes back, and then both are compared by the
 * server. The helper started drains the page's launched-for-result intents until one with the
 * given request code shows up. The test then answers it with receiveResult, as the camera or album
 * would. Request code 909 goes to the in-app camera and 188 to the album chooser.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.ckujth.yu.R;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.fragment.MineTab;

/** Real-person verification from the verification centre: the camera's photo and an album avatar, both uploaded, then compared. */
@RunWith(RobolectricTestRunner.class)
public class RealPersonVerifySubmitActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** A small real picture, as a camera or the album gives. */
    private static void writePhoto(File file) throws Exception {
        // A 16 by 16 RGB image written as PNG gives the page a file it can decode and upload.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
    }

    /** The next page started for request code, the ones started before it dropped. */
    private static ShadowActivity.IntentForResult started(Activity page, int code) {
        // A one-element array lets the lambda below store the match it finds.
        ShadowActivity.IntentForResult[] next = {null};
        until(() -> {
            ShadowActivity.IntentForResult r;
            // Every queued intent is read and dropped, and the last one with the wanted code is
            // kept; the loop repeats through until while none has matched.
            while ((r = shadowOf(page).getNextStartedActivityForResult()) != null) {
                if (r.requestCode == code) next[0] = r;
            }
            return next[0] != null;
        });
        return next[0];
    }

    @Test
    public void aMissingPhotoIsToldThenTheCameraPhotoAndAPickedAvatarAreUploadedAndVerified() throws Exception {
        Store.User me = backend.store.addUser("晴天姑娘", 0);
        // The cached avatar-review value starts empty for this test.
        CacheData.INSTANCE.setMAvatarReview("");
        VerifyCentreActivity centre = MineTab.open(backend, me, "认证中心", VerifyCentreActivity.class).get();
        centre.findViewById(R.id.verifyCentreRealPerson).performClick();
        Intent submitIntent = shadowOf(centre).getNextStartedActivity();
        // The fromActivity extra records which page started the verification.
        assertEquals("VerifyCentreActivity", submitIntent.getStringExtra("fromActivity"));
        RealPersonVerifySubmitActivity page = Robolectric.buildActivity(RealPersonVerifySubmitActivity.class, submitIntent).setup().get();
        // Tapping submit before any photo only shows the missing-photo toast.
        page.findViewById(R.id.sure_verify_button).performClick();
        assertEquals("请上传认证照片", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.findViewById(R.id.fl_verify_header).performClick();
        ShadowActivity.IntentForResult toCamera = started(page, 909);
        CustomCameraActivity camera = Robolectric.buildActivity(CustomCameraActivity.class, toCamera.intent).setup().get();
        // The shutter finishes the camera with a result intent whose path extra names the file for
        // the picture.
        camera.findViewById(R.id.cameraShutter).performClick();
        assertTrue(camera.isFinishing());
        Intent shot = shadowOf(camera).getResultIntent();
        writePhoto(new File(shot.getStringExtra("path"))); // the camera's picture
        // The result is sent back against the camera intent the page started, and the page then
        // uploads the photo.
        shadowOf(page).receiveResult(toCamera.intent, Activity.RESULT_OK, shot);
        until(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The submit button is enabled by hand before each tap so the click reaches its handler
        // whatever state the upload left it in.
        page.findViewById(R.id.sure_verify_button).setEnabled(true);
        page.findViewById(R.id.sure_verify_button).performClick();
        // With the camera photo in place, submit still refuses until a current avatar is given.
        assertEquals("请上传当前头像", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.fl_now_header).performClick();
        ShadowActivity.IntentForResult toAlbum = started(page, 188);
        File avatar = File.createTempFile("avatar", ".png");
        writePhoto(avatar);
        // The album answers with the picked file as the intent's data Uri.
        shadowOf(page).receiveResult(toAlbum.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(avatar)));
        // Two objects under the user's head-image prefix, the camera photo and the avatar,
        // together with a non-empty nowPhotoPath, show that the avatar upload has answered.
        until(() -> backend.store.ossObjects.keySet().stream().filter(k -> k.startsWith("client/head/img/" + me.id + "_")).count() == 2
                && !org.robolectric.util.ReflectionHelpers.<String>getField(page, "nowPhotoPath").isEmpty()); // the upload answered
        page.findViewById(R.id.sure_verify_button).setEnabled(true);
        page.findViewById(R.id.sure_verify_button).performClick();
        until(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));
        // A passed comparison marks the user verified and puts the new avatar under review.
        assertTrue(me.verified);
        assertTrue(me.avatarUnderReview.contains("client/head/img/" + me.id + "_"));
        // On success the page starts the verification centre again and finishes itself.
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals(VerifyCentreActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void anAvatarTakenWithTheCameraBesideTheAlbumIsUploaded() throws Exception {
        Store.User me = backend.store.addUser("晴天姑娘", 0);
        VerifyCentreActivity centre = MineTab.open(backend, me, "认证中心", VerifyCentreActivity.class).get();
        centre.findViewById(R.id.verifyCentreRealPerson).performClick();
        RealPersonVerifySubmitActivity page = Robolectric.buildActivity(RealPersonVerifySubmitActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.findViewById(R.id.fl_now_header).performClick();
        ShadowActivity.IntentForResult toAlbum = started(page, 188);
        // The album chooser carries a camera intent as its first initial intent; that intent's
        // EXTRA_OUTPUT names where the photo should go.
        Intent camera = (Intent) toAlbum.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written into the page's cache directory under the last segment of that
        // output Uri.
        writePhoto(new File(page.getCacheDir(), output.getLastPathSegment())); // the camera writes its photo where it was told
        // With null data, the page takes the camera's output file as the chosen avatar and uploads
        // it.
        shadowOf(page).receiveResult(toAlbum.intent, Activity.RESULT_OK, null); // and answers without data
        until(() -> backend.store.ossObjects.keySet().stream().anyMatch(k -> k.startsWith("client/head/img/" + me.id + "_")));
    }
}
