/*
 * Opens a web page from a bare activity, has its JavaScript bridge show the gift panel, and drives
 * the panel through tap. The user starts with 120 coins. A send with no gift chosen makes no
 * server call. Ten roses at 10 coins each leave 20, and one more rose leaves 10 and grows the same
 * banner to x11. A 52-coin gift cannot be paid, so a recharge dialog shows and the coins stay at
 * 10. After five seconds of looper time the banner is gone.
 */
package zyxd.ycm.live.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;
import static zyxd.ycm.live.web.WebPages.bridge;
import static zyxd.ycm.live.web.WebPages.lastUrl;
import static zyxd.ycm.live.web.WebPages.next;
import static zyxd.ycm.live.web.WebPages.signIn;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Store;
import zyxd.fish.chat.gift.GiftPanel;
import zyxd.fish.chat.widget.GiftDisplayView;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.LoginFlow;
import zyxd.ycm.live.utils.AppUtil;

/** The gift panel a web page opens: a tab's gifts, a count, the send, and a send the coins don't cover. */
@RunWith(RobolectricTestRunner.class)
public class GiftPanelTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * A RecyclerView only binds holders after measure and layout, so the list is laid out in a
     * 1080 by 1000 box first. The holder at the position is then looked up and its child with the
     * given id clicked; a holder outside that box would be null.
     */
    private static void tap(GiftPanel panel, int list, int position, int id) {
        RecyclerView view = panel.findViewById(list);
        view.measure(0, 0);
        view.layout(0, 0, 1080, 1000);
        view.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    @Test
    public void aChosenGiftAndCountAreSentAndTooFewCoinsOpenTheRechargeOffer() {
        Store.User user = signIn(backend.store);
        user.coins = 120;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtil.jumpToMyWebPage(host, "http://127.0.0.1/gift.html", "活动", null, false, true, false);
        MyWebPage page = next(host, MyWebPage.class);
        GiftPanel panel = page.findViewById(R.id.mGiftPanel);
        ((MyWebPage.WebJsBridge) bridge(page)).showGiftPanel("4242");
        // The panel shows asynchronously after the bridge call, and its gift list then holds two
        // gifts.
        until(panel::isShowing);
        assertEquals(2, ((RecyclerView) panel.findViewById(R.id.gift_list)).getAdapter().getItemCount());

        panel.findViewById(R.id.gift_send).performClick(); // no gift chosen yet: nothing is sent
        // LoginFlow.idle lets queued work run before checking that sendGift was never called.
        LoginFlow.idle();
        assertTrue(!backend.store.calls.contains("sendGift"));

        tap(panel, R.id.gift_list, 0, R.id.gift_item); // 玫瑰, 10 coins
        tap(panel, R.id.gift_num_list, 1, R.id.gift_num_item); // x10
        panel.findViewById(R.id.gift_send).performClick();
        // Success is reported to the page through a javascript: URL, so the WebView's last loaded
        // URL is the signal.
        until(() -> "javascript:sendGiftSuccess()".equals(lastUrl(page)));
        assertEquals(20, user.coins);
        GiftDisplayView banners = page.findViewById(R.id.mGiftDisplayView);
        assertEquals("玫瑰", ((TextView) banners.getChildAt(0).findViewById(R.id.tv_gift_name)).getText().toString());
        assertEquals("x10", amount(banners));

        tap(panel, R.id.gift_num_list, 0, R.id.gift_num_item); // the same gift once more, x1
        // Loading about:blank first makes the next success URL a new load, so this wait cannot be
        // satisfied by the previous one.
        WebPages.webView(page).loadUrl("about:blank");
        panel.findViewById(R.id.gift_send).performClick();
        until(() -> "javascript:sendGiftSuccess()".equals(lastUrl(page)));
        assertEquals(10, user.coins);
        // The same gift sent again merges into the existing banner: there is still one child, and
        // the count adds up, 10 plus 1 giving x11.
        assertEquals(1, banners.getChildCount());
        assertEquals("x11", amount(banners));

        tap(panel, R.id.gift_list, 1, R.id.gift_item); // 棒棒糖, 52 coins
        tap(panel, R.id.gift_num_list, 0, R.id.gift_num_item); // x1
        panel.findViewById(R.id.gift_send).performClick();
        // 52 coins against a balance of 10: the send is refused with a toast and a recharge
        // dialog, and no coins are taken.
        until(() -> offer() != null);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(10, user.coins);

        // Five seconds of main-looper time are enough for the banner to be removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the banner leaves
        assertEquals(0, banners.getChildCount());
    }

    private static String amount(GiftDisplayView banners) {
        return ((TextView) banners.getChildAt(0).findViewById(R.id.tv_gift_amount)).getText().toString();
    }

    /** The recharge offer (first or quick recharge dialog) that is showing, or null. */
    private static Dialog offer() {
        // Searches every dialog shown so far rather than only the latest one; a recharge dialog is
        // recognised by its rechargeGotoPay button and must still be showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.rechargeGotoPay) != null) return d;
        }
        return null;
    }
}
