package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.Backend.await;

import android.os.Looper;

import com.jaltavel.baselibrary.bean.TLDCHttpResult2;
import com.jaltavel.baselibrary.bean.TLDCStartAppReq;
import com.jaltavel.baselibrary.bean.TLDCUserStartApp;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.http.RetrofitHelper;

/** The failure paths of a request, and the coded bodies both ways. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {
    @Rule
    public Backend backend = new Backend();

    private final AtomicReference<String> failure = new AtomicReference<>();

    private final ApiCallback callback = new ApiCallback() {
        @Override
        public void onFail(String msg, int code, int index) {
            failure.set(code + ":" + msg);
        }
    };

    @After
    public void realSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void aServerCodeOtherThanZeroReachesOnFailWithTheServersMessage() throws Exception {
        Store.User user = backend.store.addUser("星河少年", 1);
        CacheData.INSTANCE.setMUserId(user.id);
        CacheData.INSTANCE.setMToken("a-token-from-an-old-login");

        ApiRequests.requestTask2(callback);

        await(() -> failure.get() != null);
        assertEquals("401:登录已过期，请重新登录", failure.get());
    }

    @Test
    public void aServerThatDoesNotAnswerIsTriedFourTimesThenFails() throws Exception {
        TestScheduler clock = new TestScheduler(); // the 3 s waits between tries
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        backend.server.setAnswering(false);

        ApiRequests.checkVersion(callback);

        // OkHttp may try a dropped connection once more on its own, so tries are counted as "more".
        await(() -> versionChecks() >= 1);
        for (int retry = 1; retry <= 3; retry++) {
            clock.advanceTimeBy(2999, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(failure.get());
            long sent = versionChecks();
            clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
            await(() -> versionChecks() > sent || failure.get() != null);
        }
        await(() -> failure.get() != null);
        assertTrue(versionChecks() >= 4);
        assertEquals("0:" + ResultDispatcher.NETWORK_ERROR, failure.get());
    }

    @Test
    public void aCodedBodyRoundTrips() {
        Store.User user = backend.store.addUser("小鹿公主", 0);
        user.reportLog = true;

        TLDCHttpResult2<TLDCUserStartApp> answer = RetrofitHelper.INSTANCE.service()
                .getSyncUserStartApp(new TLDCStartAppReq(user.id, "imei-测试", "设备-ü/1", "android"))
                .blockingFirst();

        assertEquals("设备-ü/1", user.lastDeviceId);
        assertEquals(0, answer.getCode());
        assertTrue(answer.getData().getReportLog());
        assertFalse(user.reportLog);
    }

    private long versionChecks() {
        synchronized (backend.store) {
            return backend.store.paths.stream().filter(p -> p.endsWith("/versionCheck")).count();
        }
    }
}
