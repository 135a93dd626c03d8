/*
 * Signs in a user for whom the server switches to H5 pay after one unanswered WeChat payment. It
 * opens the VIP centre with the intent MFGT builds and waits for three prices. Tests press the pay
 * button and inspect the latest order in the Backend store: its product id and payType, where the
 * asserts pair 11 with a WeChat launch, 15 with the Alipay choice and 16 with the H5 pay page.
 * WeChat's payment answers are fed in by building WXPayEntryActivity from WeChatSide.answer. Other
 * tests cover the profile's VIP centre, the agreement link, the stay-or-leave dialog on back and
 * the cancel-hide notice.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.webViewOf;
import static zyxd.ycm.live.LoginFlow.signInWithOneKey;
import static zyxd.ycm.live.LoginFlow.until;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bratato.ytf.wxapi.WXPayEntryActivity;
import com.ckujth.yu.R;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.push.VipCenterManager;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.WeChatSide;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.web.MyWebPage;
import zyxd.ycm.live.web.WxHFPay;

/** The VIP centre, opened where coins and memberships are bought: tiers, prices, pay, back. */
@RunWith(RobolectricTestRunner.class)
public class VipMemberCenterActivityTest {
    @Rule
    public Backend backend = new Backend();

    private VipMemberCenterActivity page;

    /**
     * A plain Activity acts as the caller so the intent gotoEtcActivity starts can be captured and
     * reused. The page thus receives the same extras a real caller gives it.
     */
    @Before
    public void signInAndOpen() {
        Store.User user = backend.store.addUser("星河先生", 1);
        user.phone = "13800006666";
        backend.store.h5PayAfter = 1; // H5 pay after one WeChat payment without an answer
        signInWithOneKey("13800006666");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MFGT.INSTANCE.gotoEtcActivity(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        page = Robolectric.buildActivity(VipMemberCenterActivity.class, intent).setup().get();
        // Every test assumes the price list is loaded, and it arrives from the server
        // asynchronously.
        until(() -> prices().getAdapter() != null && prices().getAdapter().getItemCount() == 3);
    }

    private RecyclerView prices() {
        return page.findViewById(R.id.vip_price_rl);
    }

    /**
     * Measures at exactly 1080 px wide and at most 1920 px high, then lays out so view holders
     * exist. findViewHolderForAdapterPosition returns null for rows not yet laid out.
     */
    private void tapPrice(int position) {
        RecyclerView rv = prices();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_vip_member_price).performClick();
    }

    /**
     * Waits until at least one order exists and returns the newest one. After a second purchase it
     * therefore returns the second order.
     */
    private Store.Order placedOrder() {
        until(() -> !backend.store.orders.isEmpty());
        return backend.store.orders.get(backend.store.orders.size() - 1);
    }

