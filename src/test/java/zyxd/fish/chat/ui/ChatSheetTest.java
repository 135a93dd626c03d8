package zyxd.fish.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.tencent.imsdk.conversation.ConversationAppHelper;
import com.tencent.imsdk.v2.IMHub;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.ui.activity.RemarkActivity;

/** The chat page's more-actions sheet: the remark of the peer and the pin of the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatSheetTest {
    @Rule
    public Backend backend = new Backend();

    /** A saved remark becomes my IM friend remark on the peer: the remark row offers it the next time. */
    @Test
    public void aSavedRemarkIsOfferedAgain() {
        Store.User me = backend.store.addUser("小明", 1);
        Store.User peer = backend.store.addUser("小红", 0);
        SingleChatActivity page = open(me, peer);
        until(() -> page.getPageInfo() != null);

        Intent first = remarkPage(page);
        assertEquals(String.valueOf(peer.id), first.getStringExtra("userId"));
        RemarkActivity remark = Robolectric.buildActivity(RemarkActivity.class, first).setup().get();
        EditText edit = remark.findViewById(R.id.remarkEdit);
        assertEquals("", edit.getText().toString());
        assertEquals("小红", edit.getHint().toString());
        edit.setText("同事小红");
        remark.findViewById(R.id.remarkSave).performClick();
        until(remark::isFinishing);

        assertEquals("同事小红", remarkPage(page).getStringExtra("remark"));
    }

    /** The sheet's pin pins the chat as the messages tab lists it, and the next time unpins it. */
    @Test
    public void theSheetPinsAndUnpinsTheChat() {
        Store.User me = backend.store.addUser("小明", 1);
        Store.User peer = backend.store.addUser("小红", 0);
        SingleChatActivity page = open(me, peer);
        String owner = String.valueOf(me.id);
        String chat = "c2c_" + peer.id;

        Dialog sheet = openSheet(page);
        assertEquals("置顶消息", ((TextView) sheet.findViewById(R.id.pinnedTv)).getText().toString());
        sheet.findViewById(R.id.topLayout).performClick();
        until(() -> IMHub.isPinned(owner, chat) && ConversationAppHelper.checkPinnedStatus(peer.id));

        Dialog again = openSheet(page);
        assertEquals("取消置顶", ((TextView) again.findViewById(R.id.pinnedTv)).getText().toString());
        again.findViewById(R.id.topLayout).performClick();
        until(() -> !IMHub.isPinned(owner, chat) && !ConversationAppHelper.checkPinnedStatus(peer.id));
    }

    /** Signed in, the peer writes first, and the messages tab's row opens the chat. */
    private static SingleChatActivity open(Store.User me, Store.User peer) {
        return ChatFlow.open(me, peer, () -> {
            V2TIMManager other = ChatFlow.peer(peer);
            other.messages().sendMessage(other.messages().createTextMessage("你好"), String.valueOf(me.id),
                    null, 0, false, null, null);
        });
    }

    private static Dialog openSheet(SingleChatActivity page) {
        page.findViewById(R.id.chatPageMore).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** The sheet's remark row: the remark page it starts once the IM has told the remark now. */
    private static Intent remarkPage(SingleChatActivity page) {
        openSheet(page).findViewById(R.id.btn_remark).performClick();
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(page).getNextStartedActivity()) != null);
        return started[0];
    }
}
