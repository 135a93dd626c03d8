/*
 * Covers DynamicTabFragment, hosted in a bare activity's content view, whose tabs share one
 * RecyclerView and switch what it lists. The feed test pages twelve posts ten at a time, pulls to
 * refresh after a new post, and opens a row's detail page. Other tests check the energy banner and
 * topic lists, check that publishing from the tab refreshes the feed, and check that a like and a
 * comment made on the detail page show in the feed row.
 */
package zyxd.ycm.live.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;
import static zyxd.ycm.live.posts.Posts.rows;
import static zyxd.ycm.live.posts.Posts.texts;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.media.ActivityStack;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.ui.activity.DynamicDetailActivity;
import zyxd.ycm.live.ui.activity.SendActivity;
import zyxd.ycm.live.ui.fragment.DynamicTabFragment;

/** The moments tab: the feed, paged; the energy banners; the topic square. */
@RunWith(RobolectricTestRunner.class)
public class DynamicTabFragmentTest {
    @Rule
    public Backend backend = new Backend();

    /** The moments tab as the home page hosts it. */
    private AppCompatActivity openMomentsTab() {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityStack.setMainActivity(home);
        // commitNow runs the transaction at once, so the fragment's views exist when the method
        // returns.
        home.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new DynamicTabFragment()).commitNow();
        return home;
    }

    @Test
    public void theFeedPagesThroughEveryonesPostsAndARowOpensThePost() {
        Posts.signIn(backend.store, "海盐少年", 1);
        Store.User other = backend.store.addUser("晴天姑娘", 0);
        for (int i = 1; i <= 12; i++) {
            backend.store.addPost(other.id, 1, "动态" + i, Collections.emptyList());
        }
        AppCompatActivity home = openMomentsTab();
        RecyclerView list = home.findViewById(R.id.dynamicPersonaRecycler);
        // The first page holds ten of the twelve posts, newest first, so row 0 is 动态12.
        until(() -> rows(list) == 10);
        assertTrue(texts(Posts.row(list, 0)).contains("晴天姑娘\n动态12"));

        View refresh = Posts.laidOut(home.findViewById(R.id.dynamicPersonaRefresh));
        // Scrolls to the last row and lays the refresh view out again, so the negative drag below
        // pulls up to load more.
        list.scrollToPosition(9);
        Posts.laidOut(refresh);
        Posts.drag(refresh, -600);
        until(() -> rows(list) == 12);
        // The second page adds the remaining two, so row 11 is the oldest post. The trailing
        // newline keeps "动态1" from matching 动态10, 动态11 or 动态12.
        assertTrue(texts(Posts.row(list, 11)).contains("动态1\n"));

        backend.store.addPost(other.id, 1, "新的动态", Collections.emptyList());
        list.scrollToPosition(0);
        Posts.laidOut(refresh);
        // Advances the main looper by one second before the pull-down.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Posts.drag(refresh, 600);
        until(() -> texts(Posts.row(list, 0)).contains("新的动态"));
        // Refresh starts again from page one: ten rows, with the new post first.
        assertEquals(10, rows(list));

        Posts.row(list, 0).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals("zyxd.ycm.live.ui.activity.DynamicDetailActivity", detail.getComponent().getClassName());
        // reduce((a, b) -> b) takes the last post in the store's iteration order, which the test
        // expects to be the new post in row 0.
        assertEquals(backend.store.posts.values().stream().reduce((a, b) -> b).get().id, detail.getStringExtra("dynamicId"));
        assertEquals(other.id, detail.getLongExtra("dynamicUserId", 0));
    }

    @Test
    public void theEnergyAndTopicTabsShowTheirLists() {
        Posts.signIn(backend.store, "海盐少年", 1);
        backend.store.addEnergyBanner("energy1", 0x66BB6A, "http://127.0.0.1/e1.html", "正能量一");
        backend.store.addEnergyBanner("energy2", 0x42A5F5, "http://127.0.0.1/e2.html", "正能量二");
        backend.store.addTopic("周末去哪儿", "分享你的周末", 0xFFA726);
        Store.User other = backend.store.addUser("晴天姑娘", 0);
        // Both posts get topic id 1. Since one user wrote both, the topic row should read two
        // posts and one participant.
        for (String text : new String[]{"去海边", "去爬山"}) backend.store.addPost(other.id, 1, text, Collections.emptyList()).topics.add(1L);
        AppCompatActivity home = openMomentsTab();

        home.findViewById(R.id.dynamicTabEnergy).performClick();
        RecyclerView banners = home.findViewById(R.id.dynamicPersonaRecycler);
        until(() -> rows(banners) == 2);

        home.findViewById(R.id.dynamicTabTopic).performClick();
        // The same RecyclerView id is looked up again after the tab switch.
        RecyclerView topics = home.findViewById(R.id.dynamicPersonaRecycler);
        until(() -> rows(topics) == 1);
        assertTrue(texts(Posts.row(topics, 0)).contains("周末去哪儿\n分享你的周末\n2条动态\n1人参与"));
    }

    @Test
    public void publishingFromTheMomentsTabRefreshesTheFeed() {
        Posts.signIn(backend.store, "海盐少年", 1);
        AppCompatActivity home = openMomentsTab();
        until(() -> home.findViewById(R.id.nullLl).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.dynamicTabPublish).performClick();
        Intent toSend = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(SendActivity.class.getName(), toSend.getComponent().getClassName());
        SendActivity send = Robolectric.buildActivity(SendActivity.class, toSend).setup().get();
        ((EditText) send.findViewById(R.id.sendDynamicContentEt)).setText("第一条动态");
        send.findViewById(R.id.sendDynamicPublishTv).performClick();
        until(send::isFinishing);

        // The result code is passed straight from SendActivity back to the home activity.
        shadowOf(home).receiveResult(toSend, shadowOf(send).getResultCode(), null);
        RecyclerView list = home.findViewById(R.id.dynamicPersonaRecycler);
        until(() -> rows(list) == 1);
        assertTrue(texts(Posts.row(list, 0)).contains("海盐少年\n第一条动态"));
    }

    @Test
    public void aLikeAndACommentOnThePostShowInItsFeedRow() throws InterruptedException {
        Posts.signIn(backend.store, "海盐少年", 1);
        Store.User other = backend.store.addUser("晴天姑娘", 0);
        backend.store.addPost(other.id, 1, "周末去爬山", Collections.emptyList());
        AppCompatActivity home = openMomentsTab();
        RecyclerView list = home.findViewById(R.id.dynamicPersonaRecycler);
        until(() -> rows(list) == 1);
        Posts.row(list, 0).performClick();
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView comments = detail.findViewById(R.id.dynamicDetailCommentRecycle);
        // The comment list starts with two rows although the post has no comments. Row 0 is the
        // row that later shows the like count.
        until(() -> rows(comments) == 2);

        Thread.sleep(1100);
        detail.findViewById(R.id.dynamicCommentInputLikeParent).performClick();
        until(() -> texts(Posts.row(comments, 0)).contains("赞 1"));
        ((EditText) detail.findViewById(R.id.dynamicCommentInput)).setText("好美");
        Thread.sleep(1100);
        detail.findViewById(R.id.dynamicCommentParent).performClick();
        until(() -> rows(comments) == 3);
        // Back in the tab, the feed row shows both counts once the detail page's like and comment
        // have gone through.
        until(() -> texts(Posts.row(list, 0)).contains("赞 1 · 评论 1"));
    }
}
