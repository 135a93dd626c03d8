/*
 * Robolectric tests of SingleChatActivity in one-to-one chats, running against the Backend rule's
 * store and the in-process IM hub. Tests add users, sign me in to IM through signInToIm, and log a
 * separate V2TIMManager in as the peer to send or receive messages. They open the page either
 * through open(peer), with a "chat_info" extra, or through ChatFlow.open. They then poll with
 * until while list(page) lays the rows out afresh. signInToIm resets shared static state first
 * (the send queue, the IM hub, the IM status, the Retrofit helper and the cached user), which
 * keeps tests from leaking into each other. FamilyChatTest reuses list and signInToIm.
 */
package zyxd.fish.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.utils.http.XRetrofitHelper;
import com.tencent.imsdk.v2.IMHub;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.chat.ChatNavigator;
import app.chat.VoiceManager;
import app.chat.message.MessageSender;
import app.media.AppConfig2;
import app.media.ImStatus;
import app.push.ImLoginHelper;
import app.push.TagVersionCache;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.SignedIn;
import zyxd.ycm.live.data.CacheData;
import zyxd.fish.chat.data.bean.TLCFMsgCustomInfoBean;
import zyxd.ycm.live.imlib.base.ChatInfo;

@RunWith(RobolectricTestRunner.class)
public class SingleChatActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** The history shows each message in the row of its type; the page info comes from the server. */
    @Test
    public void openChatShowsHistoryAndPageInfo() {
        Store.User me = backend.store.addUser("小明", 1);
        Store.User peer = backend.store.addUser("小红", 0);
        // Set in the store so that loading the page info can be seen carrying it into
        // TagVersionCache (484).
        backend.store.chatTagVersion = 7;
        signInToIm(me);
        V2TIMManager other = V2TIMManager.createClient();
        other.login(String.valueOf(peer.id), "sig", null);
        sendCustom(other, me, "{\"businessID\":\"CustomText\"}", "{\"extInfo\":\"晚上好\"}");
        // An unknown businessID still gets a row, so the count is 2, but that row has no
        // chatTextTv (483).
        sendCustom(other, me, "{\"businessID\":\"NoSuchKind\"}", "{\"extInfo\":\"看不见\"}");
        // Both messages are in the "c2c_<peer id>" conversation before the page opens, so they
        // come in as history.
        until(() -> IMHub.unreadCount(String.valueOf(me.id), "c2c_" + peer.id) == 2);

        SingleChatActivity page = open(peer);
        // Page info and history load separately, so the wait covers both.
        until(() -> page.getPageInfo() != null && list(page).getChildCount() == 2);

        assertEquals("晚上好", text(list(page).getChildAt(0)));
        assertNull(list(page).getChildAt(1).findViewById(R.id.chatTextTv));
        assertEquals(7, TagVersionCache.getInstance().getTagVersion());

        // a message that arrives while the page is open gets its row too
        sendCustom(other, me, "{\"businessID\":\"CustomText\"}", "{\"extInfo\":\"在吗\"}");
        until(() -> list(page).getChildCount() == 3);
        assertEquals("在吗", text(list(page).getChildAt(2)));
    }

    /** From the messages tab: the page names the peer; her row and mine keep to their sides, each with its avatar. */
    @Test
    public void pageNamesPeerAndRowsKeepTheirSides() {
        Store.User me = backend.store.addUser("小明", 1);
        Store.User peer = backend.store.addUser("小红", 0);
        SingleChatActivity page = ChatFlow.open(me, peer, () -> sendCustom(ChatFlow.peer(peer), me,
                "{\"businessID\":\"CustomText\"}", "{\"extInfo\":\"你好\"}"));
        until(() -> page.getPageInfo() != null);
        assertEquals("小红", ((TextView) page.findViewById(R.id.chatPageTitle)).getText().toString());

        ((EditText) page.findViewById(R.id.chatPageInput)).setText("在吗");
        page.findViewById(R.id.chatPageSend).performClick();
        until(() -> list(page).getChildCount() == 2);
        ViewGroup hers = (ViewGroup) list(page).getChildAt(0);
        ViewGroup mine = (ViewGroup) list(page).getChildAt(1);
        // Her avatar is the row's first child, while mine is the last child of my row: the two
        // sides.
        assertEquals(R.id.chatAvatarIv, hers.getChildAt(0).getId());
        assertEquals(R.id.chatAvatarIv, mine.getChildAt(mine.getChildCount() - 1).getId());
    }

    /** Text, picture, voice, call-record and notice messages show in their own rows. */
    @Test
    public void plainMessagesShowTheirRows() {
        Store.User me = backend.store.addUser("小明", 1);
        Store.User peer = backend.store.addUser("小红", 0);
        signInToIm(me);
        V2TIMManager other = V2TIMManager.createClient();
        other.login(String.valueOf(peer.id), "sig", null);
        V2TIMMessageManager messages = other.messages();
        String to = String.valueOf(me.id);
        // Five messages of different kinds, sent in order; the assertions below read them by row
        // index 0 to 4.
        messages.sendMessage(messages.createTextMessage("你好"), to, null, 0, false, null, null);
        messages.sendMessage(messages.createImageMessage("/sdcard/a.png"), to, null, 0, false, null, null);
        messages.sendMessage(messages.createSoundMessage("/sdcard/a.m4a", 5), to, null, 0, false, null, null);
        sendCustom(other, me, "{\"businessID\":\"av_call\",\"timeout\":30,\"callDesc\":\"通话时长 00:12\",\"calledTime\":12}", null);
        sendCustom(other, me, "{\"businessID\":\"chatRiskTip\",\"action\":34,\"tip\":\"谨防诈骗\"}", null);
        // Waits until all five are stored before opening, so the history load sees every one.
        until(() -> IMHub.unreadCount(to, "c2c_" + peer.id) == 5);

        SingleChatActivity page = open(peer);
        until(() -> list(page).getChildCount() == 5);
        assertEquals("你好", text(list(page).getChildAt(0)));
        assertNotNull(list(page).getChildAt(1).findViewById(R.id.chatImageIv));
        // The sound message's 5-second duration is shown as 5 followed by a double quote.
        assertEquals("5\"", ((TextView) list(page).getChildAt(2).findViewById(R.id.chatVoiceTv)).getText().toString());
        assertEquals("通话时长 00:12", text(list(page).getChildAt(3)));
        assertEquals("谨防诈骗", text(list(page).getChildAt(4))); // a notice (type 38) shows its tip
    }

    /** A fate-angel message shows its row: its text, its tips, the diamonds it brought and its icon. */
    @Test
    public void fateAngelMessageShowsItsRow() {
        Store.User me = backend.store.addUser("小明", 1);
        Store.User peer = backend.store.addUser("小红", 0);
        signInToIm(me);
        V2TIMManager other = V2TIMManager.createClient();
        other.login(String.valueOf(peer.id), "sig", null);
        // The row text and tips come from the custom data's body, and the cloud data's income of 5
        // shows as "+5".
        sendCustom(other, me, "{\"businessID\":\"FateAngel\",\"body\":{\"type\":1,\"textContent\":\"缘分天使为你们牵线\","
                + "\"tips\":\"她也喜欢旅行\"}}", "{\"income\":5}");
        SingleChatActivity page = open(peer);
        until(() -> list(page).getChildCount() == 1);
        View row = list(page).getChildAt(0);
        assertEquals("缘分天使为你们牵线", text(row));
        assertEquals("她也喜欢旅行", ((TextView) row.findViewById(R.id.tipsTv)).getText().toString());
        assertEquals("+5", ((TextView) row.findViewById(R.id.chatDiamondCountTv)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.itemContentLayout).getVisibility());
    }

    /** A tap on a voice row plays it; a recording that can't be read says so. */
    @Test
    public void voiceRowPlaysItsRecording() {
        // Stops any playback left over from an earlier test, so isPlaying below reflects only this
        // test's taps.
        VoiceManager.Companion.stopPlayback();
        // Only ok.m4a and ok2.m4a get media info (3000 ms each). broken.m4a has none, so the
        // shadow player cannot use it, and the first tap ends in the toast at 576.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/ok.m4a"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/ok2.m4a"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Store.User me = backend.store.addUser("小明", 1);
        Store.User peer = backend.store.addUser("小红", 0);
        signInToIm(me);
        V2TIMManager other = V2TIMManager.createClient();
        other.login(String.valueOf(peer.id), "sig", null);
        V2TIMMessageManager messages = other.messages();
        String to = String.valueOf(me.id);
        messages.sendMessage(messages.createSoundMessage("/sdcard/broken.m4a", 2), to, null, 0, false, null, null);
        messages.sendMessage(messages.createSoundMessage("/sdcard/ok.m4a", 3), to, null, 0, false, null, null);
        messages.sendMessage(messages.createSoundMessage("/sdcard/ok2.m4a", 3), to, null, 0, false, null, null);
        SingleChatActivity page = open(peer);
        until(() -> list(page).getChildCount() == 3);

        list(page).getChildAt(0).findViewById(R.id.chatVoiceTv).performClick();
        assertEquals("语音文件已损坏或不存在", ShadowToast.getTextOfLatestToast());
        list(page).getChildAt(1).findViewById(R.id.chatVoiceTv).performClick();
        // Playing starts asynchronously, hence the wait.
        until(() -> VoiceManager.Companion.getInstance().isPlaying());
        // another row tapped while one plays plays its own
        list(page).getChildAt(2).findViewById(R.id.chatVoiceTv).performClick();
        until(() -> VoiceManager.Companion.getInstance().isPlaying());
        // The third tap switched playback to its own file rather than leaving the second playing.
        assertEquals("/sdcard/ok2.m4a", VoiceManager.Companion.getInstance().getPath());
    }

    /** Holding the voice key records and releasing sends it; sliding up first drops it; not during a call. */
    @Test
    public void holdToRecordSendsVoice() throws Exception {
        // Recording, audio settings and storage permissions are granted before any press, so the
        // key can start recording.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Store.User me = backend.store.addUser("小明", 1);
        Store.User peer = backend.store.addUser("小红", 0);
        SignedIn.as(backend, me); // the upload needs the whole sign-in
        signInToIm(me);
        V2TIMManager other = V2TIMManager.createClient();
        other.login(String.valueOf(peer.id), "sig", null);
        List<V2TIMMessage> received = new ArrayList<>();
        other.messages().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                received.add(msg);
            }
        });
        // No wait for page info here; only the voice key and the record overlay are used.
        SingleChatActivity page = open(peer);
        View key = page.findViewById(R.id.chatPagePressVoice);

        // The flag is set only for this one ACTION_DOWN and cleared straight after. The overlay
        // stays GONE, and the matching ACTION_UP at 611 closes the refused gesture before the next
        // press.
        AppConfig2.isAdmin = true; // a call holds the microphone: no recording
        touch(key, MotionEvent.ACTION_DOWN, 500);
        AppConfig2.isAdmin = false;
        assertEquals(View.GONE, page.findViewById(R.id.chatPageRecordVoiceParent).getVisibility());
        touch(key, MotionEvent.ACTION_UP, 500);

        touch(key, MotionEvent.ACTION_DOWN, 500);
        assertEquals(View.VISIBLE, page.findViewById(R.id.chatPageRecordVoiceParent).getVisibility());
        // recorded(0) must follow the ACTION_DOWN, because it writes to the path the press just
        // started recording to.
        File dropped = recorded(0);
        // A move from y 500 to y 380, a slide up of 120 px, switches the tip to cancel. Releasing
        // there deletes the file.
        touch(key, MotionEvent.ACTION_MOVE, 380);
        assertEquals("松开手指,取消发送", ((TextView) page.findViewById(R.id.chatPageRecordVoiceTips)).getText().toString());
        touch(key, MotionEvent.ACTION_UP, 380);
        assertFalse(dropped.exists());

        touch(key, MotionEvent.ACTION_DOWN, 500);
        // A 4000 ms recording released at the same height is sent, and the peer sees a duration of
        // 4000 / 1000 = 4 seconds (626).
        recorded(4000);
        touch(key, MotionEvent.ACTION_UP, 500);
        assertEquals(View.GONE, page.findViewById(R.id.chatPageRecordVoiceParent).getVisibility());
        until(() -> received.size() == 1);
        assertEquals(4, received.get(0).getSoundElem().getDuration());
    }

    private static void touch(View view, int action, float y) {
        // Down time and event time are both 0, x is fixed at 10 and meta state is 0; only the
        // action and y vary between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    /** Stands in for the microphone: writes the file being recorded, of the given length (ms). */
    private static File recorded(int millis) throws Exception {
        // Takes the path VoiceManager is recording to, so it is only valid while a press is in
        // progress. It writes three bytes so the file exists, and registers the length so the
        // shadow player reports that duration.
        String path = VoiceManager.Companion.getInstance().getPath();
        Files.write(new File(path).toPath(), new byte[]{1, 2, 3});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(millis, 0));
        return new File(path);
    }

    /** A custom message of the build's text row without text shows the upgrade prompt, not a blank. */
    @Test
    public void textRowWithoutTextAsksToUpgrade() {
        Store.User me = backend.store.addUser("小明", 1);
        Store.User peer = backend.store.addUser("小红", 0);
        signInToIm(me);
        V2TIMManager other = V2TIMManager.createClient();
        other.login(String.valueOf(peer.id), "sig", null);
        // CustomNew with no cloud data takes the text row with nothing to show, so the upgrade
        // prompt is expected.
        sendCustom(other, me, "{\"businessID\":\"CustomNew\"}", null);
        until(() -> IMHub.unreadCount(String.valueOf(me.id), "c2c_" + peer.id) == 1);

        SingleChatActivity page = open(peer);
        until(() -> list(page).getChildCount() == 1);
        assertEquals("对方给您发送了新消息，当前版本暂不支持，请升级最新版本查看", text(list(page).getChildAt(0)));
    }

    /** Sent text passes the server check (flagged words starred, intimacy) and reaches the peer. */
    @Test
    public void sendTextGoesThroughServerCheckToPeer() {
        Store.User me = backend.store.addUser("小明", 1);
        Store.User peer = backend.store.addUser("小红", 0);
        // With this flagged word, "加我微信" reaches the peer with it starred. The cloud data keeps
        // the original text in violationContent, and intimacy is 1.
        backend.store.flaggedWords.add("微信");
        signInToIm(me);
        V2TIMManager other = V2TIMManager.createClient();
        other.login(String.valueOf(peer.id), "sig", null);
        List<V2TIMMessage> received = new ArrayList<>();
        other.messages().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                received.add(msg);
            }
        });
        SingleChatActivity page = open(peer);

        ((EditText) page.findViewById(R.id.chatPageInput)).setText("加我微信");
        page.findViewById(R.id.chatPageSend).performClick();
        until(() -> received.size() == 1);

        assertEquals("加我**", received.get(0).getTextElem().getText());
        TLCFMsgCustomInfoBean info = ChatNavigator.parseCustomInfo(received.get(0).getCloudCustomData());
        assertEquals(1, info.intimacy);
        assertEquals("加我微信", info.violationContent);
        until(() -> list(page).getChildCount() == 1);
        // The input is cleared once my row appears.
        assertEquals("", ((EditText) page.findViewById(R.id.chatPageInput)).getText().toString());
    }

    /** To one who blocked me: the server's refusal is told, and my row, on my side, shows it failed. */
    @Test
    public void refusedTextShowsFailedOnMyRow() {
        Store.User me = backend.store.addUser("小明", 1);
        Store.User peer = backend.store.addUser("小红", 0);
        // She blocks me before the page opens; her own first message still arrives and gives row
        // 0.
        peer.blacklist.add(me.id);
        SingleChatActivity page = ChatFlow.open(me, peer, () -> sendCustom(ChatFlow.peer(peer), me,
                "{\"businessID\":\"CustomText\"}", "{\"extInfo\":\"你好\"}"));

        ((EditText) page.findViewById(R.id.chatPageInput)).setText("在吗");
        page.findViewById(R.id.chatPageSend).performClick();
        until(() -> "对方已将你拉黑，消息发送失败".equals(ShadowToast.getTextOfLatestToast()));
        until(() -> list(page).getChildCount() == 2);
        View row = list(page).getChildAt(1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.chatMsgSendStateFail).getVisibility());
        V2TIMMessage mine = ((zyxd.fish.chat.adapter.TLCFBaseCommonMessageLayout) row).getMessage().getImMessage();
        // The failed row still wraps my own message, marked as self and stamped with a time.
        assertTrue(mine.isSelf() && mine.getTimestamp() > 0);
    }

    /** With IM logged out, sending tells so and logs in again. */
    @Test
    public void sendWhileImLoggedOutLogsInAgain() {
        Store.User me = backend.store.addUser("小明", 1);
        Store.User peer = backend.store.addUser("小红", 0);
        signInToIm(me);
        SingleChatActivity page = open(peer);
        // Logs out the default instance, which is the one the page sends through.
        V2TIMManager.getInstance().logout(null);
        until(() -> IMHub.currentUser() == null);

        ((EditText) page.findViewById(R.id.chatPageInput)).setText("在吗");
        page.findViewById(R.id.chatPageSend).performClick();

        // Checked right after the click, without a wait: the toast comes synchronously with the
        // send.
        assertEquals("IM 未登录，重新登录中，如多次尝试无效请重启APP尝试。", ShadowToast.getTextOfLatestToast());
        until(() -> String.valueOf(me.id).equals(IMHub.currentUser()));
        // the message waited in the queue and goes out once logged in again
        until(() -> IMHub.unreadCount(String.valueOf(peer.id), "c2c_" + me.id) == 1);
    }

    /**
     * The more-actions sheet: follow and unfollow, blacklist (asked first) and out again, the
     * profile; hiding without VIP offers VIP, a report without its page says so.
     */
    @Test
    public void moreActionsSheet() {
        Store.User me = backend.store.addUser("小明", 1);
        Store.User peer = backend.store.addUser("小红", 0);
        signInToIm(me);
        SingleChatActivity page = open(peer);
        until(() -> page.getPageInfo() != null);

        Dialog sheet = openSheet(page);
        assertEquals("喜欢TA", ((TextView) sheet.findViewById(R.id.txt_like)).getText().toString());
        sheet.findViewById(R.id.btn_like).performClick();
        // Following also closes the sheet.
        until(() -> me.following.contains(peer.id) && !sheet.isShowing());
        openSheet(page).findViewById(R.id.btn_like).performClick(); // now unfollows
        until(() -> !me.following.contains(peer.id));

        Dialog second = openSheet(page);
        assertEquals("加入黑名单", ((TextView) second.findViewById(R.id.tv_black_status)).getText().toString());
        second.findViewById(R.id.btn_blacklist).performClick();
        // The blacklist asks first; the positive button of that alert confirms.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> "已成功加入黑名单".equals(ShadowToast.getTextOfLatestToast())); // the sheet's state follows the answer
        assertTrue(me.blacklist.contains(peer.id));
        Dialog third = openSheet(page);
        assertEquals("取消黑名单", ((TextView) third.findViewById(R.id.tv_black_status)).getText().toString());
        third.findViewById(R.id.btn_blacklist).performClick(); // no question on the way out
        until(() -> "已取消黑名单".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(me.blacklist.contains(peer.id));

        openSheet(page).findViewById(R.id.btn_personal).performClick();
        Intent profile = shadowOf(page).getNextStartedActivity();
        // The profile intent carries the peer's id as a long extra.
        assertEquals(peer.id, profile.getLongExtra("userId", 0));

        openSheet(page).findViewById(R.id.btn_hide).performClick(); // not VIP: the open-VIP dialog
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.openVipBtn));
        assertFalse(me.hiddenFrom.contains(peer.id));

        openSheet(page).findViewById(R.id.btn_report).performClick(); // no report page given
        assertEquals("举报异常，退出页面重新进入试试", ShadowToast.getTextOfLatestToast());
    }

    private static Dialog openSheet(SingleChatActivity page) {
        page.findViewById(R.id.chatPageMore).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Asserting btn_blacklist confirms that the latest dialog is the sheet, not an alert or
        // VIP dialog left from an earlier step.
        assertNotNull(sheet.findViewById(R.id.btn_blacklist));
        return sheet;
    }

    static void signInToIm(Store.User me) {
        MessageSender.INSTANCE.clearQueue(); // a message queued by an earlier test would go out as me
        // The IM hub, the IM status and the Retrofit helper are reset, and my id and token are
        // cached before loginIm, which signs in with them. The wait returns once the hub reports
        // me as its current user.
        IMHub.reset();
        ImStatus.currentStatus = 0;
        XRetrofitHelper.INSTANCE.reset();
        CacheData.INSTANCE.setMUserId(me.id);
        CacheData.INSTANCE.setMToken(me.token);
        ImLoginHelper.loginIm();
        until(() -> String.valueOf(me.id).equals(IMHub.currentUser()));
    }

    static void sendCustom(V2TIMManager from, Store.User to, String data, String cloud) {
        // cloud may be null, for messages that carry no cloud custom data.
        V2TIMMessage message = from.messages().createCustomMessage(data.getBytes());
        message.setCloudCustomData(cloud);
        from.messages().sendMessage(message, String.valueOf(to.id), null, 0, false, null, null);
    }

    /** Opens the chat with peer the way the home page hands it on: "chat_info". */
    static SingleChatActivity open(Store.User peer) {
        // A type-1 ChatInfo with the peer's id and nickname, passed under "chat_info".
        ChatInfo info = new ChatInfo();
        info.setId(String.valueOf(peer.id));
        info.setChatName(peer.nickname);
        info.setType(1);
        Intent intent = new Intent().putExtra("chat_info", info);
        return Robolectric.buildActivity(SingleChatActivity.class, intent).setup().get();
    }

    static RecyclerView list(SingleChatActivity page) {
        RecyclerView list = page.findViewById(R.id.chatPageMsgList);
        // A RecyclerView creates and binds rows only during layout, so the list is measured at
        // 1080 × 4000 and laid out on every call. Calling list() inside until re-lays it out on
        // each poll, so new messages get rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String text(View row) {
        // Reads the chatTextTv of a row; this throws on rows without one, so use findViewById
        // directly there (as at 483).
        return ((TextView) row.findViewById(R.id.chatTextTv)).getText().toString();
    }
}
