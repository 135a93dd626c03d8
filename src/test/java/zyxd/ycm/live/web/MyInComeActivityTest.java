/*
 * Tests the income web page through its JavaScript bridge, backed by the fake server. open starts
 * the page as the app does, from the intent a host activity recorded. The tests call bridge
 * methods directly: WeChat authorisation through WXEntryActivity, cash-outs by level, the
 * verification and phone-binding screens, and the page restarting itself. They also cover the
 * reward page from the top bar, which links the WebViewClient keeps inside the page, and back
 * walking the WebView history before it finishes the page.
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
import android.webkit.WebViewClient;

import com.bratato.ytf.wxapi.WXEntryActivity;
import com.ckujth.yu.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.media.AppUtils;
import app.media.UserSession;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.HomeInit;
import zyxd.ycm.live.ui.activity.VerifyCentreActivity;

/** The income page: its own link built with the user's data, the cash-out and verification calls, back. */
@RunWith(RobolectricTestRunner.class)
public class MyInComeActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** Opened as the page restarts itself (jumpToMineInfoPage), the way the mine tab opens it. */
    private static MyInComeActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.jumpTo(host, MyInComeActivity.class, false);
        return next(host, MyInComeActivity.class);
    }

    @Test
    public void weChatsAnswerToTheIncomePageBindsWeChatAndThePageRefreshes() throws Exception {
        Store.User user = signIn(backend.store);
        MyInComeActivity page = open();
        // WeChat is installed first so that wechatAuthor can start the authorisation request.
        WebPages.installWeChat();
        ((MyInComeActivity.JsBridge) bridge(page)).wechatAuthor();
        // The response is shaped as WeChat would send it back; its code is what the server stores
        // as user.wechatAuth, as asserted below.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "081bind";
        resp.state = "wechat_sdk_demo_test";
        // weChatAnswer packs the response into an intent for WXEntryActivity, which handles it and
        // finishes itself.
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, WebPages.weChatAnswer(resp)).setup().get();
        until(entry::isFinishing);
        assertEquals("081bind", user.wechatAuth);
        assertEquals(user.id, CacheData.INSTANCE.getMUserId()); // still signed in as the user, no new account
        // The income page is told to refresh its binding info through a javascript: call.
        assertEquals("javascript:refreshWXAuthInfoApi()", lastUrl(page));
    }

    @Test
    public void theIncomePageLoadsItsLinkCashesOutAndOpensTheRewardDetails() {
        Store.User user = signIn(backend.store);
        // With 6000 of income, a level-2 cash-out takes 5000 and leaves 1000, so a second level-2
        // call is refused for too low a balance.
        user.income = 6000;
        // The wait is on CacheData's reward URL, which HomeInit fills from the home config.
        HomeInit.getInstance().init(); // the server's H5 pages arrive with the home config
        until(() -> !CacheData.INSTANCE.getRewardUrl().isEmpty());
        MyInComeActivity page = open();
        String url = lastUrl(page);
        // The page's link is the server's income page with an h parameter, ending with the user
        // id.
        assertTrue(url, url.startsWith(backend.store.effectiveBaseUrl() + "/yidui/income.html?h="));
        assertTrue(url, url.endsWith("&userId=" + user.id));

        MyInComeActivity.JsBridge js = (MyInComeActivity.JsBridge) bridge(page);
        js.wechatCash(2);
        until(() -> user.income == 1000);
        // cashOuts records each amount paid out; a single entry of 5000 shows that the refused
        // calls paid nothing.
        assertEquals(Collections.singletonList(5000L), user.cashOuts);
        js.wechatCash(2);
        until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // Level 9 matches no level on the server, which answers with the 提现档位不存在 toast.
        js.wechatCash(9);
        until(() -> "提现档位不存在".equals(ShadowToast.getTextOfLatestToast()));

        // The top bar's right text opens the reward details in MyWebPage, with the user id in the
        // link.
        page.findViewById(R.id.topViewBackRightText).performClick();
        Intent reward = shadowOf(page).getNextStartedActivity();
        assertEquals(MyWebPage.class.getName(), reward.getComponent().getClassName());
        assertEquals(backend.store.effectiveBaseUrl() + "/yidui/reward.html?userId=" + user.id, reward.getStringExtra("myWebUrl"));

        // jumpToMineInfoPage starts a new MyInComeActivity and finishes this one.
        js.jumpToMineInfoPage();
        assertEquals(MyInComeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideTheAppNotBesideTheBridge() {
        signIn(backend.store);
        // A given income link provides the site that the client compares other links against.
        UserSession.INSTANCE.setIncomeUrl("http://127.0.0.1/yidui/income.html");
        MyInComeActivity page = open();
        WebViewClient client = shadowOf(webView(page)).getWebViewClient();
        String detail = "http://127.0.0.1/yidui/detail.html";
        // true means the client handled the link itself; a link on the page's own host is then
        // loaded in the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView(page), detail));
        assertEquals(detail, lastUrl(page)); // the page's own site loads in it

        // A link to another host also returns true, but the WebView keeps the earlier URL, and an
        // ACTION_VIEW intent hands the link to the system.
        assertTrue(client.shouldOverrideUrlLoading(webView(page), "https://elsewhere.example/win.html"));
        assertEquals(detail, lastUrl(page));
        Intent out = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://elsewhere.example/win.html", out.getDataString());
    }

    @Test
    public void backFromVerificationRefreshesThePageAndBackWalksTheHistoryFirst() {
        signIn(backend.store);
        UserSession.INSTANCE.setIncomeUrl("http://127.0.0.1/yidui/income.html");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.jumpTo(host, MyInComeActivity.class, false);
        // An ActivityController is kept so the page can be taken through pause, stop and restart,
        // as when the user returns from verification.
        ActivityController<MyInComeActivity> controller =
                Robolectric.buildActivity(MyInComeActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        MyInComeActivity page = controller.get();
        MyInComeActivity.JsBridge js = (MyInComeActivity.JsBridge) bridge(page);
        js.certerVideo();
        assertEquals(VerifyCentreActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Returning to the page after the verification screen reloads it through refreshload.
        controller.pause().stop().restart().start().resume();
        assertEquals("javascript:refreshload()", lastUrl(page));

        js.bindPhone();
        Intent bind = shadowOf(page).getNextStartedActivity();
        // bindPhone opens the verification screen with verifyType 1.
        assertEquals(1, bind.getIntExtra("verifyType", 0));

        // With two history entries, the first back press goes back inside the WebView and the page
        // stays; the second finishes it.
        shadowOf(webView(page)).pushEntryToHistory("http://127.0.0.1/yidui/income.html");
        shadowOf(webView(page)).pushEntryToHistory("http://127.0.0.1/yidui/detail.html");
        page.onBackPressed();
        assertEquals(1, shadowOf(webView(page)).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
