/*
 * Tests of AppInitHelper.start, which reports an app start to the fake server of the Backend rule
 * for the user id cached in CacheData. One test checks that the server counts the start, stamps
 * its time and hands back its log-report flag. The other checks how many times a refused report is
 * sent.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.Backend.await;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;

/** The start report: sent for the cached user, retried on failure. */
@RunWith(RobolectricTestRunner.class)
public class AppInitHelperTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void startReportsTheCachedUserAndTakesTheLogRequest() throws Exception {
        Store.User user = backend.store.addUser("海盐少年", 1);
        user.reportLog = true;
        CacheData.INSTANCE.setMUserId(user.id);

        AppInitHelper.getInstance().start("splash");

        // await blocks until the cached report-log value turns true, which can only happen after
        // the server's answer has been read.
        await(() -> CacheData.INSTANCE.getReportLogData());
        assertEquals(1, user.startCount);
        assertTrue(user.lastStartTime > 0);
        assertFalse(user.reportLog);
    }

    @Test
    public void aRefusedReportIsSentFourTimesInAll() throws Exception {
        CacheData.INSTANCE.setMUserId(424242L); // a user the server does not know

        AppInitHelper.getInstance().start("splash");

        await(() -> starts() == 4);
        // After the fourth send, this loop runs the main looper for about 300 ms more, so a fifth
        // retry, if one were scheduled, would show up in the count.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, starts());
    }

    private long starts() {
        // The store's call log is read under its lock, because requests reach the store while the
        // test is running.
        synchronized (backend.store) {
            return backend.store.calls.stream().filter("getSyncUserStartApp"::equals).count();
        }
    }
}
