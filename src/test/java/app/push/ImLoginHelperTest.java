/*
 * Tests of ImLoginHelper.loginIm against the Backend fake server and the IMHub test IM. The
 * @Before step resets IMHub and ImStatus and caches a new user's id and token. The cases differ
 * only in whether a signature is already cached in CacheData.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static zyxd.ycm.live.LoginFlow.until;

import com.tencent.imsdk.v2.IMHub;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.media.ImStatus;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;

/** The IM login of the signed-in user: the signature comes from the server, then IM logs in. */
@RunWith(RobolectricTestRunner.class)
public class ImLoginHelperTest {
    @Rule
    public Backend backend = new Backend();

    private Store.User user;

    @Before
    public void signedIn() {
        IMHub.reset();
        ImStatus.currentStatus = 0;
        user = backend.store.addUser("晴天姑娘", 0);
        CacheData.INSTANCE.setMUserId(user.id);
        CacheData.INSTANCE.setMToken(user.token);
    }

    @Test
    public void withoutASignatureItIsFetchedAndIMLogsIn() {
        // An empty cached signature makes loginIm ask the server for one, store the answer and log
        // in, after which ImStatus reads 1.
        CacheData.INSTANCE.setMSig("");
        ImLoginHelper.loginIm();
        until(() -> String.valueOf(user.id).equals(IMHub.currentUser()));
        assertEquals(user.imSig, CacheData.INSTANCE.getMSig());
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINED, V2TIMManager.getInstance().getLoginStatus());
        assertEquals(1, ImStatus.currentStatus);
    }

    @Test
    public void aHeldSignatureLogsInWithoutAskingTheServer() {
        CacheData.INSTANCE.setMSig("held-signature");
        ImLoginHelper.loginIm();
        until(() -> String.valueOf(user.id).equals(IMHub.currentUser()));
        // The server's call log shows that getImSig was never requested while a signature was
        // held.
        assertFalse(backend.store.calls.contains("getImSig"));
    }
}
