/*
 * Drives the outgoing call page against the test backend. `call` signs the caller in through the
 * home page and logs a second IM client in as the callee. It then opens the call page from the
 * intent the home page starts and waits for the callee's first invitation. The callee's signaling
 * listener writes invitations, cancellations and timeouts into the shared lists. Each test then
 * answers, hangs up, backgrounds the page or steps the main looper's clock, and checks the server
 * store, the callee's records and the page's views.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;
import static zyxd.ycm.live.ui.main.HomeFlow.openHome;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ckujth.yu.R;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.v2.IMHub;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSignalingListener;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.call2.CallManager;
import app.media.AppConfig2;
import app.push.CallInviter;
import server.Store;
import zyxd.fish.chat.gift.GiftPanel;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.MFGT;

/**
 * Placing a call: the call page gets a room from the server, enters it and invites the other user
 * over IM; its hang-up button cancels the invite, or ends the call once she answered.
 */
@RunWith(RobolectricTestRunner.class)
public class CallFlowTest {
    /**
     * The rule's store holds the users, rooms, call states and request names that the assertions
     * read.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Each entry is "inviter|data" in arrival order: index 0 is the call's invitation and index 1
     * a later voice-switch request.
     */
    private final List<String> invites = new ArrayList<>();
    private final List<String> timedOut = new ArrayList<>();
    private final List<String> cancelled = new ArrayList<>();
    /**
     * A separate IM client logged in as the callee, whose signaling accepts invitations the way
     * her app would.
     */
    private V2TIMManager callee;
    /**
     * Overwritten by every new invitation, so after a voice-switch request it holds that request's
     * ID, not the first call's.
     */
    private String inviteId;
    private ActivityCall page;
    /**
     * Kept beside the page so the floating-window test can drive pause, stop, start and resume on
     * the same instance.
     */
    private ActivityController<ActivityCall> pageController;

    /**
     * Returns only after the callee has heard the first invitation, so callers can use inviteId
     * and invites.get(0) at once; both users must already be in the store.
     */
    private void call(Store.User me, Store.User her) {
        CallManager.resetCallState(); // an earlier test's call may still be connected
        MainActivity home = openHome(me);
        // Waits until the app's own IM login is the caller, since the invitation must come from
        // me.id (the first test checks that prefix).
        until(() -> String.valueOf(me.id).equals(V2TIMManager.getInstance().getLoginUser()));
        callee = V2TIMManager.createClient();
        callee.login(String.valueOf(her.id), "sig", null);
        // The listener is added before the call page opens, so the first invitation cannot arrive
        // unheard.
        callee.signaling().addSignalingListener(new V2TIMSignalingListener() {
            @Override
            public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {
                invites.add(inviter + "|" + data);
                inviteId = inviteID;
            }

            @Override
            public void onInvitationCancelled(String inviteID, String inviter, String data) {
                cancelled.add(inviteID);
            }

            @Override
            public void onInvitationTimeout(String inviteID, List<String> inviteeList) {
                timedOut.add(inviteID);
            }
        });
        MFGT.INSTANCE.gotoCallActivity(home, her.avatar, her.nickname, her.id, 2, 0, 0, null, 0);
        // The helper's started intent is taken from the home activity's shadow and built by hand,
        // because Robolectric records started activities rather than launching them.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityCall.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, which is when the page gets its room and sends
        // the invitation.
        pageController = Robolectric.buildActivity(ActivityCall.class, intent).setup();
        page = pageController.get();
        until(() -> !invites.isEmpty());
    }

    /**
     * Covers the whole answered path: room from the server, invitation naming that room, both
     * sides in the TRTC room, back key, and hang-up ending the call.
     */
    @Test
    public void theCalleeIsInvitedToTheServersRoomAndMeetsTheCallerThere() {
        Store.User me = backend.store.addUser("阿哥", 1);
        Store.User her = backend.store.addUser("晴天姑娘", 0);
        // The avatar is a published image, so the page must load it; the wait below passes only
        // once it is drawn as a bitmap.
        her.avatar = backend.store.publishImage("her", 0x3A7BFF);
        call(me, her);
        assertEquals("晴天姑娘", ((TextView) page.findViewById(R.id.callNick)).getText().toString()); // whom I call
        until(() -> ((ImageView) page.findViewById(R.id.callAvatar)).getDrawable() instanceof BitmapDrawable);
        // Exactly one room exists on the server, so its key is the room the invitation and the
        // page must both use.
        assertEquals(1, backend.store.callRooms.size());
        String room = backend.store.callRooms.keySet().iterator().next();
        assertTrue(invites.get(0), invites.get(0).startsWith(me.id + "|") && invites.get(0).contains(room));
        assertEquals(View.VISIBLE, page.findViewById(R.id.videoLoadParent).getVisibility()); // calling
        assertEquals("视频接通中，请稍后...", ((TextView) page.findViewById(R.id.videoLoadContent)).getText().toString());

        List<String> seen = new ArrayList<>();
        // A second TRTC cloud enters the room as her, so its listener reports who is already there
        // and who leaves.
        TRTCCloud other = TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication()).createSubCloud();
        other.setListener(new TRTCCloudListener() {
            @Override
            public void onRemoteUserEnterRoom(String userId) {
                seen.add("in " + userId);
            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                seen.add("out " + userId);
            }
        });
        other.enterRoom(new TRTCCloudDef.TRTCParams(0, String.valueOf(her.id), "sig", room, "", ""), 0);
        // Enter and leave callbacks are posted to the main looper; idling runs them before `seen`
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the caller is reported, which shows the page had entered the room before any
        // answer.
        assertEquals("[in " + me.id + "]", seen.toString());
        assertFalse(page.isFinishing());

