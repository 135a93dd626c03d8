/*
 * Tests of HelloGreetManager's chat-up dialog for a woman user, backed by the Backend fake server.
 * signIn resets the manager, turns teen mode off, and creates her, two men and one approved text
 * greeting, then caches her id and token. openTheDialog builds MainActivity, loads the chat-up
 * list, and waits until the dialog shows and its text-greeting row is clickable. The cases pick a
 * greeting and users, tap send, and check the toasts and the hellos the store records.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zyxd.ycm.live.LoginFlow.until;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.media.BooleanStore;
import server.Store;
import theme.UiChannel;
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
    public void signIn() {
        // HelloGreetManager is driven through static methods, so it is reset before each test.
        HelloGreetManager.reset();
        BooleanStore.INSTANCE.setTeenModel(false);
        me = backend.store.addUser("小鹿公主", 0);
        backend.store.addUser("星河少年", 1);
        backend.store.addUser("海盐少年", 1);
        text = backend.store.addGreeting(me.id, 2, "你好呀，交个朋友吧", 0);
        text.approved = true;
        CacheData.INSTANCE.setMUserId(me.id);
        CacheData.INSTANCE.setMToken(me.token);
    }

    @After
    public void defaultFlavour() {
        // uiChannel is a static field, so any test that changes it is put back to UI_FJJY here.
        AppConfig.uiChannel = UiChannel.UI_FJJY;
    }

    private void openTheDialog() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        HelloGreetManager.loadChatUpList(home);
        until(() -> ForbidDialogManagerTest.showing(R.id.yuanFenGirlHello) != null);
        dialog = ForbidDialogManagerTest.showing(R.id.yuanFenGirlHello);
        // Waiting for the click listener ensures the dialog has finished binding its rows before
        // any tap.
        until(() -> dialog.findViewById(R.id.yuanFenTextLl).hasOnClickListeners());
    }

    private static View item(Dialog dialog, int listId, int position) {
        RecyclerView list = dialog.findViewById(listId);
        // until waits for the RecyclerView to lay out that position, because no holder exists
        // before layout.
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aChosenTextGreetingGoesToTheChosenUsers() {
        openTheDialog();
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.chat_up_rcl)).getAdapter().getItemCount());

        dialog.findViewById(R.id.yuanFenTextLl).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.yuanFenChoseItemBg).getVisibility());
        item(dialog, R.id.yuanFenChoseItemRl, 0).performClick();
        // Users start ticked, so sending now reaches both men.
        dialog.findViewById(R.id.yuanFenGirlHello).performClick();

        until(() -> ShadowToast.showedToast("打招呼成功"));
        assertFalse(dialog.isShowing());
        assertEquals(2, backend.store.hellos.size());
        // Each hello comes from her and carries the greeting's id as its text.
        assertTrue(backend.store.hellos.stream().allMatch(h -> h.from == me.id && h.text.equals(text.id)));
    }

    @Test
    public void nothingIsSentWithoutAGreetingOrWithoutAUser() {
        openTheDialog();
        // Sending with nothing picked stops at the toast that asks for voice or text.
        dialog.findViewById(R.id.yuanFenGirlHello).performClick();
        assertTrue(ShadowToast.showedToast("语音和文字至少选择一项哦~"));

        dialog.findViewById(R.id.yuanFenTextLl).performClick();
        item(dialog, R.id.yuanFenChoseItemRl, 0).performClick();
        // Tapping both rows unticks both men. The send then stops at the user toast, the dialog
        // stays open and no hello is stored.
        item(dialog, R.id.chat_up_rcl, 0).performClick();
        item(dialog, R.id.chat_up_rcl, 1).performClick();
        dialog.findViewById(R.id.yuanFenGirlHello).performClick();
        assertTrue(ShadowToast.showedToast("至少选择一个用户进行打招呼哦~"));
        assertTrue(dialog.isShowing());
        assertEquals(0, backend.store.hellos.size());
        dialog.findViewById(R.id.yuanFenClose).performClick();
    }

    @Test
    public void flavoursWithoutTheGridSendToTheUsersLeftTicked() {
        // UI_6 shows the users as slots inside yuanFenContent instead of in the chat_up_rcl grid.
        AppConfig.uiChannel = UiChannel.UI_6;
        openTheDialog();
        LinearLayout slots = dialog.findViewById(R.id.yuanFenContent);
        assertEquals(View.VISIBLE, slots.getVisibility());
        View first = ((LinearLayout) slots.getChildAt(0)).getChildAt(0);
        View second = ((LinearLayout) slots.getChildAt(0)).getChildAt(1);
        // The first row has three slots, and with only two men the third one is INVISIBLE.
        assertEquals(View.INVISIBLE, ((LinearLayout) slots.getChildAt(0)).getChildAt(2).getVisibility());

        dialog.findViewById(R.id.yuanFenTextLl).performClick();
        item(dialog, R.id.yuanFenChoseItemRl, 0).performClick();
        // Tapping the second slot unticks him, so only the man in the first slot gets the hello,
        // which is matched by the name shown there.
        second.performClick();
        dialog.findViewById(R.id.yuanFenGirlHello).performClick();

        until(() -> ShadowToast.showedToast("打招呼成功"));
        assertEquals(1, backend.store.hellos.size());
        String firstName = ((TextView) first.findViewById(R.id.yuanFenItemName)).getText().toString();
        assertEquals(firstName, backend.store.user(backend.store.hellos.get(0).to).nickname);
    }
}
