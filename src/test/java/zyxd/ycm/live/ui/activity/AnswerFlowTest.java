package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;
import static zyxd.ycm.live.ui.main.HomeFlow.openHome;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.imlib.base.SignallingData;

/** An incoming call: the other user's invite opens the answer page, and his cancel closes it. */
@RunWith(RobolectricTestRunner.class)
public class AnswerFlowTest {
    @Rule
    public Backend backend = new Backend();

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

    @Test
    public void anInviteOpensTheAnswerPageAndTheCallersCancelClosesIt() {
        Store.User him = backend.store.addUser("阿哥", 1);
        me = backend.store.addUser("晴天姑娘", 0);
        openHome(me);
        until(() -> String.valueOf(me.id).equals(V2TIMManager.getInstance().getLoginUser()));
        caller = V2TIMManager.createClient();
        caller.login(String.valueOf(him.id), "sig", null);
        String first = invite("room1");
        Intent intent = answerPage();
        assertEquals(String.valueOf(him.id), intent.getStringExtra("user_id"));
        assertEquals(2, intent.getIntExtra("video_type", 0));
        AnswerActivity page = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();

        caller.signaling().cancel(first, signal, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
