/*
 * Drives MyWebPage under Robolectric against the store of the Backend rule. Each test signs a user
 * in with WebPages.signIn, opens the page by the same AppUtil jump a link uses, and then calls the
 * page's "android" bridge object directly, as its scripts would. Results are read from three
 * places: the activities that the page or the application starts, the store's recorded calls and
 * records, and the WebView's last loaded URL, which is where javascript: callbacks such as
 * successSetUp() appear. Asynchronous steps are awaited with LoginFlow.until or LoginFlow.idle
 * before anything is asserted.
 */
package zyxd.ycm.live.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.bratato.ytf.wxapi.WXEntryActivity;
import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCGiftItem;
import com.jaltavel.baselibrary.bean.TLDCGold;
import com.jaltavel.baselibrary.widget.PlaceholderView;
import com.tencent.imsdk.v2.IMHub;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import zyxd.fish.chat.gift.GiftPanel;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.DailyRewardActivity;
import zyxd.ycm.live.ui.activity.FateAngelSetActivity;
import zyxd.ycm.live.ui.activity.LoginActivityNew;
import zyxd.ycm.live.ui.activity.VerifyCentreActivity;
import zyxd.ycm.live.ui.story.StoryLoveEditActivity;
import zyxd.ycm.live.utils.AppUtil;

/** The general web page (MyWebPage) and the calls its scripts make on the "android" bridge. */
@RunWith(RobolectricTestRunner.class)
public class MyWebPageTest {
    /**
     * The rule's store is where signIn registers the user, and it is where the assertions read
     * recorded calls, orders, users and uploaded objects.
     */
    @Rule
    public Backend backend = new Backend();

    /** A link opens the page (as JumpRouter does); returns the page. */
    private static MyWebPage open(String url) {
        // A plain activity hosts the jump, so the intent it starts can be taken from its shadow;
        // next then builds MyWebPage from that intent, and the page sees the extras exactly as the
        // jump wrote them.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtil.jumpToMyWebPage(host, url, "活动", null, false, true, false);
        return next(host, MyWebPage.class);
    }

    /**
     * The cast throws ClassCastException if the page registered some other object under "android".
     */
    private static MyWebPage.WebJsBridge js(MyWebPage page) {
        return (MyWebPage.WebJsBridge) bridge(page);
    }

