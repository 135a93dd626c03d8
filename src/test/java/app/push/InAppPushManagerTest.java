/*
 * Drives the home page's in-app message banner from the IM side. A second IM client, logged in as
 * another user, sends to the signed-in user, or a test hands conversations straight to
 * InAppPushManager's onConversationReceived. Each test opens the home page first and then looks
 * the banner up by its id. It then checks the banner's name, text and reply label, what a tap on
 * it starts, and which messages must not show it.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;
import static zyxd.ycm.live.ui.main.HomeFlow.openHome;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.tencent.imsdk.conversation.Conversation;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.TextElement;
import com.tencent.imsdk.v2.IMHub;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import app.api.ApiRequests;
import app.login.SystemSecretaryManager;
import app.media.AppPrefs;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.LoginFlow;
import zyxd.ycm.live.ui.main.MainActivity;

/** The in-app message banner, fed by the home page's conversation listener. */
@RunWith(RobolectricTestRunner.class)
public class InAppPushManagerTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Opens the home page for me, then blocks until the IM manager reports me's id as its
     * logged-in user, because the tests below send messages addressed to that id.
     */
    private MainActivity openHomeOf(Store.User me) {
        MainActivity home = openHome(me);
        until(() -> String.valueOf(me.id).equals(V2TIMManager.getInstance().getLoginUser()));
        return home;
    }

    @Test
    public void anotherUsersMessageShowsTheBannerAndATapOpensThatChat() {
        Store.User me = backend.store.addUser("阿哥", 1);
        Store.User girl = backend.store.addUser("晴天姑娘", 0);
        MainActivity home = openHomeOf(me);
        // The sender is a separate IM client logged in as the other user, while the home page's
        // own client stays logged in as me.
        V2TIMManager other = V2TIMManager.createClient();
        other.login(String.valueOf(girl.id), "sig", null);
        ApiRequests.addRemarkName2(girl.id, "同事", null); // my remark on her (the remark page's save) names the banner
        // The remark is saved through the app's API but read back from the IM side, and the
        // message is sent only once the IM side has it, so the banner's name can be checked
        // against it.
        until(() -> "同事".equals(IMHub.friendRemark(String.valueOf(me.id), String.valueOf(girl.id))));
        other.messages().sendMessage(other.messages().createTextMessage("在吗"), String.valueOf(me.id), null, 0, false, null, null);
        // The banner view exists only once the message has been handled, and findViewById returns
        // null until then, so the test polls for it.
        until(() -> home.findViewById(R.id.pushInAppParent) != null);
        View banner = home.findViewById(R.id.pushInAppParent);
        assertEquals("同事", ((TextView) banner.findViewById(R.id.pushInAppName)).getText().toString());
        assertEquals("在吗", ((TextView) banner.findViewById(R.id.pushInAppMsg)).getText().toString());
        assertEquals("回复", ((TextView) banner.findViewById(R.id.pushInAppReply)).getText().toString());

        // A down and an up at the same instant, both at (10, 10) on the banner's parent, make a
        // tap. Afterwards the banner must be gone, and the next started activity must be
        // MainActivity with the sender's id in chatTargetId.
        View root = (View) banner.getParent();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        assertNull(home.findViewById(R.id.pushInAppParent));
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(girl.id, chat.getLongExtra("chatTargetId", 0));
    }

    @Test
    public void theSecretarysMessageShowsItsBannerAndIsKept() {
        // The manager and the stored secretary info are both cleared first, so the unread count
        // checked at the end starts from zero and its 1 comes from this message alone.
        SystemSecretaryManager.getInstance().clear();
        AppPrefs.INSTANCE.setSecretaryInfo("");
        Store.User me = backend.store.addUser("阿哥", 1);
        MainActivity home = openHomeOf(me);
        V2TIMManager secretary = V2TIMManager.createClient();
        secretary.login("administrator", "sig", null);
        // The payload's data field is itself a JSON string, and the banner takes its name from
        // msgTitle and its text from msgContent inside it.
        String json = "{\"data\":\"{\\\"msgTitle\\\":\\\"认证通过\\\",\\\"msgContent\\\":\\\"你的真人认证已通过\\\"}\"}";
        secretary.messages().sendMessage(secretary.messages().createCustomMessage(json.getBytes(StandardCharsets.UTF_8)),
                String.valueOf(me.id), null, 0, false, null, null);
        until(() -> home.findViewById(R.id.pushInAppParent) != null);
        View banner = home.findViewById(R.id.pushInAppParent);
        assertEquals("认证通过", ((TextView) banner.findViewById(R.id.pushInAppName)).getText().toString());
        assertEquals("你的真人认证已通过", ((TextView) banner.findViewById(R.id.pushInAppMsg)).getText().toString());
        assertEquals(1, SystemSecretaryManager.getInstance().getUnreadCount());
    }

    @Test
    public void aMessageNamesItsSenderByTheProfileTheServerGaveTheIm() {
        // No remark is set in this test, so the banner's name is the nickname the store holds for
        // the sender.
        Store.User me = backend.store.addUser("阿哥", 1);
        Store.User girl = backend.store.addUser("晴天姑娘", 0);
        MainActivity home = openHomeOf(me);
        V2TIMManager other = V2TIMManager.createClient();
        other.login(String.valueOf(girl.id), "sig", null);
        other.messages().sendMessage(other.messages().createTextMessage("在吗"), String.valueOf(me.id), null, 0, false, null, null);
        until(() -> home.findViewById(R.id.pushInAppParent) != null);
        assertEquals("晴天姑娘", ((TextView) home.findViewById(R.id.pushInAppName)).getText().toString());
    }

    @Test
    public void ownStaleAndReadMessagesShowNoBanner() {
        Store.User me = backend.store.addUser("阿哥", 1);
        Store.User girl = backend.store.addUser("晴天姑娘", 0);
        MainActivity home = openHomeOf(me);
        // Times here are in seconds. Each conversation differs from a showable one in a single
        // respect: stale is 10 s old, fresh carries 0 in the count argument where the others carry
        // 1, and own is sent from me's id. None of the three may put up a banner.
        long now = System.currentTimeMillis() / 1000;
        String id = String.valueOf(girl.id);
        Message fresh = new Message("m1", id, now, Collections.singletonList(new TextElement("在吗")));
        Message stale = new Message("m2", id, now - 10, Collections.singletonList(new TextElement("在吗")));
        Message own = new Message("m3", String.valueOf(me.id), now, Collections.singletonList(new TextElement("在吗")));
        InAppPushManager push = InAppPushManager.getInstance();
        push.onConversationReceived(new Conversation(id, "晴天姑娘", "", stale, 1, false));
        push.onConversationReceived(new Conversation(id, "晴天姑娘", "", fresh, 0, false));
        push.onConversationReceived(new Conversation(id, "晴天姑娘", "", own, 1, false));
        LoginFlow.idle();
        assertNull(home.findViewById(R.id.pushInAppParent));
    }

    @Test
    public void aMessageTimedInMillisecondsShowsTheBanner() {
        Store.User me = backend.store.addUser("阿哥", 1);
        Store.User girl = backend.store.addUser("晴天姑娘", 0);
        MainActivity home = openHomeOf(me);
        String id = String.valueOf(girl.id);
        // The time here is in milliseconds, a thousand times the scale of the previous test, and
        // the banner is still expected, so such a time must count as fresh rather than stale.
        Message fresh = new Message("m1", id, System.currentTimeMillis(), Collections.singletonList(new TextElement("在吗")));
        InAppPushManager.getInstance().onConversationReceived(new Conversation(id, "晴天姑娘", "", fresh, 1, false));
        until(() -> home.findViewById(R.id.pushInAppParent) != null);
        assertEquals("在吗", ((TextView) home.findViewById(R.id.pushInAppMsg)).getText().toString());
    }
}
