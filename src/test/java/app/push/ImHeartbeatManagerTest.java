package app.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.os.Looper;

import com.tencent.imsdk.v2.IMHub;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.media.ImStatus;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;

/** The IM heartbeat: ticks start with the IM login, the server's answer sets the period. */
@RunWith(RobolectricTestRunner.class)
public class ImHeartbeatManagerTest {
    @Rule
    public Backend backend = new Backend();

    private Store.User imLoggedIn(int interval) {
        IMHub.reset();
        ImStatus.currentStatus = 0;
        AppInitHelper.getInstance().setInitStep(1);
        backend.store.heartInterval = interval;
        Store.User user = backend.store.addUser("晴天姑娘", 0);
        CacheData.INSTANCE.setMUserId(user.id);
        CacheData.INSTANCE.setMToken(user.token);
        ImLoginHelper.loginIm();
        until(() -> user.heartbeats == 1);
        assertEquals(1, user.imStatus);
        return user;
    }

    /** Lets seconds pass on the clock of the ticks (Rx times its period by the wall clock too). */
    private static void pass(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    @Test
    public void heartbeatsGoOnWhileLoggedIn() throws InterruptedException {
        Store.User user = imLoggedIn(2);
        for (int i = 0; i < 12 && user.heartbeats < 2; i++) {
            pass(1); // at least 5 s pass between two heartbeats
        }
        assertEquals(2, user.heartbeats);
    }

    @Test
    public void aLongPeriodFromTheServerHoldsTheNextOneBack() throws InterruptedException {
        Store.User user = imLoggedIn(1000);
        pass(8); // the default period (5 ticks) would have sent one by now
        assertEquals(1, user.heartbeats);
    }

    @Test
    public void aZeroPeriodFromTheServerKeepsTheDefault() throws InterruptedException {
        Store.User user = imLoggedIn(0);
        for (int i = 0; i < 12 && user.heartbeats < 2; i++) {
            pass(1);
        }
        assertEquals(2, user.heartbeats);
    }

    @Test
    public void noUserNoHeartbeat() throws InterruptedException {
        Store.User user = imLoggedIn(2);
        CacheData.INSTANCE.setMUserId(0);
        pass(6);
        assertEquals(1, user.heartbeats);
    }
}