    /**
     * Takes the page's next started intent off the queue, so each call sees the start that follows
     * the one before.
     */
    private static Intent started(Activity page) {
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void navigationCallsOpenTheirPages() {
        Store.User user = signIn(backend.store);
        MyWebPage page = open("http://127.0.0.1/page.html");
        assertEquals("http://127.0.0.1/page.html", lastUrl(page));
        MyWebPage.WebJsBridge js = js(page);

        // This start and some later ones go through the application context rather than the page,
        // so their intents are read from the application's shadow after the idle step.
        js.launchWebPage("http://127.0.0.1/other.html", "其他", true);
        LoginFlow_idle();
        Intent web = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyWebPage.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/other.html", web.getStringExtra("myWebUrl"));

        // The int id reaches the profile page as a long "userId" extra, so 4242 is read back as
        // 4242L.
        js.toUserInfoPage(4242);
        Intent profile = started(page);
        assertEquals("zyxd.ycm.live.ui.activity.PersonaHomeActivity", profile.getComponent().getClassName());
        assertEquals(4242L, profile.getLongExtra("userId", 0));

        js.jumpFateAngelSetPage();
        LoginFlow_idle();
        Intent fate = started(page);
        assertEquals(FateAngelSetActivity.class.getName(), fate.getComponent().getClassName());
        // Feeding RESULT_OK back for the started activity makes the page call successSetUp() in
        // its script.
        shadowOf(page).receiveResult(fate, Activity.RESULT_OK, null);
        assertEquals("javascript:successSetUp()", lastUrl(page));

        js.applyRewardsPoints();
        // This call reaches the backend first (the store records requestTask), so the test peeks
        // until a start is queued rather than idling once.
        until(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(DailyRewardActivity.class.getName(), started(page).getComponent().getClassName());
        assertTrue(backend.store.calls.contains("requestTask"));

        js.launchStoryEditActivity(user.id, 1, 7L);
        LoginFlow_idle();
        Intent story = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StoryLoveEditActivity.class.getName(), story.getComponent().getClassName());
        assertEquals(7L, story.getLongExtra("key_story_id", 0));

        // With only the route filled in and the other arguments empty or zero, the started intent
        // still carries 17 as its pageRoute extra.
        js.launchPage(17, "", "", 0, "");
        LoginFlow_idle();
        Intent home = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(17, home.getIntExtra("pageRoute", 0));

        // The verify-page jump leaves the page open, while bindPhone opens VerifyCentreActivity
        // with type 1 and finishes the page; running them in this order lets isFinishing tell the
        // two apart.
        js.jumpToRealPersonVerifyPage();
        assertEquals(15, started(page).getIntExtra("type", 0));
        assertFalse(page.isFinishing());
        js.bindPhone();
        Intent bind = started(page);
        assertEquals(VerifyCentreActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(1, bind.getIntExtra("type", 0));
        assertTrue(page.isFinishing());
        // The cached user id still matches the signed-in user, so none of these bridge calls
        // signed the user out.
        assertEquals(user.id, CacheData.INSTANCE.getMUserId());
    }

    /**
     * Delegates to LoginFlow.idle; it is used after bridge calls whose starts are read from the
     * application's shadow.
     */
    private static void LoginFlow_idle() {
        zyxd.ycm.live.LoginFlow.idle();
    }

    @Test
    public void withoutALinkThePageCloses() {
        // The intent has no myWebUrl extra, so the page has no link to load and is already
        // finishing when setup returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebPage.class);
        assertTrue(Robolectric.buildActivity(MyWebPage.class, intent).setup().get().isFinishing());
    }

    @Test
    public void accountDeletionIsAskedForWithdrawnAndDone() {
        Store.User user = signIn(backend.store);
        MyWebPage page = open("http://127.0.0.1/logout.html");
        MyWebPage.WebJsBridge js = js(page);
        // An empty reason is refused on the page with a toast, and the store's call list shows
        // that the request never reached the backend.
        js.applyLogout((int) user.id, "");
        assertEquals("请至少选择一个注销理由", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.store.calls.contains("applyLogout"));

        js.applyLogout((int) user.id, "不想用了");
        // Applying stores the reason and loads successRevoke(); withdrawing then shows a toast,
        // resets the stored reason to an empty string and closes the page.
        until(() -> "javascript:successRevoke()".equals(lastUrl(page)));
        assertEquals("不想用了", user.logoutReason);
        js.recalledLogout((int) user.id);
        until(page::isFinishing);
        assertEquals("已撤销成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", user.logoutReason);

        // A second page is opened because the first has finished; confirming the reset removes the
        // user from the store, sets the cached id to 0 and sends the user to the login page.
        MyWebPage again = open("http://127.0.0.1/logout.html");
        js(again).sureToResetAccount((int) user.id, "不想用了");
        until(again::isFinishing);
        assertEquals(LoginActivityNew.class.getName(), started(again).getComponent().getClassName());
        assertNull(backend.store.user(user.id));
        assertEquals(0L, CacheData.INSTANCE.getMUserId());
    }

    @Test
    public void pricesAreSetAndAnUnpaidGiftPackTellsThePage() {
        Store.User user = signIn(backend.store);
        MyWebPage page = open("http://127.0.0.1/price.html");
        MyWebPage.WebJsBridge js = js(page);
        // An empty config gets a toast and is not applied; a JSON config is stored verbatim in
        // user.videoConfig and answered with successSetUp().
        js.setVisualConfig("");
        assertEquals("参数为空", ShadowToast.getTextOfLatestToast());
        js.setVisualConfig("{\"videoPrice\":30,\"voicePrice\":20}");
        until(() -> "javascript:successSetUp()".equals(lastUrl(page)));
        assertEquals("{\"videoPrice\":30,\"voicePrice\":20}", user.videoConfig);

        // The order that the pack creates belongs to the user and ends cancelled, and the page is
        // told payFail().
        js.toPayDailyGiftPack(1201, 15);
        until(() -> "javascript:payFail()".equals(lastUrl(page)));
        Store.Order order = backend.store.orders.get(0);
        assertEquals(user.id, order.userId);
        assertTrue(order.cancelled);
    }

    @Test
    public void sharingGoesToWeChatAndItsAnswerReturns() throws Exception {
        signIn(backend.store);
        MyWebPage page = open("http://127.0.0.1/share.html");
        // Before WeChat is installed, sharing only shows the toast saying the client is not
        // installed.
        js(page).shareUrl("http://127.0.0.1/invite.html", "2", "邀请", "来玩", "");
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());

        // installWeChat registers a package signed with the certificate the WeChat SDK checks for;
        // after that, the share request is an intent to com.tencent.mm whose extras rebuild a
        // SendMessageToWX.Req.
        WebPages.installWeChat();
        js(page).shareUrl("http://127.0.0.1/invite.html", "1", "邀请", "来玩", ""); // 1: Moments
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWeChat.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // The shared link is the given URL with a userId query added, so only its prefix is fixed.
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl
                .startsWith("http://127.0.0.1/invite.html?userId="));
        // A success response (errCode 0) delivered to the wxapi entry activity is handled, and the
        // activity finishes during setup.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, WebPages.weChatAnswer(resp)).setup().get();
        assertTrue(entry.isFinishing());

        // Authorisation asks WeChat for the snsapi_userinfo scope, which is read back from the
        // next intent's extras.
        js(page).wechatAuthor();
        SendAuth.Req auth = new SendAuth.Req(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getExtras());
        assertEquals("snsapi_userinfo", auth.scope);

        js(page).jumpToLoginPage();
        assertEquals(LoginActivityNew.class.getName(), started(page).getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aGiftSentFromThePanelIsDeliveredAndTheBackKeyClosesThePanelFirst() {
        Store.User user = signIn(backend.store);
        MyWebPage page = open("http://127.0.0.1/gift.html");
        // The panel is part of the page's own layout; the bridge call with the recipient id shows
        // it.
        GiftPanel panel = page.findViewById(R.id.mGiftPanel);
        js(page).showGiftPanel("4242");
        until(panel::isShowing);
        // Empty gold and gift objects are enough for the page to send the IM message to c2c_4242
        // and then call sendGiftSuccess().
        page.onGiftSendSuccess(new TLDCGold(), new TLDCGiftItem(), 1); // the panel's gifts
        until(() -> "javascript:sendGiftSuccess()".equals(lastUrl(page)));
        assertNotNull(IMHub.lastMessage(String.valueOf(user.id), "c2c_4242"));

        // The first back press only hides the open panel and loads successSetUp(); the second
        // press finishes the page.
        page.onBackPressed();
        assertFalse(panel.isShowing());
        assertEquals("javascript:successSetUp()", lastUrl(page));
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void familyInvitesAndTheReportFileGoOut() throws Exception {
        Store.User user = signIn(backend.store);
        MyWebPage page = open("http://127.0.0.1/family.html");
        MyWebPage.WebJsBridge js = js(page);
        // getAppData returns JSON with the signed-in user's id and token for the page's own site.
        JSONObject data = new JSONObject(js.getAppData());
        assertEquals(user.id, data.getLong("userId"));
        assertEquals(user.token, data.getString("token"));

        // A family invite goes out as an IM message to the invited user's c2c conversation.
        js.familyGroupAdd(4243);
        until(() -> IMHub.lastMessage(String.valueOf(user.id), "c2c_4243") != null);

        // The CSV text is uploaded as UTF-8 under client/export/invite/<id>/<id>_, and the page
        // receives the uploaded object's key in acceptUrl('...').
        js.toReportExcelFile("姓名,金额");
        until(() -> lastUrl(page).startsWith("javascript:acceptUrl("));
        String prefix = "client/export/invite/" + user.id + "/" + user.id + "_";
        String key = backend.store.ossObjects.keySet().stream().filter(k -> k.startsWith(prefix)).findFirst().get();
        assertEquals("姓名,金额", new String(backend.store.ossObjects.get(key), java.nio.charset.StandardCharsets.UTF_8));
        assertTrue(lastUrl(page).endsWith(key + "')"));
    }

    @Test
    public void aSiteThatALinkLeadsToGetsNoneOfTheUsersData() throws Exception {
        signIn(backend.store);
        MyWebPage page = open("http://127.0.0.1/family.html");
        WebView web = webView(page);
        // Once another host starts loading, getAppData leaves the token out, so a site reached by
        // a link cannot read the session.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://elsewhere.example/", null);
        assertFalse(new JSONObject(js(page).getAppData()).has("token"));
    }

    @Test
    public void aCertificateErrorWhileConnectedShowsTheErrorNotABlankPage() {
        MyWebPage page = open("http://127.0.0.1/page.html");
        WebView web = webView(page);
        // The handler passed in is empty; after the SSL error and a load that reaches progress
        // 100, the placeholder view is visible rather than the WebView's content.
        shadowOf(web).getWebViewClient().onReceivedSslError(web, new SslErrorHandler() { }, null);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        PlaceholderView placeholder = page.findViewById(R.id.mPlaceholderView);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
    }
}
