/*
 * Drives the long-press menu of messages-tab rows under Robolectric and checks both the rows on
 * screen and the state IMHub keeps. Each test starts from twoConversations, where one peer writes
 * one message and another writes two, and both rows are waited for. menu() long-presses a row and
 * returns the dialog it shows. The tests tap its buttons and poll with until until the rows
 * change, then assert toasts, row order and IMHub's pin, unread and last-message state. rowOf
 * searches the manager page's list the same way MessagesTab.find searches the tab.
 */
package com.tencent.imsdk.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.tencent.imsdk.v2.IMHub;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zyxd.ycm.live.Backend;
import zyxd.ycm.live.page.ConversationManagerPage;

/** The long-press menu of a conversation row: pin, delete, mark read, manage. */
@RunWith(RobolectricTestRunner.class)
public class ConversationMenuTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own Backend, and
     * MessagesTab.open adds the signed-in user to its store.
     */
    @Rule
    public Backend backend = new Backend();

    private MessagesTab tab;

    @Before
    public void twoConversations() {
        // open resets IMHub, signs a new user in, waits for the IM login and adds the conversation
        // list to a fresh page.
        tab = MessagesTab.open(backend, "晴天姑娘", 0);
        V2TIMManager a = MessagesTab.other("900031");
        // 900031 writes once and 900032 twice, so their unread counts start at 1 and 2;
        // markReadClearsEveryUnreadCount asserts the "2".
        tab.send(a, a.messages().createTextMessage("一"));
        V2TIMManager b = MessagesTab.other("900032");
        tab.send(b, b.messages().createTextMessage("二"));
        tab.send(b, b.messages().createTextMessage("三"));
        // row polls until a row named by the peer id is laid out, so every test starts with both
        // conversations listed.
        tab.row("900031");
        tab.row("900032");
    }

    /**
     * Long-presses the peer's row and takes the most recently created dialog, asserting that it is
     * showing before it is handed back.
     */
    private Dialog menu(String peer) {
        tab.row(peer).performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        return menu;
    }

    @Test
    public void pinThenUnpin() {
        Dialog menu = menu("900031");
        // The same button toggles: it reads "置顶消息" before the pin and "取消置顶" once the conversation
        // is pinned.
        assertEquals("置顶消息", ((TextView) menu.findViewById(R.id.conversationTopText)).getText().toString());
        menu.findViewById(R.id.conversationTopBt).performClick();
        // MessagesTab.text returns "" for a hidden view, so this waits for the pinned tag to show,
        // and the check at 74 waits for it to hide.
        until(() -> "置顶".equals(MessagesTab.text(tab.row("900031"), R.id.conversationPinned)));
        assertEquals("置顶成功", ShadowToast.getTextOfLatestToast());
        assertTrue(tab.order().startsWith("900031"));
        // IMHub keys a one-to-one conversation as "c2c_" plus the peer id, and the user id is
        // turned into a string by adding "".
        assertTrue(IMHub.isPinned(tab.user.id + "", "c2c_900031"));

        menu = menu("900031");
        assertEquals("取消置顶", ((TextView) menu.findViewById(R.id.conversationTopText)).getText().toString());
        menu.findViewById(R.id.conversationTopBt).performClick();
        until(() -> "".equals(MessagesTab.text(tab.row("900031"), R.id.conversationPinned)));
        assertEquals("取消置顶成功", ShadowToast.getTextOfLatestToast());
        assertFalse(IMHub.isPinned(tab.user.id + "", "c2c_900031"));
    }

    @Test
    public void deleteOnlyAfterItsConfirm() {
        // Delete only opens a confirm dialog; Cancel must leave both rows, so order() still splits
        // into 2 names.
        menu("900032").findViewById(R.id.conversationDeleteBt).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除这条对话？", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.btn_cancel).performClick();
        // Waits for the confirm dialog to close before counting rows, so the count is taken after
        // the cancel has been handled.
        until(() -> !confirm.isShowing());
        assertEquals(2, tab.order().split(",").length);

        menu("900032").findViewById(R.id.conversationDeleteBt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // After Sure, only 900031 is left in the list, and IMHub keeps no last message for the
        // deleted conversation.
        until(() -> tab.order().equals("900031"));
        assertNull(IMHub.lastMessage(tab.user.id + "", "c2c_900032"));
    }

    @Test
    public void markReadClearsEveryUnreadCount() {
        // Both the user and 900031 join group family_7, so the member's group post gives the tab a
        // third row with 1 unread.
        IMHub.joinGroup("family_7", tab.user.id + "");
        IMHub.joinGroup("family_7", "900031");
        V2TIMManager member = MessagesTab.other("900031");
        member.messages().sendMessage(member.messages().createTextMessage("大家好"), null, "family_7", 0, false, null, null);
        assertEquals("1", MessagesTab.text(tab.row(""), R.id.conversationUnread)); // the family's row
        assertEquals("2", MessagesTab.text(tab.row("900032"), R.id.conversationUnread));
        // The button is reached through 900031's menu, yet all three rows must clear: the group's
        // 1, 900032's 2 and 900031's 1.
        menu("900031").findViewById(R.id.conversationReadBt).performClick();
        until(() -> "".equals(MessagesTab.text(tab.row("900032"), R.id.conversationUnread))
                && "".equals(MessagesTab.text(tab.row("900031"), R.id.conversationUnread))
                && "".equals(MessagesTab.text(tab.row(""), R.id.conversationUnread)));
        assertEquals(0, IMHub.unreadCount(tab.user.id + "", "c2c_900032"));
        assertEquals(0, IMHub.unreadCount(tab.user.id + "", "group_family_7"));
    }

    @Test
    public void manageOpensTheManagerPageThatDeletesAndMarksRead() {
        // The manage button starts ConversationManagerPage; the test takes the started intent from
        // the shadow and builds the page from it itself.
        menu("900031").findViewById(R.id.conversationClear).performClick();
        Intent intent = shadowOf(tab.page).getNextStartedActivity();
        assertEquals(ConversationManagerPage.class.getName(), intent.getComponent().getClassName());
        ConversationManagerPage page = Robolectric.buildActivity(ConversationManagerPage.class, intent).setup().get();
        assertEquals("会话管理", ((TextView) page.findViewById(R.id.topViewTitle)).getText().toString());
        RecyclerView list = page.findViewById(R.id.conversationList);
        until(() -> rowOf(list, "900032") != null && rowOf(list, "900031") != null);
        // On the manager page a row's delete takes effect with no confirm dialog; the row
        // disappears and its last message is gone from IMHub.
        rowOf(list, "900032").findViewById(R.id.conversationDeleteBt).performClick();
        until(() -> rowOf(list, "900032") == null);
        assertNull(IMHub.lastMessage(tab.user.id + "", "c2c_900032"));
        page.findViewById(R.id.conversationReadBt).performClick();
        until(() -> "".equals(MessagesTab.text(rowOf(list, "900031"), R.id.conversationUnread)));
        assertEquals(0, IMHub.unreadCount(tab.user.id + "", "c2c_900031"));
        page.findViewById(R.id.topViewBack).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * Measures and lays out the list at 1080 by 4000 so that its rows are bound. It returns null
     * when no row is named peer, and until keeps polling on that.
     */
    private static View rowOf(RecyclerView list, String peer) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (peer.equals(MessagesTab.text(list.getChildAt(i), R.id.conversationName))) return list.getChildAt(i);
        }
        return null;
    }
}
