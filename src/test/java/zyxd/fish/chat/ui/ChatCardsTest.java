/*
 * Opens home as a signed-in user, has another user's client send custom JSON messages, then opens
 * the chat with that user from the messages tab and checks each message row. The rows must show
 * their card or tip text, colours and buttons, and a tap must start the page the message asks for.
 * The IMHub resets before and after each test are needed because the store hands out the same user
 * ids in every test. openFromMessagesTab clears finishing pages, taps the tab and the row, and
 * passes home's started intent back to its onNewIntent before it builds the chat page. layOut
 * measures the list at 1080 by 6000 so that all the rows are bound.
 */
package zyxd.fish.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;
import static zyxd.ycm.live.ui.main.HomeFlow.openHome;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.tencent.imsdk.v2.IMHub;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import app.media.ImStatus;
import server.Store;
import zyxd.fish.chat.gift.GiftPanel;
import zyxd.ycm.av.ui.room.FamilyLantaRenActivity;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.ui.activity.ActivityCall;
import zyxd.ycm.live.ui.activity.DailyRewardActivity;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.web.MyWebPage;

/** The cards and tips the other user's messages carry, each in its row, in a chat opened from the messages tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatCardsTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void clearIm() {
        IMHub.reset(); // an earlier test's users had the same ids
        ImStatus.currentStatus = 0;
    }

    @After
    public void logOut() {
        IMHub.reset(); // the next test's users have these ids: none of them is logged in
    }

    /** From the start: her cards show in their rows; a tap on one goes where it says. */
    @Test
    public void herCardsShowInTheirRowsAndGoWhereTheySay() {
        Store.User me = backend.store.addUser("阿哥", 1);
        Store.User her = backend.store.addUser("晴天姑娘", 0);
        Store.Room room = backend.store.addRoom(her.id, "周末相亲房");
        MainActivity home = openHome(me);
        until(() -> String.valueOf(me.id).equals(IMHub.currentUser())); // the tab lists my conversations once I am in
        V2TIMManager other = peer(her);
        // jumpType 5 with a jumpUrl makes a tap on this card open MyWebPage, asserted at 633.
        send(other, me, "{\"businessID\":\"CustomGiveVip\",\"body\":{\"title\":\"送你7天VIP\",\"subTitle\":\"快去看看\","
                + "\"isShowBottom\":2,\"jumpType\":5,\"jumpUrl\":\"http://127.0.0.1/vip.html\"}}");
        // jumpType 104 carries the room id; a tap starts FamilyLantaRenActivity with roomId as a
        // long extra.
        send(other, me, "{\"businessID\":\"Custom_Live_Invite_Card\",\"body\":{\"title\":\"家族语音房\",\"subTitle\":\"来聊天\","
                + "\"isShowBottom\":1,\"jumpType\":104,\"roomId\":\"" + room.id + "\"}}");
        send(other, me, "{\"businessID\":\"Custom_Intimacy_Space\",\"body\":{\"title\":\"甜蜜空间\",\"content\":\"每天来坐坐\"}}");
        send(other, me, "{\"businessID\":\"Custom_Intimacy_Card\",\"body\":{\"title\":\"她来过了\",\"content\":\"连续3天\"}}");
        send(other, me, "{\"businessID\":\"SameCity\",\"body\":{\"content\":\"你们都在杭州\"}}");
        send(other, me, "{\"businessID\":\"TipsNotGoldButton\",\"body\":{\"tip\":\"金币不足，无法回复\"}}");
        // titleColor "nope" exercises the fallback to the default colour, and "#123456" exercises
        // a colour that parses.
        send(other, me, "{\"businessID\":\"Custom_Card\",\"body\":{\"type\":1,\"imgUrl\":\"\",\"title\":\"恋爱小贴士\","
                + "\"titleColor\":\"nope\",\"content\":\"多聊聊天\",\"contentColor\":\"#123456\",\"timeStr\":\"今天\"}}");
        SingleChatActivity page = openFromMessagesTab(home, her);
        RecyclerView list = page.findViewById(R.id.chatPageMsgList);
        // Seven messages were sent, so seven rows are waited for; the list index follows the send
        // order, which the checks below rely on.
        until(() -> layOut(list).getChildCount() == 7);

        View vip = list.getChildAt(0);
        assertEquals("送你7天VIP", text(vip, R.id.titleTv));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.lookTv).getVisibility()); // 2: the receiver sees it
        View invite = list.getChildAt(1);
        assertEquals("来聊天", text(invite, R.id.contentTv));
        assertEquals(View.GONE, invite.findViewById(R.id.lookTv).getVisibility()); // 1: the sender only
        assertEquals("甜蜜空间", text(list.getChildAt(2), R.id.titleTv));
        assertEquals("连续3天", text(list.getChildAt(3), R.id.contentTv));
        assertEquals("你们都在杭州", text(list.getChildAt(4), R.id.contentTv));
        assertEquals("金币不足，无法回复", text(list.getChildAt(5), R.id.chat_tip_text));
        TextView cardTitle = list.getChildAt(6).findViewById(R.id.titleTv);
        assertEquals("恋爱小贴士", cardTitle.getText().toString());
        assertEquals(0xFFFE5A85, cardTitle.getCurrentTextColor()); // a colour that doesn't parse: the default
        assertEquals(0xFF123456, ((TextView) list.getChildAt(6).findViewById(R.id.contentTv)).getCurrentTextColor());
        assertEquals(View.GONE, list.getChildAt(6).findViewById(R.id.chatAvatarIv).getVisibility()); // type 1: a plain bubble

        vip.findViewById(R.id.rootLayout).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(MyWebPage.class.getName(), web.getComponent().getClassName());
        // The TipsNotGoldButton row's button starts DailyRewardActivity.
        list.getChildAt(5).findViewById(R.id.chat_tip_btn).performClick();
        assertEquals(DailyRewardActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // the invite opens its family voice room; once in it, a second tap says so
        invite.findViewById(R.id.rootLayout).performClick();
        Intent enter = shadowOf(page).getNextStartedActivity();
        assertEquals(FamilyLantaRenActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals(room.id, enter.getLongExtra("roomId", 0));
        // Building the room activity from the same intent puts the user in the room, so the next
        // tap only toasts and starts nothing.
        Robolectric.buildActivity(FamilyLantaRenActivity.class, enter).setup();
        invite.findViewById(R.id.rootLayout).performClick();
        assertEquals("已经在家族语音房中", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    /** The tips row's gift button opens the chat's gift panel. */
    @Test
    public void tipsRowGiftButtonOpensTheGiftPanel() {
        Store.User me = backend.store.addUser("阿哥", 1);
        Store.User her = backend.store.addUser("晴天姑娘", 0);
        MainActivity home = openHome(me);
        until(() -> String.valueOf(me.id).equals(IMHub.currentUser()));
        // buttonType 2 gives the tips row a button labelled "赠送礼物"; buttonType 1 at 677 gives
        // "拨打视频".
        send(peer(her), me, "{\"businessID\":\"TipsInteractToUserButton\",\"body\":{\"tip\":\"送她礼物吧\",\"buttonType\":2}}");
        SingleChatActivity page = openFromMessagesTab(home, her);
        RecyclerView list = page.findViewById(R.id.chatPageMsgList);
        until(() -> layOut(list).getChildCount() == 1);
        TextView gift = list.getChildAt(0).findViewById(R.id.callButton);
        assertEquals("赠送礼物", gift.getText().toString());
        gift.performClick();
        GiftPanel panel = page.findViewById(R.id.chatPageGiftPanel);
        until(panel::isShowing);
    }

    /** The tips row's video button: a phone clock 30 s or more off the server's asks to set it; else the call starts. */
    @Test
    public void tipsRowCallsOnlyWithTheRightClock() {
        Store.User me = backend.store.addUser("阿哥", 1);
        Store.User her = backend.store.addUser("晴天姑娘", 0);
        // Her videoPrice of 30 is below the 50 coins given to me.
        her.videoPrice = 30;
        her.verified = true;
        me.coins = 50;
        // Grants the camera and audio permissions that a video call uses.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        MainActivity home = openHome(me);
        until(() -> String.valueOf(me.id).equals(IMHub.currentUser())); // the tab lists my conversations once I am in
        send(peer(her), me, "{\"businessID\":\"TipsInteractToUserButton\",\"body\":{\"tip\":\"她在线，和她视频聊聊\",\"buttonType\":1}}");
        SingleChatActivity page = openFromMessagesTab(home, her);
        RecyclerView list = page.findViewById(R.id.chatPageMsgList);
        until(() -> layOut(list).getChildCount() == 1);
        TextView call = list.getChildAt(0).findViewById(R.id.callButton);
        assertEquals("拨打视频", call.getText().toString());

        // The clock offset is in milliseconds: 30,000 ms off, matching the 30 s in the doc
        // comment, must bring up the set-the-clock dialog.
        backend.store.clockOffset = -30_000;
        call.performClick();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("由于您当前手机时间不是正确的北京时间"));
        // While that dialog is showing, the store has logged no getPersonaHome call.
        assertFalse(backend.store.calls.contains("getPersonaHome"));

        // 29,000 ms off is under the limit, so the second tap must start ActivityCall for her id.
        backend.store.clockOffset = 29_000;
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        call.performClick();
        // peek waits without consuming, so the intent is taken once on the next line.
        until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivityCall.class.getName(), started.getComponent().getClassName());
        assertEquals(String.valueOf(her.id), started.getStringExtra("user_id"));
    }

    /**
     * Logs her id in on a separate client, so her messages reach me as a peer's.
     */
    private static V2TIMManager peer(Store.User her) {
        V2TIMManager other = V2TIMManager.createClient();
        other.login(String.valueOf(her.id), "sig", null);
        return other;
    }

    /**
     * Sends the JSON as the bytes of a one-to-one custom message to the receiver's id.
     */
    private static void send(V2TIMManager from, Store.User to, String data) {
        V2TIMMessage message = from.messages().createCustomMessage(data.getBytes());
        from.messages().sendMessage(message, String.valueOf(to.id), null, 0, false, null, null);
    }

    /** The messages tab of home, a tap on her conversation, and the chat page that it opens. */
    private static SingleChatActivity openFromMessagesTab(MainActivity home, Store.User her) {
        // as on a device, the finished login page is gone (pages open on the current one)
        Map<?, ?> pages = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(
                ActivityThread.class, "currentActivityThread"), "mActivities");
        // Removes every activity record whose activity is finishing from ActivityThread's map.
        pages.values().removeIf(r -> ReflectionHelpers.<Activity>getField(r, "activity").isFinishing());
        home.findViewById(R.id.mainTabMessages).performClick();
        RecyclerView conversations = home.findViewById(R.id.conversationList);
        View[] row = new View[1];
        until(() -> (row[0] = rowOf(layOut(conversations), her)) != null);
        row[0].performClick();
        // The row tap starts an intent from home; the test delivers it to home's onNewIntent by
        // reflection, after which home starts the chat page's intent.
        ReflectionHelpers.callInstanceMethod(home, "onNewIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, shadowOf(home).getNextStartedActivity()));
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(SingleChatActivity.class.getName(), chat.getComponent().getClassName());
        return Robolectric.buildActivity(SingleChatActivity.class, chat).setup().get();
    }

    private static View rowOf(RecyclerView conversations, Store.User her) {
        for (int i = 0; i < conversations.getChildCount(); i++) {
            String name = text(conversations.getChildAt(i), R.id.conversationName);
            // The row name is matched against both her nickname and her id as a string.
            if (name.equals(her.nickname) || name.equals(String.valueOf(her.id))) {
                return conversations.getChildAt(i);
            }
        }
        return null;
    }

    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /**
     * Unlike MessagesTab.text, reads the text even when the view is hidden.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
