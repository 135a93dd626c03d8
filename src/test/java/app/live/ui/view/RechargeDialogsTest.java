/*
 * Calls FirstPayGiftHelper.checkFirstPayGift on a plain activity and inspects the dialog that
 * Robolectric's ShadowDialog reports showing with a rechargeGotoPay button. signIn gives each test
 * a freshly signed-in user. A test then sets store fields such as firstRechargeOffer,
 * defaultPayType or the goods list before calling offer, clicks pay, and reads the order the store
 * recorded. Store.orders is the shared result: placedOrder waits for its first entry. Closing a
 * dialog raises a second dialog, and its dialogSure button decides which page starts next.
 */
package app.live.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.signInWithOneKey;
import static zyxd.ycm.live.LoginFlow.until;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.push.FirstPayGiftHelper;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.WeChatSide;
import zyxd.ycm.live.ui.activity.DailyRewardActivity;
import zyxd.ycm.live.ui.activity.VipMemberCenterActivity;
import zyxd.ycm.live.web.WxHFPay;

/**
 * The recharge offer a page shows when coins run out (FirstPayGiftHelper, as the call pages ask
 * for it): the first-recharge dialog while the offer is open, else the quick recharge dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeDialogsTest {
    /**
     * The Backend rule supplies the store whose fields the tests change before the offer and which
     * records the orders the app places.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * A bare Activity hosts the dialogs; its shadow records the activities they start, which the
     * tests read back.
     */
    private Activity page;

    @Before
    public void signIn() {
        Store.User user = backend.store.addUser("橘子先生", 1);
        // The store user gets the same number that one-key sign-in uses on the next line.
        user.phone = "13800008888";
        signInWithOneKey("13800008888");
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Both the first-recharge dialog and the quick dialog carry rechargeGotoPay, so tests tell
     * them apart by other views, such as the bag labels. The dialog appears asynchronously, hence
     * the wait before returning it.
     */
    private Dialog offer() {
        FirstPayGiftHelper.checkFirstPayGift(page);
        until(() -> shownWith(R.id.rechargeGotoPay) != null);
        return shownWith(R.id.rechargeGotoPay);
    }

    /**
     * Returns the first dialog that is still showing and holds the view, or null. Dialogs shown
     * earlier stay in ShadowDialog's shown list after they close, so the isShowing check is
     * needed.
     */
    private static Dialog shownWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    /**
     * Counts goods through the list's adapter rather than its laid-out children, so no measuring
     * or layout pass is needed.
     */
    private static int goodsShown(Dialog d) {
        return ((RecyclerView) d.findViewById(R.id.rechargeDialogRl)).getAdapter().getItemCount();
    }

    /**
     * Waits for the store to record an order and returns the first one; each test clicks pay once,
     * so this is the order that click placed.
     */
    private Store.Order placedOrder() {
        until(() -> !backend.store.orders.isEmpty());
        return backend.store.orders.get(0);
    }

    @Test
    public void theFirstRechargeOfferIsPaidWithAlipayAndStaysUnpaid() {
        Dialog first = offer();
        // The first-recharge dialog lists a single goods item, and its two bag labels are checked
        // by their exact text.
        assertEquals(1, goodsShown(first));
        assertEquals("金币x600", ((TextView) first.findViewById(R.id.chargeFirstBag1)).getText().toString());
        assertEquals("VIPx3天", ((TextView) first.findViewById(R.id.chargeFirstBag2)).getText().toString());

        // Choosing the rechargeAli option before paying is what gives the order pay type 15,
        // checked below.
        first.findViewById(R.id.rechargeAli).performClick();
        first.findViewById(R.id.rechargeGotoPay).performClick();
        Store.Order order = placedOrder();
        assertEquals("1201", order.product);
        assertEquals(15, order.payType);
        // The store cancels the order; the app then toasts the failure text and leaves the dialog
        // open without marking the order paid.
        until(() -> order.cancelled);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(order.paid);
        assertTrue(first.isShowing()); // no success: the offer stays

        // Closing raises a second dialog identified by dialogSure; confirming it here starts
        // DailyRewardActivity.
        first.findViewById(R.id.rechargeClose).performClick();
        Dialog retain = shownWith(R.id.dialogSure);
        retain.findViewById(R.id.dialogSure).performClick(); // free coins instead
        assertEquals(DailyRewardActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutTheOfferTheQuickRechargePaysTheChosenGoodsWithWeChat() throws Exception {
        WeChatSide.install();
        // With firstRechargeOffer off, the helper shows the quick dialog instead, and it lists
        // three goods.
        backend.store.firstRechargeOffer = false;
        Dialog quick = offer();
        assertEquals(3, goodsShown(quick));
        assertNull(quick.findViewById(R.id.chargeFirstBag1)); // not the first-recharge offer

        quick.findViewById(R.id.rechargeGotoPay).performClick();
        Store.Order order = placedOrder();
        assertEquals("1302", order.product); // the goods the server marks as chosen
        assertEquals(11, order.payType);
        // Starting the payment is asynchronous, so the test polls with peek, which leaves the
        // intent queued for the getNextStartedActivity call that follows.
        until(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("com.tencent.mm", shadowOf(page).getNextStartedActivity().getComponent().getPackageName());
        assertFalse(order.paid);

        // The quick dialog's close gives the same dialogSure dialog, but confirming it here opens
        // VipMemberCenterActivity, not the daily reward page.
        quick.findViewById(R.id.rechargeClose).performClick();
        shownWith(R.id.dialogSure).findViewById(R.id.dialogSure).performClick(); // recharge
        assertEquals(VipMemberCenterActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theServersH5PayMethodOpensTheH5PayPage() {
        backend.store.firstRechargeOffer = false;
        // No pay option is clicked, so the order takes the server's default pay type of 16, and
        // the H5 pay page opens.
        backend.store.defaultPayType = 16;
        offer().findViewById(R.id.rechargeGotoPay).performClick();
        Store.Order order = placedOrder();
        assertEquals(16, order.payType);
        until(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(WxHFPay.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoGoodsOnSaleNothingIsOrdered() {
        backend.store.firstRechargeOffer = false;
        // The quick dialog lists the goods whose page is 13, so removing them all leaves its list
        // empty.
        backend.store.goods.removeIf(g -> g.page == 13);
        Dialog quick = offer();
        assertEquals(0, goodsShown(quick));
        // Paying with no goods chosen only toasts the error and sends nothing, so the empty order
        // list is checked at once without waiting.
        quick.findViewById(R.id.rechargeGotoPay).performClick();
        assertEquals("充值异常，请重新选择", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.orders.isEmpty());
    }
}
