/*
 * Runs DynamicOtherPageManager inside a plain activity that inflates
 * comnearby_dynamic_other_layout itself. loadData receives the host, the layout's refresh view and
 * RecyclerView, her id and a fresh DynamicOtherPageData, and lists her two posts with the later
 * one first. The test then taps the greet button and checks that her id reaches my accosted set in
 * the store. Finally it taps the chat button, which starts MainActivity with her id as the chat
 * target.
 */
package zyxd.ycm.live.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;
import static zyxd.ycm.live.posts.Posts.rows;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import app.media.ActivityStack;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.ui.activity.DynamicOtherPageData;
import zyxd.ycm.live.ui.activity.DynamicOtherPageManager;
import zyxd.ycm.live.ui.main.MainActivity;

/**
 * Someone's posts with the greet and chat bar (DynamicOtherPageManager). No page of the
 * app hosts the manager: the test hosts it in its layout.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicOtherPageManagerTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void herPostsListAndTheBarGreetsAndOpensTheChat() {
        Store.User me = Posts.signIn(backend.store, "海盐少年", 1);
        Store.User her = backend.store.addUser("晴天姑娘", 0);
        backend.store.addPost(her.id, 1, "海边的日落", Collections.emptyList());
        backend.store.addPost(her.id, 1, "周末爬山", Collections.emptyList());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The host is registered as the main activity before the manager is given any view.
        ActivityStack.setMainActivity(host);
        host.setContentView(R.layout.comnearby_dynamic_other_layout);
        RecyclerView list = host.findViewById(R.id.dynamicOtherRecycler);
        list.setLayoutManager(new LinearLayoutManager(host));
        DynamicOtherPageManager manager = new DynamicOtherPageManager();
        manager.loadData(host, host.findViewById(R.id.dynamicOtherRefresh), list, her.id, new DynamicOtherPageData());
        // Both of her posts are listed, and row 0 is the later one.
        until(() -> rows(list) == 2);
        assertTrue(Posts.texts(Posts.row(list, 0)).contains("周末爬山"));
        // The greet button's label is read before it is tapped.
        assertEquals("搭讪", ((TextView) host.findViewById(R.id.dynamicOtherDaTxt)).getText().toString());

        host.findViewById(R.id.dynamicOtherDaBtn).performClick();
        until(() -> me.accosted.contains(her.id));

        // Advances the main looper by one second between the greet tap and the chat tap.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        host.findViewById(R.id.dynamicOtherChatBtn).performClick();
        // The chat intent is read from the application's shadow, not from the host's.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(her.id, chat.getLongExtra("chatTargetId", 0));
    }
}
