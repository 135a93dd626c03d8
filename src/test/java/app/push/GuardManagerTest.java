/*
 * Tests of guarding a woman from her profile and of GuardManager.refuseGuard, against the Backend
 * fake server. signIn creates both users and signs the man in, and profile opens
 * PersonaHomeActivity through MFGT and waits for the guard entry. pickOffer taps an entry, checks
 * the first offer (7 days for 520 coins), taps it and returns the dialog that follows. That dialog
 * is a confirm when the balance is enough and a recharge list when it is short.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ckujth.yu.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.SignedIn;
import zyxd.ycm.live.ui.activity.PersonaHomeActivity;
import zyxd.ycm.live.utils.MFGT;

/** Guarding a woman from her profile: paid from the balance, or the recharge route when it is short; refusing an invite. */
@RunWith(RobolectricTestRunner.class)
public class GuardManagerTest {
    @Rule
    public Backend backend = new Backend();

    private Store.User me;
    private Store.User her;

    @Before
    public void signIn() {
        me = backend.store.addUser("海盐少年", 1);
        her = backend.store.addUser("晴天姑娘", 0);
        SignedIn.as(backend, me);
    }

    private PersonaHomeActivity profile() {
        // A plain activity starts the profile intent, and the real page is then built from that
        // intent.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MFGT.INSTANCE.gotoUserInfoActivity(caller, her.id);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        PersonaHomeActivity page = Robolectric.buildActivity(PersonaHomeActivity.class, intent).setup().get();
        until(() -> page.findViewById(R.id.personGuardEntrance).getVisibility() == View.VISIBLE);
        return page;
    }

    /** Taps the guard entry and picks the first offer, "guard her 7 days for 520 coins"; the dialog that follows. */
    private static AlertDialog pickOffer(PersonaHomeActivity page, int entry) {
        page.findViewById(entry).performClick();
        AlertDialog offers = ShadowAlertDialog.getLatestAlertDialog();
        // Idling lets the offer list fill before the first item's texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("守护她7天", ((TextView) offers.findViewById(R.id.guardItemDay)).getText().toString());
        assertEquals("520金币", ((TextView) offers.findViewById(R.id.guardItemMoney)).getText().toString());
        offers.findViewById(R.id.guardItemLayout).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void tap(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void enoughCoinsOpenTheGuardOnceAndTheConfirmComesOnceADay() {
        me.coins = 1000;
        PersonaHomeActivity page = profile();
        AlertDialog deduct = pickOffer(page, R.id.guardEntranceClick);
        assertEquals("当前余额1000金币，确定花费520金币开通守护吗？", shadowOf(deduct).getMessage().toString());
        // Holding the store's lock keeps the first purchase pending. The second tap therefore
        // finds it still in progress and gets only the paying toast.
        synchronized (backend.store) { // the server answers once the second tap is done
            tap(deduct, AlertDialog.BUTTON_POSITIVE);
            tap(pickOffer(page, R.id.guardEntranceClick), AlertDialog.BUTTON_POSITIVE);
            assertEquals("正在支付中...", ShadowToast.getTextOfLatestToast());
        }
        until(() -> ShadowToast.showedToast("恭喜！成功开通守护！"));
        // 1000 - 520 = 480 shows the charge was taken once, and index 1 of her guard record holds
        // the 7 days.
        assertEquals(480, me.coins);
        assertEquals(7, me.guarding.get(her.id)[1]);

        PersonaHomeActivity again = page; // the profile shows the guard it opened
        until(() -> again.findViewById(R.id.guardEntranceExtendClick).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.guardEntranceExtendClick).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Zero days have been guarded so far, because the guard has only just opened.
        assertEquals("您已守护她0天，确认要继续守护吗？", shadowOf(confirm).getMessage().toString());
        tap(confirm, AlertDialog.BUTTON_POSITIVE);
        assertEquals("守护她7天", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.guardItemDay)).getText().toString());
        pickOffer(again, R.id.guardEntranceExtendClick); // asked once a day: the offers at once
    }

    @Test
    public void tooFewCoinsTakeTheRechargeRouteWhichStaysUnpaid() {
        me.coins = 100;
        AlertDialog recharge = pickOffer(profile(), R.id.guardEntranceClick);
        // The title sets the balance of 100 against the price of 520.
        assertEquals("余额不足（100/520金币），充值7天 520金币", shadowOf(recharge).getTitle().toString());
        shadowOf(recharge).clickOnItem(1); // Alipay
        until(() -> !backend.store.orders.isEmpty());
        // An order for product "601" is created but never paid, so the coins stay at 100 and no
        // guard exists.
        assertEquals("601", backend.store.orders.get(0).product);
        assertEquals(100, me.coins);
        assertTrue(me.guarding.isEmpty());
    }

    @Test
    public void refusingAnInviteIsKeptAndAnIdBelowOneIsIgnored() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> results = new ArrayList<>();
        // The call with id 0 is ignored. Only the call for her id is answered and stored in
        // guardsRefused, which is why the test waits for exactly one result.
        new GuardManager().refuseGuard(page, 0, 20, results::add);
        new GuardManager().refuseGuard(page, (int) her.id, 20, results::add);
        until(() -> results.size() == 1);
        assertEquals(List.of(her.id), me.guardsRefused);
    }
}
