package zyxd.fish.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.fish.chat.ui.SingleChatActivityTest.list;
import static zyxd.fish.chat.ui.SingleChatActivityTest.open;
import static zyxd.fish.chat.ui.SingleChatActivityTest.sendCustom;
import static zyxd.fish.chat.ui.SingleChatActivityTest.signInToIm;
import static zyxd.ycm.live.LoginFlow.until;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.v2.IMHub;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.chat.ChatNavigator;
import app.media.ActivityStack;
import app.media.ClickThrottle;
import msgparse.MessageContentParser;
import msgparse.MessageTypeAdapter;
import server.Store;
import zyxd.fish.chat.gift.GiftPanel;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.ui.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
/** What the chat's rows do: gifts sent again and back, questions answered once, guard offers. */
public class ChatRowActionsTest {
    @Rule
    public Backend backend = new Backend();

    /** A gift from the chat's panel reaches the peer as a gift row; the row's button sends it again. */
    @Test
    public void giftShowsInItsRowAndSendsAgain() {
        Store.User me = backend.store.addUser("小明", 1);
        Store.User peer = backend.store.addUser("小红", 0);
        me.coins = 25;
        signInToIm(me);
        List<V2TIMMessage> received = peerInbox(peer);
        SingleChatActivity page = openFromProfile(peer);

        page.findViewById(R.id.chatPageGift).performClick();
        GiftPanel panel = page.findViewById(R.id.chatPageGiftPanel);
        until(panel::isShowing);
        RecyclerView grid = panel.findViewById(R.id.gift_list);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1000);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gift_item).performClick(); // 玫瑰, 10
        panel.findViewById(R.id.gift_send).performClick();
        until(() -> received.size() == 1 && list(page).getChildCount() == 1);

        assertEquals(7, MessageTypeAdapter.adaptMsgType(received.get(0))); // the peer's row is the gift row too
        View row = list(page).getChildAt(0);
        assertEquals("[玫瑰]", text(row, R.id.giftNameTv));
        assertEquals("x1", text(row, R.id.giftNumTv));
        assertEquals("继续赠送", text(row, R.id.sendGiftIv));
        assertEquals(15, me.coins);

        row.findViewById(R.id.sendGiftIv).performClick();
        until(() -> received.size() == 2 && list(page).getChildCount() == 2);
        assertEquals(5, me.coins);

        list(page).getChildAt(1).findViewById(R.id.sendGiftIv).performClick(); // 5 coins left: refused
        until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list(page).getChildCount());
        assertEquals(5, me.coins);
    }

    /** The peer's gift offers to send the same one back, to the peer. */
    @Test
    public void peersGiftIsSentBack() {
        Store.User me = backend.store.addUser("小明", 1);
        Store.User peer = backend.store.addUser("小红", 0);
        me.coins = 200;
        signInToIm(me);
        List<V2TIMMessage> received = peerInbox(peer);
        sendCustom(other, me, "{\"businessID\":\"chatGift\",\"action\":8,\"videoGift\":"
                + "{\"data\":{\"giftId\":2,\"giftName\":\"棒棒糖\",\"giftNum\":2,\"giftPrice\":52,\"senderId\":" + peer.id + "}}}", null);
        SingleChatActivity page = open(peer);
        until(() -> list(page).getChildCount() == 1);

        View row = list(page).getChildAt(0);
        assertEquals("回赠同款", text(row, R.id.sendGiftIv));
        row.findViewById(R.id.sendGiftIv).performClick();
        until(() -> received.size() == 1);
        assertEquals(96, me.coins); // 2 x 52
        assertEquals("[棒棒糖]", text(list(page).getChildAt(1), R.id.giftNameTv));
    }

    /** The peer's IM client. */
    private V2TIMManager other;

    /** A Q&A question answers once: the answer goes to the server and the options lock; the truth question's refusal shows. */
    @Test
    public void questionAnswersOnce() {
        Store.User me = backend.store.addUser("小明", 1);
        Store.User peer = backend.store.addUser("小红", 0);
        signInToIm(me);
        peerInbox(peer);
        sendCustom(other, me, "{\"businessID\":\"TacitQA\",\"body\":{\"question\":\"最喜欢的季节？\","
                + "\"answerOption\":[\"春\",\"夏\"],\"funnyType\":1,\"questionType\":\"季节\"}}", null);
        sendCustom(other, me, "{\"businessID\":\"TrueWord\",\"body\":{\"question\":\"初恋几岁？\",\"answerOption\":[\"18\"]}}", null);
        SingleChatActivity page = openFromProfile(peer);
        until(() -> list(page).getChildCount() == 2);
        pastRapidTapWindow();
        option(page, 0, 1).performClick();
        until(() -> !option(page, 0, 1).isEnabled());
        assertEquals("夏", me.answers.get(peer.id + ":最喜欢的季节？"));
        pastRapidTapWindow();
        option(page, 0, 0).performClick(); // answered: nothing is sent

        me.answers.put(peer.id + ":初恋几岁？", "20"); // answered before, elsewhere
        pastRapidTapWindow();
        option(page, 1, 0).performClick();
        until(() -> "已回答过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Collections.frequency(backend.store.calls, "requestQuestion")); // asked before the truth answer
    }

    /** Refusing a guard offer tells the server, drops the offer, and tells the peer (chatguard action 24). */
    @Test
    public void guardOfferRefused() {
        Store.User me = backend.store.addUser("小明", 1);
        Store.User peer = backend.store.addUser("小红", 0);
        signInToIm(me);
        List<V2TIMMessage> received = peerInbox(peer);
        sendCustom(other, me, "{\"businessID\":\"chatguard\",\"action\":20,\"viewDays\":7,\"viewGold\":520}", null);
        SingleChatActivity page = openFromProfile(peer);
        until(() -> list(page).getChildCount() == 1);

        View offer = list(page).getChildAt(0);
        assertEquals("她邀请你守护她7天不离不弃！", text(offer, R.id.chatGuardDesc));
        assertEquals("(520金币)", text(offer, R.id.chatGuardMoney));
        offer.findViewById(R.id.chatGuardCancel).performClick();
        until(() -> received.size() == 1);
        assertTrue(me.guardsRefused.contains(peer.id));
        assertTrue(MessageContentParser.getMessageText(received.get(0)).contains("\"action\":24"));
        until(() -> list(page).getChildCount() == 1 && list(page).getChildAt(0).findViewById(R.id.chatGuardDesc) == null);
        assertEquals(View.GONE, list(page).getChildAt(0).findViewById(R.id.chatTextTv).getVisibility()); // no raw JSON
        Message last = IMHub.lastMessage(String.valueOf(me.id), "c2c_" + peer.id);
        assertEquals(received.get(0).getMsgID(), last.getMsgID()); // the offer is gone from my history
    }

    /** Accepting a guard offer: the page's guard helper asks to pay the offer's coins, and the server opens the guard. */
    @Test
    public void guardOfferAccepted() {
        Store.User me = backend.store.addUser("小明", 1);
        Store.User peer = backend.store.addUser("小红", 0);
        me.coins = 600;
        signInToIm(me);
        other = V2TIMManager.createClient();
        other.login(String.valueOf(peer.id), "sig", null);
        sendCustom(other, me, "{\"businessID\":\"chatguard\",\"action\":20,\"viewDays\":7,\"viewGold\":520}", null);
        SingleChatActivity page = openFromProfile(peer);
        until(() -> list(page).getChildCount() == 1 && page.getPageInfo() != null);

        list(page).getChildAt(0).findViewById(R.id.chatGuardSure).performClick();
        AlertDialog pay = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前余额600金币，确定花费520金币开通守护吗？", shadowOf(pay).getMessage().toString());
        pay.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> me.coins == 80);
        assertEquals(7, me.guarding.get(peer.id)[1]);
        until(() -> list(page).getChildCount() == 0); // the offer taken leaves the chat
        assertNull(IMHub.lastMessage(String.valueOf(me.id), "c2c_" + peer.id));
    }

    /** Opens the chat with peer as a profile's chat button does: the home page hands it on to the chat page. */
    private static SingleChatActivity openFromProfile(Store.User peer) {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityStack.setMainActivity(home.get());
        ChatNavigator.INSTANCE.openChat(peer.id, peer.nickname);
        home.newIntent(next(home.get(), MainActivity.class));
        return Robolectric.buildActivity(SingleChatActivity.class, next(home.get(), SingleChatActivity.class)).setup().get();
    }

    /** The next page that from started of the class page (skipping others). */
    private static Intent next(Activity from, Class<?> page) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (!page.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** Puts the last tap out of ClickThrottle's rapid-tap window (real time), so that the next tap counts. */
    private static void pastRapidTapWindow() {
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastClickTime", Long.MIN_VALUE / 2);
    }

    /** Option i of the question in row. */
    private static View option(SingleChatActivity page, int row, int i) {
        RecyclerView options = list(page).getChildAt(row).findViewById(R.id.item_question_list);
        return options.getChildAt(i);
    }

    private List<V2TIMMessage> peerInbox(Store.User peer) {
        other = V2TIMManager.createClient();
        other.login(String.valueOf(peer.id), "sig", null);
        List<V2TIMMessage> received = new ArrayList<>();
        other.messages().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                received.add(msg);
            }
        });
        return received;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
