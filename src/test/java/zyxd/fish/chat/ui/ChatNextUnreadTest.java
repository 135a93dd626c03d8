package zyxd.fish.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ckujth.yu.R;
import com.tencent.imsdk.conversation.ConversationAppHelper;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.TextElement;
import com.tencent.imsdk.v2.IMHub;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.media.AppUtils;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.imlib.base.ChatInfo;

/** The chat page's next unread chat and its quick hello. */
@RunWith(RobolectricTestRunner.class)
public class ChatNextUnreadTest {
    @Rule
    public Backend backend = new Backend();

    /** Two chats with unread messages: the one opened is read, its next opens the other; from there none is left. */
    @Test
    public void nextOpensTheOtherUnreadChat() {
        backend.store.switchConfig.put("m", true);
        Store.User me = backend.store.addUser("小明", 1);
        Store.User first = backend.store.addUser("小红", 0);
        Store.User second = backend.store.addUser("小兰", 0);
        SingleChatActivity page = ChatFlow.open(me, first, () -> write(first, me));
        write(second, me);
        until(() -> unread(first) == 0 && unread(second) > 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.chatPageNextUnread).getVisibility());

        SingleChatActivity next = next(page);
        assertTrue(page.isFinishing());
        assertEquals(String.valueOf(second.id), ((ChatInfo) next.getIntent().getSerializableExtra("chat_info")).getId());
        until(() -> unread(second) == 0);
        next.findViewById(R.id.chatPageNextUnread).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(ChatFlow.home).getNextStartedActivity());
    }

    /** The quick hello offers my approved greetings; the one chosen goes to the peer as my hello. */
    @Test
    public void quickHelloSendsTheChosenGreeting() {
        Store.User me = backend.store.addUser("小明", 1);
        Store.User peer = backend.store.addUser("小红", 0);
        Store.Greeting greeting = backend.store.addGreeting(me.id, 2, "你好呀", 0);
        greeting.approved = true;
        SingleChatActivity page = ChatFlow.open(me, peer, () -> write(peer, me));

        ReflectionHelpers.setStaticField(AppUtils.class, "lastClickTime", Long.MIN_VALUE / 2); // the row's tap was just now
        page.findViewById(R.id.chatPageHello).performClick();
        // the home page behind may show a dialog of its own later: the hello dialog is the alert among those shown
        until(() -> helloDialog() != null);
        AlertDialog dialog = helloDialog();
        assertEquals("你好呀", dialog.getListView().getAdapter().getItem(0));
        shadowOf(dialog).clickOnItem(0);
        until(() -> backend.store.hellos.size() == 1);
        Store.Hello hello = backend.store.hellos.get(0);
        assertEquals(peer.id, hello.to);
        assertEquals(greeting.id, hello.text);
        // the greeting is my message, on both sides
        until(() -> ChatFlow.layOut(page.findViewById(R.id.chatPageMsgList)).getChildCount() == 2);
        Message sent = IMHub.lastMessage(String.valueOf(peer.id), "c2c_" + me.id);
        assertEquals("你好呀", ((TextElement) sent.getMessageBaseElements().get(0)).getTextContent());
        assertEquals(String.valueOf(me.id), sent.getSender());
    }

    private static AlertDialog helloDialog() {
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog) return (AlertDialog) shown;
        }
        return null;
    }

    private static void write(Store.User from, Store.User to) {
        V2TIMManager other = ChatFlow.peer(from);
        other.messages().sendMessage(other.messages().createTextMessage("你好"), String.valueOf(to.id), null, 0, false, null, null);
    }

    private static long unread(Store.User peer) {
        for (IMConversation conversation : ConversationAppHelper.getCacheData()) {
            if (String.valueOf(peer.id).equals(conversation.getC2cUserID())) {
                return conversation.getUnreadMessageCount();
            }
        }
        return -1;
    }

    /** The page's next: the home page opens the chat it is asked for. */
    private static SingleChatActivity next(SingleChatActivity page) {
        page.findViewById(R.id.chatPageNextUnread).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChatFlow.newIntent(ChatFlow.home);
        Intent chat = shadowOf(ChatFlow.home).getNextStartedActivity();
        return Robolectric.buildActivity(SingleChatActivity.class, chat).setup().get();
    }
}
