/*
 * Opens each web activity and the web dialog that no screen of the app opens, each from the intent
 * or call it expects, and checks its bridge calls, script callbacks and back handling. Activities
 * are built directly from an intent carrying the myWebUrl extra. The goddess price page is the
 * exception: it is reached through AppUtil once HomeInit has fetched its URL. Three of the tests
 * end with backWalksTheHistoryFirst. The dialog tests host WebDialog in a FragmentActivity and
 * reach its WebView through the dialog's window.
 */
package zyxd.ycm.live.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;
import static zyxd.ycm.live.web.WebPages.bridge;
import static zyxd.ycm.live.web.WebPages.lastUrl;
import static zyxd.ycm.live.web.WebPages.next;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import app.media.UserSession;
import server.Store;
import webtools.WebViewHelper;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.HomeInit;

/** The web pages that no screen of this build opens: each opens from its own start and works. */
@RunWith(RobolectricTestRunner.class)
public class UncalledWebPagesTest {
    /**
     * The user each test signs in, and each upload, are held in this rule's store.
     */
    @Rule
    public Backend backend = new Backend();

    private static <T extends Activity> T open(Class<T> page, String url) {
        // The link travels as the myWebUrl extra, the key that the pages read.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("myWebUrl", url);
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** Back goes one page back in the web history, then closes the page. */
    private static void backWalksTheHistoryFirst(Activity page) {
        // With two entries pushed, the WebView can go back, so the first press calls goBack once
        // and keeps the page open; the second press finishes it.
        shadowOf(webView(page)).pushEntryToHistory("http://127.0.0.1/a.html");
        shadowOf(webView(page)).pushEntryToHistory("http://127.0.0.1/b.html");
        page.onBackPressed();
        assertEquals(1, shadowOf(webView(page)).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theGoddessPriceJumpOpensThePageWithoutScreenshotsAndSetsPrices() {
        Store.User user = signIn(backend.store);
        UserSession.INSTANCE.setQualityGoddessUrl(""); // an earlier test's url may still be kept
        // HomeInit fetches the goddess page URL into UserSession asynchronously, so the test waits
        // for a non-empty value before the jump reads it.
        HomeInit.getInstance().init();
        until(() -> !UserSession.INSTANCE.getQualityGoddessUrl().isEmpty());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtil.jumpToMyWebViewNoScreenshots(host);
        MyWebViewNoScreenshots page = next(host, MyWebViewNoScreenshots.class);
        // The loaded URL is the store's base URL plus /yidui/goddess.html, with the user's id as
        // the last query parameter.
        assertTrue(lastUrl(page).startsWith(backend.store.effectiveBaseUrl() + "/yidui/goddess.html"));
        assertTrue(lastUrl(page).endsWith("&userId=" + user.id));
        ((MyWebViewNoScreenshots.JsBridge) bridge(page)).setVisualConfig("{\"videoPrice\":50}");
        // Prices set through this page's own bridge class are stored and answered with
        // successSetUp(), as on MyWebPage.
        until(() -> "javascript:successSetUp()".equals(lastUrl(page)));
        assertFalse(user.videoConfig.isEmpty());
        backWalksTheHistoryFirst(page);
    }

    @Test
    public void theHighQualityPageOpensProfilesOfTheOtherSex() {
        signIn(backend.store);
        HighQualityWeb page = open(HighQualityWeb.class, "http://127.0.0.1/quality.html");
        assertEquals("http://127.0.0.1/quality.html", lastUrl(page));
        HighQualityWeb.JsBridge js = (HighQualityWeb.JsBridge) bridge(page);
        // A profile of the user's own sex starts nothing; passing 1 - sex (0 becomes 1, 1 becomes
        // 0) opens the profile with id 4242.
        js.toUserInfoPage(4242, zyxd.ycm.live.data.CacheData.INSTANCE.getMSex());
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        js.toUserInfoPage(4242, 1 - zyxd.ycm.live.data.CacheData.INSTANCE.getMSex());
        assertEquals(4242L, shadowOf(page).getNextStartedActivity().getLongExtra("userId", 0));
        backWalksTheHistoryFirst(page);
    }

    @Test
    public void theInvitePageAsksForAnAccountDeletionAndWithdrawsIt() {
        Store.User user = signIn(backend.store);
        InviteFriendWeb page = open(InviteFriendWeb.class, "http://127.0.0.1/invite.html");
        InviteFriendWeb.JsBridge js = (InviteFriendWeb.JsBridge) bridge(page);
        // The invite page's bridge runs the same request and withdrawal as MyWebPage: the reason
        // is stored and successRevoke() is loaded, then withdrawing empties the reason and closes
        // the page.
        js.applyLogout((int) user.id, "换号了");
        until(() -> "javascript:successRevoke()".equals(lastUrl(page)));
        assertEquals("换号了", user.logoutReason);
        js.recalledLogout((int) user.id);
        until(page::isFinishing);
        assertEquals("", user.logoutReason);
    }

    @Test
    public void theComplaintPageUploadsItsPictureAndTellsThePageOnReturn() throws Exception {
        Store.User user = signIn(backend.store);
        // EXTRA_ID 7 is appended to the link as g=7, after the existing a=1 query.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplaintActivityWebView.class)
                .putExtra("myWebUrl", "http://127.0.0.1/report.html?a=1").putExtra(WebViewHelper.EXTRA_ID, 7);
        ActivityController<ComplaintActivityWebView> controller = Robolectric.buildActivity(ComplaintActivityWebView.class, intent).setup();
        ComplaintActivityWebView page = controller.get();
        assertEquals("http://127.0.0.1/report.html?a=1&g=7", lastUrl(page));
        ((ComplaintActivityWebView.JsBridge) bridge(page)).openPhotoAlbum();
        // Idling the main looper lets the album request post the picker start before the test
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(page).getNextStartedActivity();
        // An 8x8 PNG written to a temp file is the picked photo; its file URI comes back as the
        // picker's result data.
        File photo = File.createTempFile("report", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        until(() -> lastUrl(page).startsWith("javascript:acceptUrl("));
        // The picture is uploaded under client/report/<id>_, and its key is passed to the page in
        // acceptUrl('...').
        String prefix = "client/report/" + user.id + "_";
        String key = backend.store.ossObjects.keySet().stream().filter(k -> k.startsWith(prefix)).findFirst().get();
        assertTrue(lastUrl(page).endsWith(key + "')"));
        // Taking the activity through pause, stop, restart and resume makes the page load
        // javascript:close() when it returns.
        controller.pause().stop().restart().start().resume();
        assertEquals("javascript:close()", lastUrl(page));
        backWalksTheHistoryFirst(page);
    }

    /** Receives what the dialog's page posts. */
    public static class Events {
        /**
         * Collects each MatchAgainEvent posted while the object is registered.
         */
        final java.util.List<Object> got = new java.util.ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(event.MatchAgainEvent e) {
            got.add(e);
        }
    }

    /** The web dialog with url, shown over a page as a screen shows it. */
    private static WebDialog showWebDialog(String url) {
        // The dialog needs a FragmentActivity's fragment manager; idling the main looper runs the
        // pending show transaction, so the dialog's window exists once this method returns.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        WebDialog dialog = new WebDialog();
        dialog.setUrl(url);
        dialog.show(host.getSupportFragmentManager(), "web");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void theWebDialogShowsItsPageWithTheUsersIdsAndCloses() {
        Store.User user = signIn(backend.store);
        // The original pendingMessage is kept and put back once the WebView is read, so the 4242
        // only affects this dialog's URL.
        String pending = app.media.AppConfig2.pendingMessage;
        app.media.AppConfig2.pendingMessage = "4242"; // the user whose page is open
        WebDialog dialog = showWebDialog("http://127.0.0.1/match.html?x=1");
        android.webkit.WebView web = zyxd.ycm.live.LoginFlow.webViewOf(dialog.requireDialog().getWindow().getDecorView());
        app.media.AppConfig2.pendingMessage = pending;
        // The dialog appends the signed-in user's id, then pendingMessage as tagUserId, after the
        // existing x=1 query.
        assertEquals("http://127.0.0.1/match.html?x=1&userId=" + user.id + "&tagUserId=4242", shadowOf(web).getLastLoadedUrl());
        Events events = new Events();
        // Registering only around the bridge call limits the count to the event that this call
        // posts; the default bus delivers it on the posting thread.
        org.greenrobot.eventbus.EventBus.getDefault().register(events);
        ((MyWebFragment.JsBridge) shadowOf(web).getJavascriptInterface("android")).mostCompatibleMatchingAgain();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(events);
        assertEquals(1, events.got.size());
        ((MyWebFragment.JsBridge) shadowOf(web).getJavascriptInterface("android")).finishDialog(); // the page's close
        // The dismissal takes effect only once the main looper idles, so isAdded is checked after
        // that.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aCertificateErrorInTheWebDialogWhileConnectedShowsTheErrorWithItsRetry() {
        WebDialog dialog = showWebDialog("http://127.0.0.1/match.html");
        android.view.View window = dialog.requireDialog().getWindow().getDecorView();
        android.webkit.WebView web = zyxd.ycm.live.LoginFlow.webViewOf(window);
        // As on the full page, an SSL error followed by progress 100 shows the placeholder; here,
        // the text of its first child ends with the retry prompt.
        shadowOf(web).getWebViewClient().onReceivedSslError(web, new android.webkit.SslErrorHandler() { }, null);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        com.jaltavel.baselibrary.widget.PlaceholderView placeholder = window.findViewById(com.ckujth.yu.R.id.mPlaceholderView);
        assertEquals(android.view.View.VISIBLE, placeholder.getVisibility());
        assertTrue(((android.widget.TextView) placeholder.getChildAt(0)).getText().toString().endsWith("点击重新加载"));
    }
}