    @Test
    public void theSvipTierIsPaidWithWeChatAndStaysUnpaidWhenWeChatCancels() throws Exception {
        // WeChat must be installed before the tap for the page to take the WeChat route, which the
        // launch check below shows.
        WeChatSide.install();
        TabLayout tabs = page.findViewById(R.id.vip_tab_layout);
        assertEquals("VIP", tabs.getTabAt(0).getText().toString());
        assertEquals("SVIP", tabs.getTabAt(1).getText().toString());
        assertEquals("获取SVIP会员", ((android.widget.TextView) page.findViewById(R.id.open_vip_txt)).getText().toString());

        page.findViewById(R.id.open_vip_txt).performClick();
        Store.Order order = placedOrder();
        assertEquals("503", order.product); // the goods the server marks as chosen
        assertEquals(11, order.payType);
        // The WeChat launch only follows the server's answer to the order request, so the test
        // polls for it.
        until(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("com.tencent.mm", shadowOf(page).getNextStartedActivity().getComponent().getPackageName());

        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // Building the entry activity with a cancel response makes the app show the cancel toast
        // and cancel the order on the server.
        Robolectric.buildActivity(WXPayEntryActivity.class, WeChatSide.answer(WXPayEntryActivity.class, resp)).setup();
        assertEquals("充值取消", ShadowToast.getTextOfLatestToast());
        // The cancellation reaches the store asynchronously, so the test waits for it before
        // checking that the order is unpaid.
        until(() -> order.cancelled);
        assertFalse(order.paid);
    }

    @Test
    public void theVipTierIsPaidWithAlipayForTheTappedPrice() {
        ((ViewPager2) page.findViewById(R.id.vip_view_pager)).setCurrentItem(0, false);
        until(() -> "获取VIP会员".equals(((android.widget.TextView) page.findViewById(R.id.open_vip_txt)).getText().toString()));
        assertEquals(3, prices().getAdapter().getItemCount());

        // Choosing Alipay and then tapping price 0 gives product 401 and payType 15, unlike the
        // SVIP default of 503.
        page.findViewById(R.id.vip_price_recharge_ali).performClick();
        tapPrice(0);
        page.findViewById(R.id.open_vip_txt).performClick();
        Store.Order order = placedOrder();
        assertEquals("401", order.product);
        assertEquals(15, order.payType);
        // The order ends cancelled, with a failure toast, and stays unpaid.
        until(() -> order.cancelled);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(order.paid);
    }

    /** The first payment goes to WeChat (installed here). */
    private void payOnceInWeChat() throws Exception {
        WeChatSide.install();
        page.findViewById(R.id.open_vip_txt).performClick();
        until(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("com.tencent.mm", shadowOf(page).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void afterAPaymentWeChatAnsweredPaidTheNextOneIsPaidWithWeChatToo() throws Exception {
        // The first payment is answered with ERR_OK, so the second order stays on payType 11
        // instead of switching to the H5 page.
        payOnceInWeChat();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXPayEntryActivity.class, WeChatSide.answer(WXPayEntryActivity.class, resp)).setup();
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.open_vip_txt).performClick();
        // Waiting for two orders makes placedOrder return the second one.
        until(() -> backend.store.orders.size() == 2);
        assertEquals(11, placedOrder().payType);
    }

    @Test
    public void afterAPaymentWeChatNeverAnsweredTheH5PayPageOpensAndTheOrderIsAskedOnReturn() throws Exception {
        // This first WeChat payment gets no answer, so with h5PayAfter at 1 the next tap opens the
        // H5 page with payType 16.
        payOnceInWeChat();

        page.findViewById(R.id.open_vip_txt).performClick();
        until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent h5 = shadowOf(page).getNextStartedActivity();
        Store.Order order = placedOrder();
        assertEquals(16, order.payType);
        assertEquals(WxHFPay.class.getName(), h5.getComponent().getClassName());
        assertEquals(order.id, h5.getStringExtra("payWebOrderId"));
        // Price 298 and goods 503 belong to the default SVIP choice, the same product the first
        // test ordered.
        assertEquals(298f, h5.getFloatExtra("payWebPrice", 0), 0);
        assertEquals(503, h5.getIntExtra("payWebGoodsId", 0));

        WxHFPay pay = Robolectric.buildActivity(WxHFPay.class, h5).setup().get();
        WebView web = webViewOf(pay.getWindow().getDecorView());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(h5.getStringExtra("payWebUrl")));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=wx" + order.id));
        assertEquals("com.tencent.mm", shadowOf(pay).getNextStartedActivity().getComponent().getPackageName());

        // Counts the orderState requests before back is pressed, so the wait below can detect the
        // new query that returning triggers.
        int asked = (int) backend.store.calls.stream().filter("orderState"::equals).count();
        pay.onBackPressed();
        assertTrue(pay.isFinishing());
        until(() -> backend.store.calls.stream().filter("orderState"::equals).count() > asked);
        assertFalse(order.paid);
    }


    @Test
    public void theProfilesVipCentrePaysTheChosenSvipWithAlipay() {
        // The intent uses the open VIP page only as its Context.
        VipMemberCenterPersonActivity person = Robolectric.buildActivity(VipMemberCenterPersonActivity.class,
                new Intent(page, VipMemberCenterPersonActivity.class)).setup().get();
        RecyclerView list = person.findViewById(R.id.vip_price_rl);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // No price is tapped, so the default choice 503 is ordered with Alipay.
        person.findViewById(R.id.vip_price_recharge_ali).performClick();
        person.findViewById(R.id.open_vip_txt).performClick();
        Store.Order order = placedOrder();
        assertEquals("503", order.product);
        assertEquals(15, order.payType);
        until(() -> order.cancelled);
        assertFalse(order.paid);
        // Back on this page only shows a dialog and leaves the activity running.
        person.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(person.isFinishing());
    }

    @Test
    public void backAsksToStayAndTheAgreementLinkOpensTheVipAgreement() {
        page.findViewById(R.id.vip_price_agree_txt).performClick();
        Intent agreement = shadowOf(page).getNextStartedActivity();
        assertEquals(MyWebPage.class.getName(), agreement.getComponent().getClassName());
        assertEquals("会员服务协议", agreement.getStringExtra("myWebTitle"));
        assertTrue(agreement.getStringExtra("myWebUrl").contains("vip-proctol")); // the server's or the built-in one
        // The built URL must not contain "//proctol".
        assertFalse(agreement.getStringExtra("myWebUrl").contains("//proctol"));

        // The first back shows the stay dialog, and "再看看" dismisses it while keeping the page
        // open. A second back shows it again, and "狠心离开" finishes the page.
        page.onBackPressed();
        Dialog stay = ShadowDialog.getLatestDialog();
        assertTrue(stay.isShowing());
        assertFalse(page.isFinishing());
        assertEquals("再看看", ((TextView) stay.findViewById(R.id.vip_center_stay_text)).getText().toString());
        stay.findViewById(R.id.vip_center_stay_text).performClick();
        assertFalse(stay.isShowing());
        page.onBackPressed();
        stay = ShadowDialog.getLatestDialog();
        assertEquals("狠心离开", ((TextView) stay.findViewById(R.id.vip_center_back_text)).getText().toString());
        stay.findViewById(R.id.vip_center_back_text).performClick();
        assertTrue(page.isFinishing());

        new VipCenterManager().showCancelHideDialog(page, "在线隐身已取消");
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("在线隐身已取消", ((TextView) notice.findViewById(R.id.cancelHideTxt)).getText().toString());
        notice.findViewById(R.id.cancelHideIKnow).performClick();
        assertFalse(notice.isShowing());
    }
}
