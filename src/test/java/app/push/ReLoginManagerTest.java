/*
 * Logs a review account in through the quick login button and checks three things: the app
 * switches to the server URL the store hands out, logs in again there, and reaches the home page
 * with the same token. The first URL is put back in finally because AppConfig.serverUrl is static
 * and later tests would otherwise inherit the review server.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.openLoginPage;
import static zyxd.ycm.live.LoginFlow.until;

import com.ckujth.yu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.LoginActivityNew;
import zyxd.ycm.live.ui.main.MainActivity;

/** A review account is sent to its own server, where the same login is made again. */
@RunWith(RobolectricTestRunner.class)
public class ReLoginManagerTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void aReviewAccountLogsInAgainOnTheServerItIsSentTo() throws Exception {
        String firstServer = backend.server.baseUrl();
        Store.User reviewer = backend.store.addUser("审核员", 1);
        reviewer.reviewUser = true;
        StandInServer reviewServer = new StandInServer().start();
        try {
            backend.store.reviewServerUrl = reviewServer.baseUrl();
            // CacheData is seeded with the reviewer's id, token, avatar and verify state before
            // the login page opens.
            CacheData.INSTANCE.setMUserId(reviewer.id);
            CacheData.INSTANCE.setMToken(reviewer.token);
            CacheData.INSTANCE.setMAvatar(backend.store.publishImage("avatar", 0x88AAFF));
            CacheData.INSTANCE.setLoginVerifyState(5);
            LoginActivityNew page = openLoginPage();
            page.findViewById(R.id.loginAgreeCheckClick).performClick();
            page.findViewById(R.id.loginQuickButton).performClick();

            until(page::isFinishing);
            assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
            assertEquals(reviewServer.baseUrl(), AppConfig.serverUrl);
            // reLogin must appear before the last newlogin in the recorded calls, that later login
            // being the one repeated after the switch.
            assertTrue(backend.store.calls.indexOf("reLogin") < backend.store.calls.lastIndexOf("newlogin"));
            assertEquals(reviewer.token, CacheData.INSTANCE.getMToken());
        } finally {
            reviewServer.stop();
            AppConfig.serverUrl = firstServer;
        }
    }
}
