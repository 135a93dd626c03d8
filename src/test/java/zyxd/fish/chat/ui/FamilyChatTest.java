/*
 * Robolectric tests of the chat page opened on a family's IM group. Members join the group through
 * IMHub.joinGroup, and each member's side is a separate V2TIMManager from client(), whose messages
 * are collected by inbox(). Group messages are sent with a null receiver and the group ID.
 * open(groupId) reaches the page the way the app does: ChatNavigator.openGroupChat starts an
 * intent from MainActivity, that intent is delivered back to the home page, and the home page
 * starts the chat activity. The static helpers list and signInToIm come from
 * SingleChatActivityTest, so every test here signs in through the same reset of shared IM state.
 */
package zyxd.fish.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.fish.chat.ui.SingleChatActivityTest.list;
import static zyxd.fish.chat.ui.SingleChatActivityTest.signInToIm;
import static zyxd.ycm.live.LoginFlow.until;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ckujth.yu.R;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.chat.ChatNavigator;
import app.media.ActivityStack;
import server.Store;
import zyxd.fish.chat.data.bean.TLCFMsgBean;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.ui.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
/** The family's group chat: the chat page opened with a family's IM group. */
public class FamilyChatTest {
    @Rule
    public Backend backend = new Backend();

    /** The group's history and a member's new message show; mine reaches the other members of the group only. */
    @Test
    public void groupMessagesBothWays() {
        Store.User me = backend.store.addUser("小明", 1);
        Store.User member = backend.store.addUser("小红", 0);
        Store.User outsider = backend.store.addUser("小刚", 1);
        signInToIm(me);
        for (Store.User u : new Store.User[]{me, member}) {
            IMHub.joinGroup("family_7", String.valueOf(u.id));
        }
        V2TIMManager other = client(member);
        List<V2TIMMessage> received = inbox(other);
        List<V2TIMMessage> outsiderReceived = inbox(client(outsider));
        // Sent before the page opens, so it shows as history: the first row.
        other.messages().sendMessage(other.messages().createTextMessage("大家好"), null, "family_7", 0, false, null, null);

        SingleChatActivity page = open("family_7");
        until(() -> list(page).getChildCount() == 1);
        assertEquals("大家好", text(page, 0));
        TextView sender = list(page).getChildAt(0).findViewById(R.id.chatNameTv); // the member's name as IM gives it
        assertEquals(String.valueOf(member.id), sender.getText().toString());

        other.messages().sendMessage(other.messages().createTextMessage("今晚开黑"), null, "family_7", 0, false, null, null);
        until(() -> list(page).getChildCount() == 2);
        assertEquals("今晚开黑", text(page, 1));

        ((EditText) page.findViewById(R.id.chatPageInput)).setText("来了");
        page.findViewById(R.id.chatPageSend).performClick();
        // Waits both for the member's copy and for my own row. The row count is 3 because the two
        // earlier messages came first.
        until(() -> received.size() == 1 && list(page).getChildCount() == 3);
        assertEquals("来了", received.get(0).getTextElem().getText());
        assertEquals("family_7", received.get(0).getGroupID());
        // The outsider's listener saw nothing, although it was logged in the whole time.
        assertEquals(0, outsiderReceived.size());
    }

    /** From the start: after a member's group message, a tap on the messages tab's family row opens the family chat. */
    @Test
    public void familyRowOpensTheGroupChat() {
        Store.User me = backend.store.addUser("小明", 1);
        Store.User member = backend.store.addUser("小红", 0);
        // Unlike the other tests, this page comes from ChatFlow.open. The group message sent in
        // its callback is what the messages tab's family row is built from, and that row is what
        // gets tapped.
        SingleChatActivity page = ChatFlow.open(me, member, () -> {
            for (Store.User u : new Store.User[]{me, member}) {
                IMHub.joinGroup("family_7", String.valueOf(u.id));
            }
            V2TIMManager other = client(member);
            other.messages().sendMessage(other.messages().createTextMessage("大家好"), null, "family_7", 0, false, null, null);
        });
        until(() -> list(page).getChildCount() == 1);
        assertEquals("大家好", text(page, 0));
    }

