/*
 * Tests of the friend-reminder banner on MainActivity, driven by custom IM messages sent through
 * the test V2TIMManager. openHomeAndHearFromFriend signs the man in through openHome and waits for
 * his IM login. A second IM client then logs in as the friend and sends him a JSON reminder, and
 * the test waits for the banner to show. The cases check the text for each reminder type, the chat
 * a tap opens, the five-second hide and the queueing of later reminders.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;
import static zyxd.ycm.live.ui.main.HomeFlow.openHome;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.ui.main.MainActivity;

/** The friend-online banner on the home page, fed by the IM conversation events. */
@RunWith(RobolectricTestRunner.class)
public class FriendRemindManagerTest {
    @Rule
    public Backend backend = new Backend();

    private MainActivity home;
    private Store.User me;
    private Store.User friend;

    private View openHomeAndHearFromFriend(int type) {
        me = backend.store.addUser("阿哥", 1);
        friend = backend.store.addUser("晴天姑娘", 0);
        home = openHome(me);
        // Sending waits until the home page's IM login has finished under the man's id.
        until(() -> String.valueOf(me.id).equals(V2TIMManager.getInstance().getLoginUser()));
        hearFrom(friend, type);
        View banner = home.findViewById(R.id.remindFriendParent);
        until(() -> banner.getVisibility() == View.VISIBLE);
        return banner;
    }

    /** The friend's app sends me a reminder of the type (1 online, 2 message). */
    private void hearFrom(Store.User from, int type) {
        // A separate client is created to stand for the friend's app, apart from the
        // V2TIMManager.getInstance client that the home page uses.
        V2TIMManager other = V2TIMManager.createClient();
        other.login(String.valueOf(from.id), "sig", null);
        // The reminder body is JSON holding the type, the sender's nickname, an empty head and the
        // sender's id as a string. It is sent as UTF-8 custom-message bytes to the man's id.
        String remind = "{\"type\":" + type + ",\"username\":\"" + from.nickname + "\",\"head\":\"\",\"userId\":\"" + from.id + "\"}";
        other.messages().sendMessage(other.messages().createCustomMessage(remind.getBytes(StandardCharsets.UTF_8)),
                String.valueOf(me.id), null, 0, false, null, null);
        // Idling the main looper delivers the message callbacks that are queued on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFriendsMessageShowsTheBannerAndATapOpensThatChat() {
        View banner = openHomeAndHearFromFriend(2);
        assertEquals("晴天姑娘", ((TextView) home.findViewById(R.id.remindFriendsName)).getText().toString());
        // The in-app push view is never inflated, so a reminder raises only the friend banner.
        assertNull(home.findViewById(R.id.pushInAppParent)); // no message banner for a reminder
        assertEquals("亲密好友发来消息!", ((TextView) home.findViewById(R.id.remindFriendsMsg)).getText().toString());
        banner.performClick();
        assertEquals(View.GONE, banner.getVisibility());
        Intent chat = shadowOf(home).getNextStartedActivity();
        // The chat opens as MainActivity again, with the friend's id in the chatTargetId extra.
        assertEquals(MainActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(friend.id, chat.getLongExtra("chatTargetId", 0));
    }

    @Test
    public void theBannerGoesAfterFiveSeconds() {
        View banner = openHomeAndHearFromFriend(1);
        assertEquals("亲密好友上线了!", ((TextView) home.findViewById(R.id.remindFriendsMsg)).getText().toString());
        // Advancing the main looper by 5.1 s, just past five seconds, lets the banner's hide step
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void afterATapTheBannerOfAnotherFriendOpensThatFriendsChat() {
        View banner = openHomeAndHearFromFriend(2);
        Store.User second = backend.store.addUser("小雨", 0);
        hearFrom(friend, 2); // waits behind the banner on screen, as does the second friend's
        hearFrom(second, 2);
        banner.performClick(); // opens the first friend's chat; her other reminder counts as seen
        shadowOf(home).getNextStartedActivity();
        FriendRemindManager.getInstance().onResume(home); // back on the home page
        until(() -> banner.getVisibility() == View.VISIBLE);
        // The name shown is the second friend's, so the first friend's extra reminder was dropped
        // once her chat opened.
        assertEquals("小雨", ((TextView) home.findViewById(R.id.remindFriendsName)).getText().toString());
        banner.performClick();
        assertEquals(second.id, shadowOf(home).getNextStartedActivity().getLongExtra("chatTargetId", 0));
    }
}
