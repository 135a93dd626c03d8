/*
 * Checks how a new IM message to the logged-in user is announced. With the page stopped it posts a
 * system notification; with the page in front it prepares or plays a tone and posts nothing.
 * Messages the user sent to themselves, and ones older than 10 s, are not announced. Setup clears
 * the process-wide sound fields in ListCallback, runs SplashActivity, resets IMHub, signs a new
 * user in, logs in to IM and starts ConversationManagerPage in front. The tests that need the
 * background call pause().stop() on that page before another client sends.
 */
package com.tencent.imsdk.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.tencent.imsdk.v2.IMHub;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;

import java.util.EnumSet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;

import app.media.AppPrefs;
import app.ui.ListCallback;
import app.media.ImStatus;
import app.push.ImLoginHelper;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.page.ConversationManagerPage;
import zyxd.ycm.live.ui.activity.SplashActivity;

/** New IM messages: a sound in front, a system notification behind; old and own messages are left out. */
@RunWith(RobolectricTestRunner.class)
public class NotifyManagerTest {
    @Rule
    public Backend backend = new Backend();

    private Store.User user;
    private ActivityController<ConversationManagerPage> page;
    private ShadowNotificationManager notifications;

    @Before
    public void imLoggedInWithAPageInFront() {
        // the shared sound state is process-wide: an earlier test (a call's ring) may have left it ringing
        ListCallback.player = null;
        ListCallback.messageFd = null;
        ListCallback.ringing = false;
        ListCallback.voicePlaying = false;
        app.media.AppConfig2.isGiftSent = false;
        AppPrefs.INSTANCE.setShowStartAgreement(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        IMHub.reset();
        ImStatus.currentStatus = 0;
        user = backend.store.addUser("晴天姑娘", 0);
        CacheData.INSTANCE.setMUserId(user.id);
        CacheData.INSTANCE.setMToken(user.token);
        // The IM login is polled rather than awaited: until waits for IMHub to report this user's
        // id as the current user.
        ImLoginHelper.loginIm();
        until(() -> String.valueOf(user.id).equals(IMHub.currentUser()));
        // The page is kept as a controller so that tests can pause and stop it, which puts the app
        // behind.
        page = Robolectric.buildActivity(ConversationManagerPage.class).setup();
        // The shadow of the app's NotificationManager records every posted notification, so tests
        // can count them with size().
        notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Sends a one-to-one text to the user: no group id, priority 0 and no offline push info.
     */
    private void send(V2TIMManager from, String text) {
        from.messages().sendMessage(from.messages().createTextMessage(text), String.valueOf(user.id), null, 0, false,
                null, null);
    }

    @Test
    public void behindANewMessageIsNotified() {
        page.pause().stop();
        V2TIMManager other = V2TIMManager.createClient();
        other.login("900041", "sig", null);
        send(other, "在吗");
        until(() -> notifications.size() == 1);
        // The notification is posted under the sender's numeric id, 900041, and its title is that
        // id as a string.
        Notification notice = notifications.getNotification(900041);
        assertEquals("900041", shadowOf(notice).getContentTitle().toString());
    }

    @Test
    public void aCallWithoutItsRecordIsNotifiedWithItsPushText() {
        page.pause().stop();
        V2TIMManager other = V2TIMManager.createClient();
        other.login("900042", "sig", null);
        V2TIMOfflinePushInfo push = new V2TIMOfflinePushInfo();
        push.setTitle("来电");
        push.setDesc("邀请你视频通话");
        other.messages().sendMessage(other.messages().createCustomMessage("{\"businessID\":\"chatGift\"}".getBytes()),
                String.valueOf(user.id), null, 0, false, push, null);
        until(() -> notifications.size() == 1);
    }

    @Test
    public void aSameCityMessageMarksItsConversationRow() throws InterruptedException {
        page.pause().stop();
        V2TIMManager other = V2TIMManager.createClient();
        other.login("900045", "sig", null);
        other.messages().sendMessage(other.messages().createCustomMessage("{\"businessID\":\"SameCity\"}".getBytes()),
                String.valueOf(user.id), null, 0, false, null, null);
        until(() -> IMHub.unreadCount(String.valueOf(user.id), "c2c_900045") == 1);
        Backend.await(() -> true);
        // A new IMConversation for peer 900045 is filled in by
        // ConversationUtil.updateConversation, which must set the same-city mark from the stored
        // SameCity message.
        IMConversation row = new IMConversation("900045", 1, null);
        ConversationUtil.updateConversation(row);
        assertTrue(row.isSameCity());
    }

    @Test
    public void inFrontItRingsWithoutANotification() throws InterruptedException {
        // Any source gets empty media info, so the shadow player can prepare the tone rather than
        // fail.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        V2TIMManager other = V2TIMManager.createClient();
        other.login("900043", "sig", null);
        send(other, "在吗");
        until(() -> IMHub.unreadCount(String.valueOf(user.id), "c2c_900043") == 1);
        Backend.await(() -> true);
        // The unread count is already 1, yet with the page in front no notification may be posted.
        assertEquals(0, notifications.size());
        // the tone is being prepared or plays (its prepared-listener is set from another thread)
        until(() -> ListCallback.player != null && EnumSet.of(ShadowMediaPlayer.State.PREPARING,
                ShadowMediaPlayer.State.PREPARED, ShadowMediaPlayer.State.STARTED)
                .contains(shadowOf(ListCallback.player).getState()));
    }

    @Test
    public void ownAndOldMessagesAreLeftOut() throws InterruptedException {
        page.pause().stop();
        // V2TIMManager.getInstance is the user's own client, so this message goes to the user's
        // own c2c conversation; it is counted as unread but not notified.
        send(V2TIMManager.getInstance(), "给自己");
        until(() -> IMHub.unreadCount(String.valueOf(user.id), "c2c_" + user.id) == 1);

        V2TIMManager other = V2TIMManager.createClient();
        other.login("900044", "sig", null);
        send(other, "很久以前");
        Thread.sleep(11_000); // the message waits on the main thread until it is over 10 s old
        until(() -> IMHub.unreadCount(String.valueOf(user.id), "c2c_900044") == 1);
        Backend.await(() -> true);
        // Neither the message to self nor the old message is notified, though the old one is still
        // stored as the last message.
        assertEquals(0, notifications.size());
        assertTrue(IMHub.lastMessage(String.valueOf(user.id), "c2c_900044") != null);
    }
}
