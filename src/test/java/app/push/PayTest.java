/*
 * Runs a gift-pack purchase from a web page and checks the order that ends up in the backend's
 * store. Setup signs in by one-key login and opens MyWebPage on giftpack.html. buy then calls the
 * page's JavaScript bridge directly, and the store's order list shows what the app requested. For
 * WeChat, the test delivers the pay answer itself by building WXPayEntryActivity with a PayResp.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.webViewOf;
import static zyxd.ycm.live.LoginFlow.signInWithOneKey;
import static zyxd.ycm.live.LoginFlow.until;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bratato.ytf.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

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
import zyxd.ycm.live.WeChatSide;
import zyxd.ycm.live.web.MyWebPage;

/** Paying for a gift pack on a web page: WeChat's and Alipay's answers leave the order unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Rule
    public Backend backend = new Backend();

    private MyWebPage page;

    @Before
    public void signInAndOpenTheGiftPackPage() {
        Store.User user = backend.store.addUser("海盐先生", 1);
        // This phone is the one the one-key sign-in below uses, which is how sign-in finds this
        // user.
        user.phone = "13800005555";
        signInWithOneKey("13800005555");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebPage.class)
                .putExtra("myWebUrl", backend.server.baseUrl() + "giftpack.html").putExtra("myWebTitle", "每日礼包");
        page = Robolectric.buildActivity(MyWebPage.class, intent).setup().get();
    }

    private WebView webView() {
        return webViewOf(page.getWindow().getDecorView());
    }


    /** The page's script asks to buy goods with a pay type (11 WeChat, 15 Alipay). */
    private void buy(int goodsId, int payType) {
        ((MyWebPage.WebJsBridge) shadowOf(webView()).getJavascriptInterface("android")).toPayDailyGiftPack(goodsId, payType);
    }

    private Store.Order placedOrder() {
        // Polls until the app's order request has reached the store, then returns the first order,
        // since each test here places only one.
        until(() -> !backend.store.orders.isEmpty());
        return backend.store.orders.get(0);
    }

    private Intent weChatPayAnswer(int errCode) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // The prepay id is built from the first stored order's id, so this must run after
        // placedOrder; on an empty list get(0) throws.
        resp.prepayId = "wx" + backend.store.orders.get(0).id;
        return WeChatSide.answer(WXPayEntryActivity.class, resp);
    }

    @Test
    public void aCancelledWeChatPaymentIsReportedAndTheOrderStaysUnpaid() throws Exception {
        // WeChatSide.install runs before buy, and the test then expects the next started activity
        // to be in the com.tencent.mm package.
        WeChatSide.install();
        buy(1302, 11);
        Store.Order order = placedOrder();
        assertEquals(11, order.payType);
        until(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("com.tencent.mm", shadowOf(page).getNextStartedActivity().getComponent().getPackageName());

        // Building the entry activity with a cancel answer must finish it, show the cancel toast
        // and load payFail into the page. The order must end up cancelled and unpaid.
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, weChatPayAnswer(BaseResp.ErrCode.ERR_USER_CANCEL)).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals("充值取消", ShadowToast.getTextOfLatestToast());
        until(() -> "javascript:payFail()".equals(shadowOf(webView()).getLastLoadedUrl()));
        assertTrue(order.cancelled);
        assertFalse(order.paid);
    }

    @Test
    public void weChatsSuccessIsBelievedButTheServerKeepsTheOrderUnpaid() throws Exception {
        WeChatSide.install();
        buy(1302, 11);
        Store.Order order = placedOrder();
        until(() -> shadowOf(page).peekNextStartedActivity() != null);

        // On ERR_OK alone the app shows its success toast, while the store's order stays neither
        // paid nor cancelled.
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatPayAnswer(BaseResp.ErrCode.ERR_OK)).setup();
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertFalse(order.cancelled);
        assertFalse(order.paid);
    }

    @Test
    public void alipayAnswersNotPaidAndTheOrderIsReported() {
        buy(1302, 15);
        Store.Order order = placedOrder();
        assertEquals(15, order.payType);
        // The test sends no pay answer here: the order turns cancelled, the failure toast shows
        // and the page gets payFail.
        until(() -> order.cancelled);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        until(() -> "javascript:payFail()".equals(shadowOf(webView()).getLastLoadedUrl()));
        assertFalse(order.paid);
    }

    @Test
    public void aFailedAlipayOrderRequestIsTriedAgain() {
        Store.Goods pack = backend.store.goods(1302);
        // The store is also touched by the server's request threads, so both the removal and the
        // later re-add lock on it.
        synchronized (backend.store) {
            backend.store.goods.remove(pack); // the first request fails
        }
        buy(1302, 15);
        // Each saveOrder fails while goods 1302 is missing. The goods come back once two requests
        // have been counted, so placedOrder below waits for a later request that succeeds.
        until(() -> orderRequests() >= 2); // tried again a second later
        synchronized (backend.store) {
            backend.store.goods.add(pack);
        }
        assertEquals(15, placedOrder().payType);
    }

    private long orderRequests() {
        synchronized (backend.store) {
            // Counts every recorded path containing saveOrder, under the same lock as the edits to
            // the store.
            return backend.store.paths.stream().filter(p -> p.contains("saveOrder")).count();
        }
    }

    @Test
    public void unknownGoodsPlaceNoOrder() {
        // Goods 999 is not in the store, so the test expects the goods-missing toast and an empty
        // order list.
        buy(999, 15);
        until(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.store.orders.isEmpty());
    }
}