        callee.signaling().accept(inviteId, "", null); // she answers; I hang up in the call
        until(() -> "通话中".equals(((TextView) page.findViewById(R.id.callState)).getText().toString()));
        assertEquals(View.GONE, page.findViewById(R.id.videoLoadParent).getVisibility());
        page.onBackPressed(); // the back key leaves the call going, the page in the back
        assertTrue(shadowOf(page).isTaskMovedToBack());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.callHangup).performClick();
        // After an answer, hang-up must end the call ("ended"), not cancel the invitation as in
        // the unanswered case.
        until(() -> backend.store.callStates.containsValue("ended"));
        // The caller's leave event proves hang-up also took him out of the TRTC room.
        assertEquals("[in " + me.id + ", out " + me.id + "]", seen.toString());
        assertTrue(page.isFinishing());
        other.exitRoom();
    }

    @Test
    public void theCallersHeartbeatBillsHimAndOutOfCoinsSendsHimToTheVipPage() throws InterruptedException {
        Store.User me = backend.store.addUser("阿哥", 1);
        Store.User her = backend.store.addUser("晴天姑娘", 0);
        her.videoPrice = 10;
        me.coins = 15;
        call(me, her);
        callee.signaling().accept(inviteId, "", null);
        // The first minute is charged when the first heartbeat is answered after she accepts.
        until(() -> me.coins == 5); // the first minute, at my first heartbeat
        // a minute of heartbeats 5 s apart, each answered before the clock moves on, as the app meets them
        // (a minute at once raced them, and one sent after the call ended answered "通话不存在" first)
        for (int beat = 0; beat < 12 && !page.isFinishing(); beat++) {
            // The loop below covers at most 12 beats of 5 s, one minute. Each pass sets the cached
            // balance to -1, so the await can tell a new heartbeat answer (balance 5 again) from
            // the old value.
            CacheData.INSTANCE.setMUserBalance(-1); // an answer of the heartbeat sets it
            // Moving the clock 5 s lets exactly one heartbeat fire before the loop waits for its
            // answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Backend.await(() -> page.isFinishing() || CacheData.INSTANCE.getMUserBalance() == 5, 20_000);
        }
        Backend.await(page::isFinishing, 20_000); // I can't pay the second minute
        assertEquals(5, me.coins);
        assertTrue(ShadowToast.showedToast("余额不足，请充值后再续缘分"));
        List<String> opened = new ArrayList<>();
        // Drains every activity started through the application, whatever context started it, so
        // the VIP page is found among them.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent().getClassName());
        }
        assertTrue(opened.toString(), opened.contains(VipMemberCenterActivity.class.getName()));
        // Heartbeats counted at the moment the call ended; two more 5 s intervals must add none.
        long beats = backend.store.calls.stream().filter("heartbeat1v1"::equals).count();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the heartbeat stopped with the call
        assertEquals(beats, backend.store.calls.stream().filter("heartbeat1v1"::equals).count());
    }

    /**
     * The list is given a fixed size and laid out, because findViewHolderForAdapterPosition
     * returns null for rows that were never laid out.
     */
    private static void tap(GiftPanel panel, int position) {
        RecyclerView view = panel.findViewById(R.id.gift_list);
        view.measure(0, 0);
        view.layout(0, 0, 1080, 1000);
        view.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.gift_item).performClick();
    }

    /**
     * Worked coins: 100 minus a 10-coin gift gives 90. After the switch to voice, one more minute
     * at the voice price of 5 gives 85; the 10-coin video price would give 80.
     */
    @Test
    public void inACallIFollowHerSendHerAGiftAndAskToGoOnByVoice() {
        Store.User me = backend.store.addUser("阿哥", 1);
        Store.User her = backend.store.addUser("晴天姑娘", 0);
        me.coins = 100;
        call(me, her);
        callee.signaling().accept(inviteId, "", null);
        TextView state = page.findViewById(R.id.callState);
        until(() -> "通话中".equals(state.getText().toString()));

        TextView follow = page.findViewById(R.id.callFollow);
        // Following goes to the server: the button text changes only after the answer, and the
        // store's following list holds her id.
        follow.performClick();
        until(() -> "已关注".equals(follow.getText().toString()));
        assertTrue(me.following.contains(her.id));

        page.findViewById(R.id.callGift).performClick();
        GiftPanel panel = page.findViewById(R.id.callGiftPanel);
        until(panel::isShowing);
        tap(panel, 0); // 玫瑰, 10 coins
        panel.findViewById(R.id.gift_send).performClick();
        until(() -> !panel.isShowing());
        assertEquals(90, me.coins);
        // The gift is announced as an IM message in her one-to-one conversation with me; its first
        // element is a custom element holding UTF-8 JSON.
        com.tencent.imsdk.message.Message told = IMHub.lastMessage(String.valueOf(her.id), "c2c_" + me.id);
        String gift = new String(((CustomElement) told.getMessageBaseElements().get(0)).getData(), StandardCharsets.UTF_8);
        assertTrue(gift, gift.contains("chatGift") && gift.contains("\"videoGift\":\"1\""));

        page.findViewById(R.id.callSwitchVoice).performClick();
        // Asking to go on by voice arrives at the callee as a second invitation whose data carries
        // switchToAudio.
        until(() -> invites.size() == 2);
        String ask = invites.get(1);
        assertTrue(ask, ask.startsWith(me.id + "|") && ask.contains("switchToAudio"));
        // Accepting with that same data is how the page learns she agreed; inviteId now holds the
        // switch request's ID.
        callee.signaling().accept(inviteId, ask.substring(ask.indexOf('|') + 1), null); // her app takes it
        until(() -> "语音通话中".equals(state.getText().toString()));
        assertEquals(View.GONE, page.findViewById(R.id.callSwitchVoice).getVisibility());
        // Prices are set before the clock moves 60 s, so the charge for the next minute shows
        // which price the app billed by.
        her.voicePrice = 5; // the next minute is billed by voice
        her.videoPrice = 10;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        until(() -> me.coins == 85);
        page.findViewById(R.id.callHangup).performClick();
    }

    /**
     * Hanging up before an answer cancels the invitation on the server and at the callee, and
     * closes the page.
     */
    @Test
    public void hangingUpBeforeAnAnswerCancelsTheInvite() {
        call(backend.store.addUser("阿哥", 1), backend.store.addUser("晴天姑娘", 0));
        page.findViewById(R.id.callHangup).performClick();
        until(() -> backend.store.callStates.containsValue("cancelled"));
        // Exactly one cancellation, for the invitation the callee received.
        assertEquals("[" + inviteId + "]", cancelled.toString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aSecondCallDuringACallIsRefused() {
        call(backend.store.addUser("阿哥", 1), backend.store.addUser("晴天姑娘", 0));
        // With a call up, starting another shows the busy toast and starts no activity.
        new CallInviter().startCall(page, backend.store.addUser("路人", 0).id);
        assertEquals("正在通话中，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        page.findViewById(R.id.callHangup).performClick();
        until(() -> backend.store.callStates.containsValue("cancelled"));
        assertFalse(AppConfig2.isAdmin); // the call is over: calls may be placed again
    }

    /**
     * A down, a move of dy pixels and an up at the same x; the main looper is then idled so any
     * click posted by the window runs.
     */
    private static void touch(View view, int dy) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 10 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 10 + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stopping the page adds one view to the window manager, the floating window. A touch that
     * moves 5 px starts nothing, a 4 px one reopens the call page, and resuming the page removes
     * the window.
     */
    @Test
    public void inTheBackTheCallGoesOnInAFloatWindowWhoseTapReopensThePage() {
        call(backend.store.addUser("阿哥", 1), backend.store.addUser("晴天姑娘", 0));
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shown = Shadow.extract(windows);
        // The count before stopping tells which added view is the floating window: the one at that
        // index.
        int before = shown.getViews().size();
        pageController.pause().stop();
        assertEquals(before + 1, shown.getViews().size());
        View window = shown.getViews().get(before);
        touch(window, 5); // a drag of 5 px is no tap
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        touch(window, 4);
        assertEquals(ActivityCall.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        pageController.start().resume(); // the page is back: the window goes
        assertFalse(shown.getViews().contains(window));
        page.findViewById(R.id.callHangup).performClick();
    }

    /**
     * 29 s without an answer leaves the page open. Two more seconds pass 30 s, so the callee gets
     * one timeout and the page finishes.
     */
    @Test
    public void noAnswerInThirtySecondsEndsTheCall() {
        call(backend.store.addUser("阿哥", 1), backend.store.addUser("晴天姑娘", 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, timedOut.size());
        assertTrue(page.isFinishing());
    }
}
