/*
 * Robolectric tests that run ApiRequests and the Retrofit service against the local Backend rule,
 * whose Store holds users and records requested paths. A shared callback writes "code:msg" into an
 * AtomicReference, and tests poll it with await until it is set. The last test blocks on the
 * service's first result and checks both the stored and the decoded side.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.Backend.await;

import android.os.Looper;

import com.jaltavel.baselibrary.bean.TLDCHttpResult2;
import com.jaltavel.baselibrary.bean.TLDCStartAppReq;
import com.jaltavel.baselibrary.bean.TLDCUserStartApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.http.RetrofitHelper;

/** The failure paths of a request, and the coded bodies both ways. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Null means no failure has been reported yet, which is the condition await polls for.
     */
    private final AtomicReference<String> failure = new AtomicReference<>();

    private final ApiCallback callback = new ApiCallback() {
        @Override
        public void onFail(String msg, int code, int index) {
            failure.set(code + ":" + msg);
        }
    };

    @Test
    public void aServerCodeOtherThanZeroReachesOnFailWithTheServersMessage() throws Exception {
        Store.User user = backend.store.addUser("星河少年", 1);
        // The cached id and stale token make the request go out as this user; the assertion
        // expects the server to reject that token with 401.
        CacheData.INSTANCE.setMUserId(user.id);
        CacheData.INSTANCE.setMToken("a-token-from-an-old-login");

        ApiRequests.requestTask2(callback);

        await(() -> failure.get() != null);
        assertEquals("401:登录已过期，请重新登录", failure.get());
    }

    @Test
    public void aServerThatDoesNotAnswerIsTriedFourTimesThenFails() throws Exception {
        backend.server.setAnswering(false);
        long start = System.currentTimeMillis();

        ApiRequests.checkVersion(callback);

        // Three retries, 3 s apart; OkHttp may try a dropped connection once more on its own.
        await(() -> failure.get() != null, 20_000);
        // Three retries 3 s apart give at least 9 000 ms from start to the failure.
        assertTrue(System.currentTimeMillis() - start >= 9_000);
        assertTrue(versionChecks() >= 4);
        // Code 0 with the dispatcher's network-error text marks a failure that got no server
        // answer.
        assertEquals("0:" + ResultDispatcher.NETWORK_ERROR, failure.get());
    }

    @Test
    public void aCodedBodyRoundTrips() {
        Store.User user = backend.store.addUser("小鹿公主", 0);
        user.reportLog = true;

        TLDCHttpResult2<TLDCUserStartApp> answer = RetrofitHelper.INSTANCE.service()
                .getSyncUserStartApp(new TLDCStartAppReq(user.id, "imei-测试", "设备-ü/1", "android"))
                .blockingFirst();

        // The device id, with a non-ASCII letter and a slash, shows the coded body reached the
        // store intact.
        assertEquals("设备-ü/1", user.lastDeviceId);
        assertEquals(0, answer.getCode());
        assertTrue(answer.getData().getReportLog());
        // The answer carries true while the store now holds false, so the flag was read before
        // being cleared.
        assertFalse(user.reportLog);
    }

    private long versionChecks() {
        // Locked on the store so reading paths does not race with the backend recording requests.
        synchronized (backend.store) {
            return backend.store.paths.stream().filter(p -> p.endsWith("/versionCheck")).count();
        }
    }
}
