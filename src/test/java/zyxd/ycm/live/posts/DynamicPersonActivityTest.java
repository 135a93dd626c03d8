/*
 * Reaches DynamicPersonActivity the way a user would. MFGT opens her profile, whose posts entry
 * shows a post count and the latest post's text, and tapping that entry starts the posts page. The
 * tests check the page title and that rows come newest first. They also check that a like updates
 * the row count at once and reaches the store afterwards, and that the chat button works. The
 * remaining tests cover the empty view for a user with no posts and a pull-to-refresh after her
 * only post was deleted.
 */
package zyxd.ycm.live.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;
import static zyxd.ycm.live.posts.Posts.rows;
import static zyxd.ycm.live.posts.Posts.texts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.SignedIn;
import zyxd.ycm.live.ui.activity.DynamicPersonActivity;
import zyxd.ycm.live.ui.activity.PersonaHomeActivity;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.MFGT;

/** Someone's posts, reached from their profile's posts entry. */
@RunWith(RobolectricTestRunner.class)
public class DynamicPersonActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** Signs me in, opens her profile and taps its posts entry. */
    private DynamicPersonActivity openPostsOf(Store.User me, Store.User her, String entryText) {
        SignedIn.as(backend, me);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The profile is built from the intent MFGT started on caller, so it carries whatever
        // extras MFGT set for her id.
        MFGT.INSTANCE.gotoUserInfoActivity(caller, her.id);
        PersonaHomeActivity profile = Robolectric.buildActivity(PersonaHomeActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        TextView entry = profile.findViewById(R.id.personaDynamics);
        // The entry text is the count in parentheses, then "：" and the latest post, or just
        // "动态(0)" with no posts. For example, two posts whose latest is 周末爬山 give "动态(2)：周末爬山".
        // Waiting for it means the profile has loaded her posts.
        until(() -> entry.getText().toString().equals(entryText));
        entry.performClick();
        Intent posts = shadowOf(profile).getNextStartedActivity();
        assertEquals(DynamicPersonActivity.class.getName(), posts.getComponent().getClassName());
        return Robolectric.buildActivity(DynamicPersonActivity.class, posts).setup().get();
    }

    @Test
    public void herPostsListFromHerProfileAndALikeAndTheChatGoOut() {
        Store.User me = backend.store.addUser("海盐少年", 1);
        Store.User her = backend.store.addUser("晴天姑娘", 0);
        // The earlier post has one picture published in the store. The later one, kept below, is
        // text only.
        backend.store.addPost(her.id, 1, "海边的日落", Collections.singletonList(backend.store.publishImage("sea", 0xFF8844)));
        Store.Post latest = backend.store.addPost(her.id, 1, "周末爬山", Collections.emptyList());
        DynamicPersonActivity page = openPostsOf(me, her, "动态(2)：周末爬山");
        assertEquals("晴天姑娘的动态", ((TextView) page.findViewById(R.id.topViewTitle)).getText().toString());
        RecyclerView list = page.findViewById(R.id.dynamicPersonaRecycler);
        until(() -> rows(list) == 2);
        View row = Posts.row(list, 0);
        assertEquals(View.GONE, row.findViewById(R.id.dynamicPersonVideoBgContainer).getVisibility()); // text only: no video box
        // A row starts with its day label, then the post text.
        assertTrue(texts(row).startsWith("今天\n周末爬山\n"));
        assertTrue(texts(Posts.row(list, 1)).contains("海边的日落"));

        row.findViewById(R.id.home_dynamic_dianzan).performClick();
        // The like count reads "1" right after the tap, before the store has recorded the like,
        // which the next line waits for.
        assertEquals("1", ((TextView) row.findViewById(R.id.home_dynamic_num2)).getText().toString());
        until(() -> latest.likers.contains(me.id));

        row.findViewById(R.id.home_dynamic_chat).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(her.id, chat.getLongExtra("chatTargetId", 0));
    }

    @Test
    public void aUserWithoutPostsShowsTheEmptyView() {
        Store.User me = backend.store.addUser("海盐少年", 1);
        Store.User her = backend.store.addUser("晴天姑娘", 0);
        DynamicPersonActivity page = openPostsOf(me, her, "动态(0)");
        until(() -> page.findViewById(R.id.nullLl).getVisibility() == View.VISIBLE);
        assertEquals("TA还没有发布动态", ((TextView) page.findViewById(R.id.nullTip)).getText().toString());
    }

    @Test
    public void refreshingAfterAllHerPostsWereDeletedShowsTheEmptyView() {
        Store.User me = backend.store.addUser("海盐少年", 1);
        Store.User her = backend.store.addUser("晴天姑娘", 0);
        Store.Post post = backend.store.addPost(her.id, 1, "周末爬山", Collections.emptyList());
        DynamicPersonActivity page = openPostsOf(me, her, "动态(1)：周末爬山");
        RecyclerView list = page.findViewById(R.id.dynamicPersonaRecycler);
        until(() -> rows(list) == 1);

        post.deleted = true;
        // laidOut gives the refresh view a size so that drag can pull it. A positive drag of 600
        // pulls it down to refresh.
        View refresh = Posts.laidOut(page.findViewById(R.id.dynamicPersonaRefresh));
        Posts.drag(refresh, 600);
        until(() -> page.findViewById(R.id.nullLl).getVisibility() == View.VISIBLE);
        // The refresh replaces the old row with the now empty result.
        assertEquals(0, rows(list));
    }
}
