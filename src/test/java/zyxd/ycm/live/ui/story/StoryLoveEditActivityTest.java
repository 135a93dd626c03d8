package zyxd.ycm.live.ui.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static zyxd.ycm.live.LoginFlow.until;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ckujth.yu.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;

/** The love-story editor as the web page starts it: a new story, and one written again after review. */
@RunWith(RobolectricTestRunner.class)
public class StoryLoveEditActivityTest {
    @Rule
    public Backend backend = new Backend();

    private Store.User me;
    private Store.User partner;

    @Before
    public void signIn() {
        me = backend.store.addUser("小鹿公主", 0);
        partner = backend.store.addUser("星河少年", 1);
        CacheData.INSTANCE.setMUserId(me.id);
        CacheData.INSTANCE.setMToken(me.token);
    }

    private StoryLoveEditActivity open(long storyId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryLoveEditActivity.class)
                .putExtra("key_user_id", partner.id).putExtra("key_story_id", storyId).putExtra("key_type", 1);
        return Robolectric.buildActivity(StoryLoveEditActivity.class, intent).setup().get();
    }

    @Test
    public void aNewStoryGoesToReview() {
        StoryLoveEditActivity page = open(0);
        ((EditText) page.findViewById(R.id.storyEditTitle)).setText("我们的相遇");
        ((EditText) page.findViewById(R.id.storyEditContent)).setText("那天在咖啡馆……");
        page.findViewById(R.id.storyEditSubmit).performClick();

        until(page::isFinishing);
        assertEquals("投稿成功，等待审核", ShadowToast.getTextOfLatestToast());
        Store.LoveStory story = backend.store.loveStories.get(0);
        assertEquals(partner.id, story.partner);
        assertEquals("我们的相遇", story.title);
        assertEquals(0, story.status);
    }

    @Test
    public void aStoryThatFailedComesBackWithItsReasonAndAnEmptyTitleIsRefused() {
        Store.LoveStory story = backend.store.addLoveStory(me.id);
        story.title = "我们的相遇";
        story.content = "那天……";
        story.status = 2;
        story.reason = "内容过短";
        StoryLoveEditActivity page = open(story.id);
        TextView reason = page.findViewById(R.id.storyEditReason);
        until(() -> reason.getVisibility() == View.VISIBLE);
        assertEquals("未通过原因：内容过短", reason.getText().toString());
        EditText title = page.findViewById(R.id.storyEditTitle);
        assertEquals("我们的相遇", title.getText().toString());

        title.setText("");
        page.findViewById(R.id.storyEditSubmit).performClick();
        until(() -> "请填写标题和内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());

        title.setText("重逢");
        ((EditText) page.findViewById(R.id.storyEditContent)).setText("那天在咖啡馆，我们聊了一下午。");
        page.findViewById(R.id.storyEditSubmit).performClick();
        until(page::isFinishing);
        assertEquals("重逢", story.title);
        assertEquals(0, story.status);
        assertEquals(1, backend.store.loveStories.size());
    }
}
