/*
 * Covers the real-person verification web page. The first test signs in, lets HomeInit store the
 * verification link, and opens the income page, whose bridge starts the verification page. On that
 * page the ID-based check starts nothing, and a picked photo is uploaded to the object store with
 * its key handed to the page. A return intent then reloads the link with status=1. The second test
 * opens the page straight from an intent and covers the customer page, the QR-code dialog, back
 * through history, the file chooser's answers and the delayed jump home.
 */
package zyxd.ycm.live.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;
import static zyxd.ycm.live.web.WebPages.bridge;
import static zyxd.ycm.live.web.WebPages.lastUrl;
import static zyxd.ycm.live.web.WebPages.signIn;
import static zyxd.ycm.live.web.WebPages.webView;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;
import java.time.Duration;

import app.media.AppUtils;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.HomeInit;

/** The real-person verification page, opened from the income page with the link the server gave. */
@RunWith(RobolectricTestRunner.class)
public class MyRealPersonVerifyWebViewTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theIncomePageOpensTheServersVerificationPageWhosePhotoGoesUp() throws Exception {
        Store.User user = signIn(backend.store);
        HomeInit.getInstance().init(); // as the home page does
        // The verification link arrives asynchronously; the wait ends when CacheData holds it.
        until(() -> !CacheData.INSTANCE.getAuthUrl().isEmpty());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.jumpTo(host, MyInComeActivity.class, false);
        MyInComeActivity income = WebPages.next(host, MyInComeActivity.class);
        ((MyInComeActivity.JsBridge) bridge(income)).jumpToRealPersonVerifyPage();
        Intent open = shadowOf(income).getNextStartedActivity();
        assertEquals(MyRealPersonVerifyWebView.class.getName(), open.getComponent().getClassName());
        ActivityController<MyRealPersonVerifyWebView> controller =
                Robolectric.buildActivity(MyRealPersonVerifyWebView.class, open).setup();
        MyRealPersonVerifyWebView page = controller.get();
        String authUrl = CacheData.INSTANCE.getAuthUrl();
        // The stored link ends with the real-person page path and the user's id, and the page
        // loads exactly that link.
        assertTrue(authUrl.endsWith("/h5/realPersonAuth.html?userId=" + user.id));
        assertEquals(authUrl, lastUrl(page));
        MyRealPersonVerifyWebView.JsBridge js = (MyRealPersonVerifyWebView.JsBridge) bridge(page);

        js.openAliYunAuth("110101199501010000", 1); // no face-verification service: nothing starts
        assertFalse(user.verified);
        assertEquals(authUrl, lastUrl(page));

        js.openPhotoAlbum();
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction()); // the picker, with the camera beside it
        // A real 8 by 8 PNG is written to a temp file so the upload has image bytes to read.
        File photo = File.createTempFile("idcard", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        // receiveResult delivers the file's URI to the page as the picker's result, as if the user
        // had chosen it.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        until(() -> lastUrl(page).startsWith("javascript:acceptUrl("));
        // Uploads are stored under client/video-auth/img/ followed by the user's id and an
        // underscore; the page receives the full key inside acceptUrl('...').
        String prefix = "client/video-auth/img/" + user.id + "_";
        String key = backend.store.ossObjects.keySet().stream().filter(k -> k.startsWith(prefix)).findFirst().get();
        assertTrue(lastUrl(page).endsWith(key + "')"));

        // A view intent with the return scheme reaches the running page as a new intent; after
        // idling, the page has reloaded the verification link with &status=1 appended.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays-return://auth?action=userAuthReturn")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(authUrl + "&status=1", lastUrl(page));
    }

    @Test
    public void itsOtherCallsAndBack() {
        signIn(backend.store);
        // Opened straight from an intent that carries only myWebUrl, without the income page
        // before it.
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyRealPersonVerifyWebView.class)
                .putExtra("myWebUrl", "http://127.0.0.1/h5/realPersonAuth.html?userId=1");
        MyRealPersonVerifyWebView page = Robolectric.buildActivity(MyRealPersonVerifyWebView.class, open).setup().get();
        MyRealPersonVerifyWebView.JsBridge js = (MyRealPersonVerifyWebView.JsBridge) bridge(page);
        js.jumpCustomerPage();
        assertEquals(CustomerWeb.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // saveQRCode shows its dialog once the main looper has run.
        js.saveQRCode();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(webView(page)).pushEntryToHistory("http://127.0.0.1/h5/realPersonAuth.html?userId=1");
        shadowOf(webView(page)).pushEntryToHistory("http://127.0.0.1/h5/step2.html");
        // The first back press goes back in the WebView history and leaves the page open.
        page.onBackPressed();
        assertEquals(1, shadowOf(webView(page)).getGoBackInvocations());
        assertFalse(page.isFinishing());

        // The page's file chooser opens the album (request 188); cancelled, the page is answered null.
        java.util.List<Uri[]> answers = new java.util.ArrayList<>();
        // Each chooser call gets answers::add as its callback, so answers holds one entry per
        // answer, in order.
        shadowOf(webView(page)).getWebChromeClient().onShowFileChooser(webView(page), answers::add, null);
        page.onActivityResult(188, Activity.RESULT_CANCELED, null);
        assertEquals(1, answers.size());
        // A cancelled pick answers the page with null rather than an empty array.
        assertEquals(null, answers.get(0));
        // A photo picked there reaches the page.
        shadowOf(webView(page)).getWebChromeClient().onShowFileChooser(webView(page), answers::add, null);
        // The result intent is built with the picture library's own putIntentResult, holding one
        // LocalMedia whose path is a content URI.
        com.luck.picture.lib.entity.LocalMedia picked = new com.luck.picture.lib.entity.LocalMedia();
        picked.setPath("content://media/external/images/media/7");
        page.onActivityResult(188, Activity.RESULT_OK,
                com.luck.picture.lib.basic.PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(picked))));
        // The picked path comes back as the first URI of the second answer.
        assertEquals(Uri.parse("content://media/external/images/media/7"), answers.get(1)[0]);

        js.jumpToHomePage();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // jumpToHomePage starts MainActivity at once but finishes the page only after a delay,
        // which one second of looper time covers.
        assertFalse(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.isFinishing());
    }
}
