package com.tencent.imsdk.conversation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.os.Looper;

import com.ckujth.yu.R;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import server.Store;
import zyxd.ycm.live.Backend;

/** Intimacy on the conversation rows: asked for the rows' users, cached per user, shown on the row. */
@RunWith(RobolectricTestRunner.class)
public class IntimacyTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theRowShowsTheUserAndTheIntimacyTheServerKeeps() {
        IntimacyTaskManager.getInstance().loginOut(); // as at a logout: an earlier test's unanswered request holds its queue
        Store.User friend = backend.store.addUser("小鹿先生", 1);
        Store.User stranger = backend.store.addUser("海盐少年", 1);
        MessagesTab tab = MessagesTab.open(backend, "晴天姑娘", 0);
        Map<String, Object> level = new HashMap<>();
        level.put("c", "怦然心动");
        level.put("intimacyNum", 120);
        backend.store.intimacy.put(tab.user.id + ":" + friend.id, level);

        for (Store.User user : new Store.User[]{friend, stranger}) {
            V2TIMManager client = MessagesTab.other(String.valueOf(user.id));
            tab.send(client, client.messages().createTextMessage("你好"));
        }
        tab.row(String.valueOf(friend.id));
        // the intimacy is asked for when the list loads: the list is opened again
        tab.page.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new ConversationFraAdapter()).commitNow();

        until(() -> tab.find("小鹿先生") != null && tab.find("海盐少年") != null);
        assertEquals("怦然心动", MessagesTab.text(tab.row("小鹿先生"), R.id.conversationIntimacy));
        assertEquals("", MessagesTab.text(tab.row("海盐少年"), R.id.conversationIntimacy));
        assertEquals("怦然心动", GuardManager.getInstance().queryIntimacyInfo(String.valueOf(friend.id)).getIntimacyName());
        assertEquals(120, GuardManager.getInstance().queryIntimacyInfo(String.valueOf(friend.id)).getIntimacyNum());

        // past the first load's 30 s: a changed level and a new writer's show when the list loads again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        level.put("c", "情深似海");
        Store.User late = backend.store.addUser("晚来客", 1);
        backend.store.intimacy.put(tab.user.id + ":" + late.id, new HashMap<>(Map.of("c", "一见如故")));
        V2TIMManager client = MessagesTab.other(String.valueOf(late.id));
        tab.send(client, client.messages().createTextMessage("在吗"));
        tab.row("晚来客"); // named by the IM profile the server set at registration
        tab.page.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new ConversationFraAdapter()).commitNow();
        until(() -> tab.find("晚来客") != null && "一见如故".equals(MessagesTab.text(tab.find("晚来客"), R.id.conversationIntimacy)));
        assertEquals("情深似海", MessagesTab.text(tab.row("小鹿先生"), R.id.conversationIntimacy));
    }
}
