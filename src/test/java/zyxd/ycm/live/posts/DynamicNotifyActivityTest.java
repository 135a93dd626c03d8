/*
 * Covers DynamicNotifyActivity, which lists likes and comments on my posts in one RecyclerView,
 * switched by a like tab and a comment tab. Each test calls seed to create me, a fan and one of my
 * posts in the backend store, then opens the activity and reads its rows through the Posts
 * helpers. The tests follow a like notice to the post's detail page, and to a toast once that post
 * is deleted. They also answer a comment from its row, show the retry view when offline, and
 * reload the comment list on resume.
 */
package zyxd.ycm.live.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;
import static zyxd.ycm.live.posts.Posts.rows;
import static zyxd.ycm.live.posts.Posts.texts;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.ckujth.yu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.push.WalletManager;
import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCUserMoney;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.ui.activity.DynamicNotifyActivity;

/** Interaction notices: likes and comments on my posts, opening them, answering. */
@RunWith(RobolectricTestRunner.class)
public class DynamicNotifyActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * These three fields are set by seed, which every test calls before opening the page.
     */
    private Store.User me;
    private Store.User fan;
    private Store.Post post;

    private DynamicNotifyActivity open() {
        return Robolectric.buildActivity(DynamicNotifyActivity.class).setup().get();
    }

    private void seed() {
        me = Posts.signIn(backend.store, "海盐少年", 1);
        fan = backend.store.addUser("晴天姑娘", 0);
        post = backend.store.addPost(me.id, 1, "周末去爬山", Collections.emptyList());
    }

    private static RecyclerView list(DynamicNotifyActivity page) {
        return page.findViewById(R.id.dynamicNotifyRl);
    }

    @Test
    public void aLikeIsListedAndOpensThePost() {
        seed();
        post.likers.add(fan.id);
        // The like is recorded in two places: the fan is added to the post's likers, and a notice
        // from the fan to me about this post is stored.
        backend.store.notices.add(new Store.Notice(me.id, fan.id, 1, post.id, "", "", System.currentTimeMillis()));
        WalletManager.getInstance().setUserMoney(new Gson().fromJson("{\"m\":3}", TLDCUserMoney.class)); // 3 unread likes
        DynamicNotifyActivity page = open();
        until(() -> rows(list(page)) == 1);
        assertEquals(0L, WalletManager.getInstance().getUserMoney().getM()); // the list read them
        String row = texts(Posts.row(list(page), 0));
        // The row's joined texts must hold the fan's name directly followed by the like line, plus
        // the post's own text.
        assertTrue(row, row.contains("晴天姑娘\n赞了你的动态") && row.contains("周末去爬山"));

        Posts.row(list(page), 0).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        // Tapping the row starts the detail page with the post id and its owner's id as extras.
        assertEquals(post.id, detail.getStringExtra("dynamicId"));
        assertEquals(me.id, detail.getLongExtra("dynamicUserId", 0));

        // Going to the comment tab and back reloads the like list, so the row is rebuilt from the
        // store with the post now marked deleted.
        post.deleted = true;
        page.findViewById(R.id.dynamicNotifyTabComment).performClick();
        page.findViewById(R.id.dynamicNotifyTabLike).performClick();
        until(() -> rows(list(page)) == 1 && texts(Posts.row(list(page), 0)).contains("动态已删除"));
        // Once the post is deleted, tapping its row only shows a toast; the detail page is not
        // opened.
        Posts.row(list(page), 0).performClick();
        assertEquals("该动态已被删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCommentIsAnsweredFromItsNotice() throws InterruptedException {
        seed();
        Store.Comment comment = backend.store.addComment(post, fan.id, "", "好看");
        DynamicNotifyActivity page = open();
        page.findViewById(R.id.dynamicNotifyTabComment).performClick();
        until(() -> rows(list(page)) == 1);
        // A comment notice shows the comment text after "回复：".
        assertTrue(texts(Posts.row(list(page), 0)).contains("回复：好看"));

        Posts.row(list(page), 0).findViewById(R.id.notifyReplay).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.dynamicCommentInputParent).getVisibility());
        ((EditText) page.findViewById(R.id.dynamicCommentInput)).setText("谢谢");
        // Waits 1.1 s of real time before the send tap.
        Thread.sleep(1100);
        page.findViewById(R.id.dynamicCommentParent).performClick();
        until(() -> post.comments.size() == 2);
        // The answer is stored as the post's second comment, with replyTo pointing at the fan's
        // comment.
        assertEquals(comment.id, post.comments.get(1).replyTo);
        until(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void offlineTheListOffersARetry() {
        seed();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the activity opens offline.
        shadowOf(network).setActiveNetworkInfo(null);
        DynamicNotifyActivity page = open();
        // Offline, the empty view offers a retry button and no rows are loaded.
        assertEquals(View.VISIBLE, page.findViewById(R.id.nullLl).getVisibility());
        assertEquals("重新加载", ((TextView) page.findViewById(R.id.nullBtn)).getText().toString());
        assertEquals(0, rows(list(page)));
    }

    @Test
    public void returningToTheCommentsListsANewCommentFromPageOne() {
        seed();
        backend.store.addComment(post, fan.id, "", "好看");
        // The controller is kept so the same activity instance can be paused and resumed later.
        org.robolectric.android.controller.ActivityController<DynamicNotifyActivity> controller =
                Robolectric.buildActivity(DynamicNotifyActivity.class).setup();
        DynamicNotifyActivity page = controller.get();
        page.findViewById(R.id.dynamicNotifyTabComment).performClick();
        until(() -> rows(list(page)) == 1);

        backend.store.addComment(post, fan.id, "", "真不错");
        // On resume the comment list reloads from page one, so the comment added while the page
        // was open is listed next to the first.
        controller.pause().resume();
        until(() -> rows(list(page)) == 2);
        // The two rows' texts are joined because the test does not rely on their order.
        assertTrue((texts(Posts.row(list(page), 0)) + texts(Posts.row(list(page), 1))).contains("回复：真不错"));
    }
}
