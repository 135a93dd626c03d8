/*
 * Builds a small PNG as a base64 data URL and passes it through ShareUtils twice. The first pass
 * saves it to the public Pictures/image folder and shows a success toast. The second shares it to
 * WeChat: while WeChat is not installed, the share only shows a toast. After
 * WebPages.installWeChat the share starts an activity whose extras rebuild a SendMessageToWX
 * request.
 */
package zyxd.ycm.live.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.util.Base64;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

/** A page's picture (base64) saved to the gallery, and shared to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    /**
     * Encodes a blank 16 by 16 RGB image with ImageIO and prefixes the data-URL header; NO_WRAP
     * keeps the base64 on a single line.
     */
    private static String picture() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        return "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
    }

    @Test
    public void aPictureIsSavedToTheGalleryAndSharedToWeChatWhenItIsThere() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new ShareUtils().saveBase64ToPicture(page, picture());
        // Saving finishes asynchronously; the success toast text is the signal that the file has
        // been written.
        until(() -> "图片保存成功，可以去相册查看".equals(ShadowToast.getTextOfLatestToast()));
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "image");
        // One save leaves exactly one file in the image folder.
        assertEquals(1, dir.list().length);

        new ShareUtils().shareToWXPicture(page, picture());
        // Checked without waiting: the not-installed toast is expected as soon as the call
        // returns.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        zyxd.ycm.live.web.WebPages.installWeChat();
        new ShareUtils().shareToWXPicture(page, picture());
        Intent[] toWeChat = new Intent[1];
        until(() -> (toWeChat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The Req constructor reads the request back from the intent's extras bundle. The scene
        // must be WXSceneSession, and the media object must be an image.
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWeChat[0].getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(req.message.mediaObject instanceof WXImageObject);
    }
}
