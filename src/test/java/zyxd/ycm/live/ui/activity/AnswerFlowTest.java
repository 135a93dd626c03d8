/*
 * Tests the callee side of a video call. A second IM client logged in as the caller sends invites
 * in the app's signalling JSON, and a TRTC sub-cloud stands for the caller in the server's room.
 * The "heard" list records what his side sees: accept or reject signals and users entering or
 * leaving the room. ringing() builds that whole setup and returns the AnswerActivity opened from
 * the invite; each test then answers, refuses or cancels, and polls the store's call records,
 * coins and the page's views. CallManager.resetCallState runs first, since call state is static
 * and can outlive a test.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;
import static zyxd.ycm.live.ui.main.HomeFlow.openHome;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.google.gson.Gson;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.call2.CallManager;
import app.media.AppConfig2;
import app.ui.ListCallback;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.imlib.base.SignallingData;
import zyxd.ycm.live.utils.GiftUtils;

/** An incoming call: the other user's invite opens the answer page, where it is answered or refused; his cancel closes it. */
@RunWith(RobolectricTestRunner.class)
public class AnswerFlowTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * A second IM client, separate from the app's own V2TIMManager instance, logged in as the
     * caller.
     */
    private V2TIMManager caller;
    private Store.User me;
    /** The caller's last signal (its cancel carries the same call data). */
    private String signal;
    private String firstInvite;

    /** The caller's app sends its video-call invite (as TrtcCallingImpl builds it) to me. */
    private String invite(String room) {
        SignallingData data = new SignallingData();
        data.setVersion(4);
        data.setBusinessID("av_call");
        data.setPlatform("Android");
        data.setCallType(2);
        data.setStr_room_id(room);
        SignallingData.DataInfo info = new SignallingData.DataInfo();
        info.setCmd("videoCall");
        info.setStartCallTime(System.currentTimeMillis());
        info.setInviter(caller.getLoginUser());
        data.setData(info);
        signal = new Gson().toJson(data);
        String id = caller.signaling().invite(String.valueOf(me.id), signal, false, null, 30, null);
        shadowOf(Looper.getMainLooper()).idle();
        return id;
    }

    /**
     * Each polling round idles 500 ms and pops one started activity from the application. Intents
     * for other pages are consumed and dropped, so a caller can't find them again. The one-slot
     * array lets the lambda store its result.
     */
    private Intent answerPage() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] answer = new Intent[1];
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && AnswerActivity.class.getName().equals(next.getComponent().getClassName())) {
                answer[0] = next;
            }
            return answer[0] != null;
        });
        return answer[0];
    }

    private Store.User him;
    /** What the caller's app hears: signals, and users entering its room. */
    private final List<String> heard = new ArrayList<>();

    /** I sign in; he calls me from the server's room for the two, waiting in it. */
    private ActivityController<AnswerActivity> answer;
    /**
     * His side of the room: a sub-cloud of the shared engine, with its own listener, so my call
     * doesn't overwrite it.
     */
    private TRTCCloud trtc;

    private AnswerActivity ringing() {
        CallManager.resetCallState(); // an earlier test's call may still be connected
        him = backend.store.addUser("阿哥", 1);
        me = backend.store.addUser("晴天姑娘", 0);
        openHome(me);
        until(() -> String.valueOf(me.id).equals(V2TIMManager.getInstance().getLoginUser()));
        caller = V2TIMManager.createClient();
        caller.login(String.valueOf(him.id), "sig", null);
        caller.signaling().addSignalingListener(new V2TIMSignalingListener() {
            @Override
            public void onInviteeAccepted(String inviteID, String invitee, String data) {
                // His app tells a voice-switch reply from an answer by the "switchToAudio" text in
                // its payload, and records "voice" or "accepted".
                heard.add(data.contains("switchToAudio") ? "voice" : "accepted");
            }

            @Override
            public void onInviteeRejected(String inviteID, String invitee, String data) {
                heard.add(data.contains("switchToAudio") ? "voice refused" : "rejected");
            }
        });
        String room = backend.store.newCallRoom(him.id, me.id);
        trtc = TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication()).createSubCloud();
        trtc.setListener(new TRTCCloudListener() {
            @Override
            public void onRemoteUserEnterRoom(String userId) {
                heard.add("in " + userId);
            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                heard.add("out " + userId);
            }
        });
        trtc.enterRoom(new TRTCCloudDef.TRTCParams(0, String.valueOf(him.id), "sig", room, "", ""), 0);
        invite(room);
        answer = Robolectric.buildActivity(AnswerActivity.class, answerPage()).setup();
        return answer.get();
    }

    @Test
    public void answeringPutsBothInTheRoomAndTellsTheServer() {
        AnswerActivity page = ringing();
        assertTrue(ListCallback.ringing);
        page.findViewById(R.id.answerAccept).performClick();
        assertFalse(ListCallback.ringing); // answering stops the ring
        until(() -> heard.contains("in " + me.id));
        // The exact list shows the order: the accept signal comes before my entry, and nothing
        // else was heard.
        assertEquals("[accepted, in " + me.id + "]", heard.toString());
        until(() -> backend.store.callStates.containsValue("connected"));
        assertFalse(page.isFinishing());

        TextView talkTime = page.findViewById(R.id.tv_time);
        until(() -> talkTime.getText().length() > 0); // the timer runs from the connection
        // The test treats AppConfig2.level as the seconds talked; three seconds on, the label must
        // read formatTime of that plus 3 and the counter must have moved by exactly 3.
        int talked = AppConfig2.level;
        String later = new GiftUtils().formatTime(talked + 3);
        until(() -> later.equals(talkTime.getText().toString()));
        assertEquals(talked + 3, AppConfig2.level);

        page.findViewById(R.id.answerHangup).performClick(); // I hang up: he sees me leave
        until(() -> backend.store.callStates.containsValue("ended"));
        assertTrue(heard.contains("out " + me.id));
        assertTrue(page.isFinishing());
        answer.destroy();
    }

    @Test
    public void aConnectedCallIsBilledEachMinuteUntilThePayerRunsOut() {
        AnswerActivity page = ringing();
        // She sets a price of 10 and he, the man, pays: 25 → 15 at the first heartbeat and 15 → 5
        // after 60 s. The third minute needs 10 but only 5 remain, so the call ends and the 5
        // coins are kept.
        me.videoPrice = 10;
        him.coins = 25;
        page.findViewById(R.id.answerAccept).performClick();
        until(() -> him.coins == 15); // the first minute, at the first heartbeat
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        until(() -> him.coins == 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        until(page::isFinishing); // he can't pay the third minute
        assertEquals(5, him.coins);
        assertEquals("对方余额不足，通话已结束", ShadowToast.getTextOfLatestToast());
        // Every started intent is drained, and none may be a Vip page, because the payer is him
        // and not me.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(next.getComponent().getClassName().contains("Vip")); // I don't pay: no recharge page for me
        }
    }

    @Test
    public void whenIPayThePageShowsHerPriceAndTheSecondsMyCoinsLast() {
        AnswerActivity page = ringing();
        him.gender = 0; // a woman calls me, a man: I pay her price
        me.gender = 1;
        him.videoPrice = 20;
        me.coins = 100;
        page.findViewById(R.id.answerAccept).performClick();
        until(() -> me.coins == 80); // the first minute, at her price
        TextView left = page.findViewById(R.id.call_balance_time);
        until(() -> left.getText().length() > 0);
        int seconds = Integer.parseInt(left.getText().toString().replace("s", ""));
        assertTrue(left.getText().toString(), seconds > 280 && seconds < 300); // 100 coins at 20 a minute
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        TextView rate = page.findViewById(R.id.connect_pay_remind);
        until(() -> "视频通话消耗20金币/分钟".equals(rate.getText().toString()));
        page.findViewById(R.id.answerHangup).performClick();
    }

    /** His app asks to go on by voice, as TrtcCallingImpl.switchToAudio sends it. */
    private void askToGoOnByVoice() {
        SignallingData ask = new SignallingData();
        ask.setVersion(4);
        ask.setBusinessID("av_call");
        ask.setPlatform("Android");
        ask.setCallType(2);
        ask.setSwitchToAudioCall("switchToAudio");
        SignallingData.DataInfo info = new SignallingData.DataInfo();
        info.setCmd("switchToAudio");
        ask.setData(info);
        caller.signaling().invite(String.valueOf(me.id), new Gson().toJson(ask), false, null, 30, null);
    }

    @Test
    public void inACallIFollowHimAndTakeHisAskToGoOnByVoice() {
        AnswerActivity page = ringing();
        page.findViewById(R.id.answerAccept).performClick();
        until(() -> heard.contains("in " + me.id));
        TextView follow = page.findViewById(R.id.answerFollow);
        follow.performClick();
        until(() -> "已关注".equals(follow.getText().toString()));
        assertTrue(me.following.contains(him.id));

        askToGoOnByVoice();
        until(() -> heard.contains("voice")); // my app took it (action 9)
        askToGoOnByVoice(); // the call is by voice now: a second ask is refused (action 10)
        until(() -> heard.contains("voice refused"));
        assertFalse(page.isFinishing());
        page.findViewById(R.id.answerHangup).performClick();
    }

    @Test
    public void aVideoCallIsShotOnceConnectedAndTheShotGoesToTheServersCheck() {
        AnswerActivity page = ringing();
        page.findViewById(R.id.answerAccept).performClick();
        until(() -> !backend.store.callScreenshots.isEmpty());
        // This test creates only one room, so the first key is its room; the shot's name starts
        // with the screenshot path, my id and "_".
        String room = backend.store.callRooms.keySet().iterator().next();
        String shot = backend.store.callScreenshots.get(room).get(0);
        assertTrue(shot, shot.startsWith("client/public/videoCallScreen/" + me.id + "_"));
        page.findViewById(R.id.answerHangup).performClick();
    }

    @Test
    public void hisHangUpClosesMyCallPage() {
        AnswerActivity page = ringing();
        page.findViewById(R.id.answerAccept).performClick();
        until(() -> heard.contains("in " + me.id));
        until(() -> page.findViewById(R.id.answerHangup).getVisibility() == View.VISIBLE);
        // His leaving the room stands for his hang-up; my page must close, and the fee must be
        // asked of the server.
        trtc.exitRoom();
        until(page::isFinishing);
        assertTrue(backend.store.calls.contains("getCallFee"));
    }

    @Test
    public void refusingEndsTheCallOnBothSidesAndTheNextInviteStillRings() {
        AnswerActivity page = ringing();
        page.findViewById(R.id.answerRefuse).performClick();
        until(() -> backend.store.callStates.containsValue("rejected"));
        assertEquals("[rejected]", heard.toString());
        assertTrue(page.isFinishing());
        assertFalse(ListCallback.ringing);

        // After the refusal, a new invite still has to open the answer page with his id, which
        // proves the refusal didn't leave ringing state behind.
        invite(backend.store.newCallRoom(him.id, me.id));
        assertEquals(String.valueOf(him.id), answerPage().getStringExtra("user_id"));
    }

    @Test
    public void anInviteWhileACallPageIsOnTopIsIgnored() {
        AnswerActivity page = ringing();
        // A third user's client replaces the caller and invites while my answer page is still on
        // top.
        caller = V2TIMManager.createClient();
        caller.login(String.valueOf(backend.store.addUser("路人", 1).id), "sig", null);
        // The app asks the server for the time when it handles an invite, so a new request proves
        // this invite was handled before the check that no answer page opened.
        long asked = backend.store.calls.stream().filter("requestServerTime"::equals).count();
        invite("room2");
        until(() -> backend.store.calls.stream().filter("requestServerTime"::equals).count() > asked);
        // Two more seconds give any delayed start time to happen before the started list is
        // drained.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse(AnswerActivity.class.getName().equals(next.getComponent().getClassName()));
        }
        assertFalse(page.isFinishing());
        answer.destroy();
    }

    @Test
    public void anInviteOpensTheAnswerPageAndTheCallersCancelClosesIt() {
        CallManager.resetCallState();
        him = backend.store.addUser("阿哥", 1);
        // He gets a published avatar, so the check below can see the page load it into a bitmap.
        him.avatar = backend.store.publishImage("him", 0x3A7BFF);
        me = backend.store.addUser("晴天姑娘", 0);
        openHome(me);
        until(() -> String.valueOf(me.id).equals(V2TIMManager.getInstance().getLoginUser()));
        caller = V2TIMManager.createClient();
        caller.login(String.valueOf(him.id), "sig", null);
        String first = invite("room1");
        Intent intent = answerPage();
        assertEquals(String.valueOf(him.id), intent.getStringExtra("user_id"));
        // video_type 2 matches the call type set in the invite.
        assertEquals(2, intent.getIntExtra("video_type", 0));
        AnswerActivity page = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        until(() -> "阿哥".equals(((TextView) page.findViewById(R.id.answerNick)).getText().toString()));
        until(() -> ((ImageView) page.findViewById(R.id.answerAvatar)).getDrawable() instanceof BitmapDrawable);

        // The cancel reuses the invite id and its JSON; idling the looper delivers it, and the
        // page has to be finishing straight after.
        caller.signaling().cancel(first, signal, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertFalse(ListCallback.ringing); // his cancel stops the ring
    }
}
