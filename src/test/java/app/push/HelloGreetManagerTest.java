package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zyxd.ycm.live.LoginFlow.until;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.media.BooleanStore;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.main.MainActivity;

/** The girls' daily chat-up greeting: the users, a greeting chosen, sent to those chosen. */
@RunWith(RobolectricTestRunner.class)
public class HelloGreetManagerTest {
    @Rule
    public Backend backend = new Backend();

    private Store.User me;
    private Store.Greeting text;
    private Dialog dialog;

    @Before
    public void openTheDialog() {
        HelloGreetManager.reset();
        BooleanStore.INSTANCE.setTeenModel(false);
        me = backend.store.addUser("小鹿公主", 0);
        backend.store.addUser("星河少年", 1);
        backend.store.addUser("海盐少年", 1);
        text = backend.store.addGreeting(me.id, 2, "你好呀，交个朋友吧", 0);
        text.approved = true;
        CacheData.INSTANCE.setMUserId(me.id);
        CacheData.INSTANCE.setMToken(me.token);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        HelloGreetManager.loadChatUpList(home);
        until(() -> ForbidDialogManagerTest.showing(R.id.yuanFenGirlHello) != null);
        dialog = ForbidDialogManagerTest.showing(R.id.yuanFenGirlHello);
        until(() -> dialog.findViewById(R.id.yuanFenTextLl).hasOnClickListeners());
    }

    private static View item(Dialog dialog, int listId, int position) {
        RecyclerView list = dialog.findViewById(listId);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aChosenTextGreetingGoesToTheChosenUsers() {
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.chat_up_rcl)).getAdapter().getItemCount());

        dialog.findViewById(R.id.yuanFenTextLl).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.yuanFenChoseItemBg).getVisibility());
        item(dialog, R.id.yuanFenChoseItemRl, 0).performClick();
        dialog.findViewById(R.id.yuanFenGirlHello).performClick();

        until(() -> "打招呼成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        assertEquals(2, backend.store.hellos.size());
        assertTrue(backend.store.hellos.stream().allMatch(h -> h.from == me.id && h.text.equals(text.id)));
    }

    @Test
    public void nothingIsSentWithoutAGreetingOrWithoutAUser() {
        dialog.findViewById(R.id.yuanFenGirlHello).performClick();
        assertEquals("语音和文字至少选择一项哦~", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.yuanFenTextLl).performClick();
        item(dialog, R.id.yuanFenChoseItemRl, 0).performClick();
        item(dialog, R.id.chat_up_rcl, 0).performClick();
        item(dialog, R.id.chat_up_rcl, 1).performClick();
        dialog.findViewById(R.id.yuanFenGirlHello).performClick();
        assertEquals("至少选择一个用户进行打招呼哦~", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, backend.store.hellos.size());
        dialog.findViewById(R.id.yuanFenClose).performClick();
    }
}