    /**
     * Keys without a group form (more, picture, gift panel) are not offered; "我也要送" on a member's family
     * gift sends the same gift to the member the row names, into the group.
     */
    @Test
    public void familyGiftGoesToTheMemberItNames() {
        Store.User me = backend.store.addUser("小明", 1);
        Store.User member = backend.store.addUser("小红", 0);
        Store.User named = backend.store.addUser("小刚", 1);
        // 200 coins against a gift priced at 52: the repeat at 349 leaves 200 - 52 × 1 = 148, as
        // asserted at 351.
        me.coins = 200;
        signInToIm(me);
        for (Store.User u : new Store.User[]{me, member, named}) {
            IMHub.joinGroup("family_8", String.valueOf(u.id));
        }
        V2TIMManager other = client(member);
        List<V2TIMMessage> received = inbox(other);
        // The gift is sent by member, but its userId and sendGiftUserList name the third user. The
        // assertion at 353 checks that the repeat goes to the named user, not to the sender.
        String gift = "{\"businessID\":\"chatGift\",\"action\":8,\"videoGift\":{\"data\":{\"giftId\":2,\"giftName\":\"棒棒糖\","
                + "\"giftNum\":1,\"giftPrice\":52,\"senderId\":" + member.id + ",\"aimsName\":\"小刚\",\"userId\":" + named.id
                + ",\"sendGiftUserList\":[{\"userId\":" + named.id + ",\"name\":\"小刚\"}]}}}";
        other.messages().sendMessage(other.messages().createCustomMessage(gift.getBytes()), null, "family_8", 0, false, null, null);
        SingleChatActivity page = open("family_8");
        until(() -> list(page).getChildCount() == 1);
        // All three keys are hidden in a group chat.
        for (int key : new int[]{R.id.chatPageMore, R.id.chatPagePicture, R.id.chatPageGift}) {
            assertEquals(View.GONE, page.findViewById(key).getVisibility());
        }

        TextView again = list(page).getChildAt(0).findViewById(R.id.sendGiftIv);
        assertEquals("我也要送", again.getText().toString());
        again.performClick();
        until(() -> received.size() == 1);
        assertEquals(148, me.coins);
        assertEquals("family_8", received.get(0).getGroupID());
        assertEquals(named.id, new TLCFMsgBean(received.get(0), null).getGiftMsg().getSendGiftUserList().get(0).getUserId());
    }

    /** One who has left the family (no longer in its group) is told that the message failed. */
    @Test
    public void leftFamilyCannotSend() {
        // Signed in but never joined to "family_7", so sending is refused with the left-family
        // toast.
        Store.User me = backend.store.addUser("小明", 1);
        signInToIm(me);
        SingleChatActivity page = open("family_7");

        ((EditText) page.findViewById(R.id.chatPageInput)).setText("来了");
        page.findViewById(R.id.chatPageSend).performClick();
        until(() -> "消息发送失败，当前用户已退出家族".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the family's group chat as the app does: the home page hands it on to the chat page. */
    private static SingleChatActivity open(String groupId) {
        // MainActivity is set up and registered with ActivityStack before ChatNavigator runs. The
        // home page's first started intent is fed back to it through newIntent, and the next one
        // it starts is the chat intent. Each getNextStartedActivity call consumes one intent, so
        // this order matters.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityStack.setMainActivity(home.get());
        ChatNavigator.openGroupChat(7, groupId);
        home.newIntent(shadowOf(home.get()).getNextStartedActivity());
        Intent chat = shadowOf(home.get()).getNextStartedActivity();
        return Robolectric.buildActivity(SingleChatActivity.class, chat).setup().get();
    }

    private static V2TIMManager client(Store.User user) {
        // A separate IM client logged in as user with the signature "sig", acting for that user
        // alongside my own session.
        V2TIMManager client = V2TIMManager.createClient();
        client.login(String.valueOf(user.id), "sig", null);
        return client;
    }

    private static List<V2TIMMessage> inbox(V2TIMManager client) {
        // Filled by the listener as messages arrive; callers read its size inside until.
        List<V2TIMMessage> received = new ArrayList<>();
        client.messages().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                received.add(msg);
            }
        });
        return received;
    }

    private static String text(SingleChatActivity page, int row) {
        // Reads the text view of the row at that index after list() has laid the rows out.
        return ((TextView) list(page).getChildAt(row).findViewById(R.id.chatTextTv)).getText().toString();
    }
}
