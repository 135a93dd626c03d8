/*
 * Checks how IM traffic becomes rows in the messages tab. Other users' V2TIMManager instances come
 * from MessagesTab.other, and messages are sent with the tab's send and sendCustom helpers. Rows
 * are read with tab.row and text by view id. IMHub is called directly to join groups, pin
 * conversations and set custom profile fields. Several tests reopen the fragment or send one more
 * message to make rows render again, and poll with until where an update is asynchronous.
 */
package com.tencent.imsdk.conversation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.content.Intent;

import com.ckujth.yu.R;
import com.tencent.imsdk.v2.IMFriendsInfoManager2;
import com.tencent.imsdk.v2.IMHub;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zyxd.ycm.live.Backend;
import zyxd.ycm.live.ui.main.MainActivity;

/** The messages tab's conversation list: rows from IM messages, their previews, unread counts and order. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void aMessageFromAnotherUserBecomesARowThatOpensTheChat() {
        MessagesTab tab = MessagesTab.open(backend, "晴天姑娘", 0);
        // The sender id "900001" is also the key that tab.row uses to find this conversation.
        V2TIMManager other = MessagesTab.other("900001");
        tab.send(other, other.messages().createTextMessage("你好呀"));
        tab.send(other, other.messages().createTextMessage("在吗"));

        // The preview shows the latest message only.
        assertEquals("在吗", MessagesTab.text(tab.row("900001"), R.id.conversationContent));
        // The unread count includes both messages.
        assertEquals("2", MessagesTab.text(tab.row("900001"), R.id.conversationUnread));

        tab.row("900001").performClick();
        Intent chat = shadowOf(tab.page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens inside MainActivity, with the sender id as a long extra.
        assertEquals(900001L, chat.getLongExtra("chatTargetId", 0));
    }

    /** A family's group conversation is told to the list like a one-to-one one: its row opens the group chat. */
    @Test
    public void aGroupMessageBecomesTheFamilyRowThatOpensTheGroupChat() {
        MessagesTab tab = MessagesTab.open(backend, "晴天姑娘", 0);
        // Both the tab's user and the sender must be group members before any message is sent.
        IMHub.joinGroup("family_7", tab.user.id + "");
        IMHub.joinGroup("family_7", "900002");
        V2TIMManager member = MessagesTab.other("900002");
        // Arguments follow V2TIMManager's message manager: no receiver, the group id, default
        // priority, not online-only, no push info, no callback.
        member.messages().sendMessage(member.messages().createTextMessage("大家好"), null, "family_7", 0, false, null, null);
        member.messages().sendMessage(member.messages().createTextMessage("今晚开黑"), null, "family_7", 0, false, null, null);

        // The group row is found with an empty user id, and the poll waits for the second message
        // to become the preview.
        until(() -> "今晚开黑".equals(MessagesTab.text(tab.row(""), R.id.conversationContent)));
        assertEquals("2", MessagesTab.text(tab.row(""), R.id.conversationUnread));
        // Both group messages fold into a single row.
        assertEquals(1, tab.list().getChildCount());

        tab.row("").performClick();
        Intent chat = shadowOf(tab.page).getNextStartedActivity();
        assertEquals("family_7", chat.getStringExtra("chatGroupId"));
        // A group chat carries the group id and leaves chatTargetId unset, so the default 0 comes
        // back.
        assertEquals(0, chat.getLongExtra("chatTargetId", 0));
    }

    @Test
    public void eachKindOfMessageHasItsPreview() {
        MessagesTab tab = MessagesTab.open(backend, "晴天姑娘", 0);
        // Each entry gives the sender id, the custom message JSON and the expected preview.
        // calledType 1 reads as a voice call and 2 as a video call; an unknown businessID falls
        // back to the upgrade notice.
        String[][] kinds = {
                {"900011", "{\"businessID\":\"av_call\",\"timeout\":30,\"calledType\":1,\"callDesc\":\"通话时长 00:12\"}", "[语音通话]"},
                {"900012", "{\"businessID\":\"av_call\",\"timeout\":30,\"calledType\":2,\"calledTime\":40}", "[视频通话]"},
                {"900013", "{\"businessID\":\"chatGift\",\"videoGift\":{}}", "[收到礼物]"},
                {"900014", "{\"businessID\":\"chatguard\",\"action\":22}", "[守护成功]"},
                {"900015", "{\"businessID\":\"chatguard\",\"action\":20}", "[收到邀请守护]"},
                {"900016", "{\"businessID\":\"CustomTips\",\"body\":{\"receiverTips\":\"对方送你一朵花\"}}", "对方送你一朵花"},
                {"900017", "{\"businessID\":\"somethingNew\",\"action\":99}", "对方发来消息，请升级到最新版本查看此消息"},
        };
        for (String[] kind : kinds) {
            // Each kind comes from its own sender, so each kind gets a row of its own.
            tab.sendCustom(MessagesTab.other(kind[0]), kind[1]);
        }
        V2TIMManager picture = MessagesTab.other("900018");
        tab.send(picture, picture.messages().createImageMessage("/sdcard/a.jpg"));
        V2TIMManager voice = MessagesTab.other("900019");
        tab.send(voice, voice.messages().createSoundMessage("/sdcard/a.aac", 3));

        for (String[] kind : kinds) {
            // The sender id is the assertion message, so a failure names the kind that broke.
            assertEquals(kind[0], kind[2], MessagesTab.text(tab.row(kind[0]), R.id.conversationContent));
        }
        assertEquals("[图片]", MessagesTab.text(tab.row("900018"), R.id.conversationContent));
        assertEquals("[语音]", MessagesTab.text(tab.row("900019"), R.id.conversationContent));
    }

    @Test
    public void newestFirstAndPinnedAboveAll() throws InterruptedException {
        MessagesTab tab = MessagesTab.open(backend, "晴天姑娘", 0);
        V2TIMManager first = MessagesTab.other("900021");
        tab.sendCustom(first, "{\"businessID\":\"chatguard\",\"action\":23}");
        tab.row("900021");
        Thread.sleep(1100); // message times are in seconds
        V2TIMManager second = MessagesTab.other("900022");
        tab.send(second, second.messages().createTextMessage("晚上好"));
        tab.row("900022");
        // The later message ranks its row first, so the order reads 900022 then 900021.
        until(() -> tab.order().equals("900022,900021"));

        // Conversations are pinned by the key "c2c_" plus the other user's id, for the tab's user.
        IMHub.setPinned(tab.user.id + "", "c2c_900021", true);
        // Once pinned, the older conversation moves above the newer one.
        until(() -> tab.order().equals("900021,900022"));
        assertEquals("置顶", MessagesTab.text(tab.row("900021"), R.id.conversationPinned));
        // An unpinned row shows an empty label rather than hiding the text.
        assertEquals("", MessagesTab.text(tab.row("900022"), R.id.conversationPinned));
    }

    @Test
    public void vipMarksComeFromTheUsersProfileFields() {
        // One day in milliseconds; the VIP times are set a day ahead of now or a day behind it.
        long day = 24 * 3600 * 1000L;
        MessagesTab tab = MessagesTab.open(backend, "晴天姑娘", 0);
        // Columns are id, Talk, VipTime, SvipTime and the expected mark: a future VipTime gives
        // VIP, a future SvipTime gives SVIP, and an expired VipTime gives none.
        String[][] users = {{"900051", "true", String.valueOf(System.currentTimeMillis() + day), "", "VIP"},
                {"900052", "true", "", String.valueOf(System.currentTimeMillis() + day), "SVIP"},
                {"900053", "true", String.valueOf(System.currentTimeMillis() - day), "", ""}};
        for (String[] user : users) {
            IMHub.setCustomInfo(user[0], "Talk", user[1]);
            IMHub.setCustomInfo(user[0], "VipTime", user[2]);
            IMHub.setCustomInfo(user[0], "SvipTime", user[3]);
        }
        for (String[] user : users) {
            V2TIMManager other = MessagesTab.other(user[0]);
            tab.send(other, other.messages().createTextMessage("你好"));
            tab.row(user[0]);
        }
        // the friend info is asked for when the list loads: the list is opened again
        tab.page.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new ConversationFraAdapter()).commitNow();
        // The poll waits until the friend info of the last user has been fetched.
        until(() -> IMFriendsInfoManager2.getFriendInfo("900053") != null);
        V2TIMManager last = MessagesTab.other("900053");
        tab.send(last, last.messages().createTextMessage("还在吗")); // the rows are shown again
        until(() -> "还在吗".equals(MessagesTab.text(tab.row("900053"), R.id.conversationContent)));
        // The marks are read only after the new message has redrawn the rows.
        assertEquals("VIP", MessagesTab.text(tab.row("900051"), R.id.conversationVip));
        assertEquals("SVIP", MessagesTab.text(tab.row("900052"), R.id.conversationVip));
        assertEquals("", MessagesTab.text(tab.row("900053"), R.id.conversationVip));
    }

    /** A tacit-question message without its body still gets the question preview. */
    @Test
    public void aTacitQuestionWithoutBodyHasTheQuestionPreview() {
        MessagesTab tab = MessagesTab.open(backend, "晴天姑娘", 0);
        // The custom data holds only the businessID, with no body.
        tab.sendCustom(MessagesTab.other("900031"), "{\"businessID\":\"TacitQA\"}");
        assertEquals("[默契问答]", MessagesTab.text(tab.row("900031"), R.id.conversationContent));
    }

    /** A VIP mark shows also for a user whose profile has no Talk field. */
    @Test
    public void aVipMarkShowsWithoutTheTalkField() {
        MessagesTab tab = MessagesTab.open(backend, "晴天姑娘", 0);
        // Only VipTime is set, a day ahead; no Talk field is written for this user.
        IMHub.setCustomInfo("900054", "VipTime", String.valueOf(System.currentTimeMillis() + 24 * 3600 * 1000L));
        V2TIMManager other = MessagesTab.other("900054");
        tab.send(other, other.messages().createTextMessage("你好"));
        tab.row("900054");
        tab.page.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new ConversationFraAdapter()).commitNow();
        until(() -> IMFriendsInfoManager2.getFriendInfo("900054") != null);
        tab.send(other, other.messages().createTextMessage("还在吗")); // the rows are shown again
        until(() -> "还在吗".equals(MessagesTab.text(tab.row("900054"), R.id.conversationContent)));
        // The mark shows even though the Talk field is missing.
        assertEquals("VIP", MessagesTab.text(tab.row("900054"), R.id.conversationVip));
    }
}
