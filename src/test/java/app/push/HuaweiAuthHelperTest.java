package app.push;

import static org.junit.Assert.assertEquals;
import static zyxd.ycm.live.LoginFlow.until;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;

/** The "recommend me to women" toggle. */
@RunWith(RobolectricTestRunner.class)
public class HuaweiAuthHelperTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void turningTheToggleOnAndOffReachesTheServerAndKeepsOneEntryPerUser() {
        Store.User user = backend.store.addUser("海盐少年", 1);
        CacheData.INSTANCE.setMUserId(user.id);
        CacheData.INSTANCE.setMToken(user.token);
        CacheData.INSTANCE.setShowHuaWeiAuthorInfo("7_1");

        HuaweiAuthHelper.requestMsgAuth(1);
        until(() -> "系统已将你推荐给女用户".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, user.msgAuth);
        assertEquals(1, CacheData.INSTANCE.getMsgAuth());

        HuaweiAuthHelper.requestMsgAuth(0);
        until(() -> "系统将不再把你推荐给女用户".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, user.msgAuth);
        assertEquals("7_1," + user.id + "_0", CacheData.INSTANCE.getShowHuaWeiAuthorInfo());
    }

    @Test
    public void aRefusedRequestShowsTheServersTextAndKeepsTheCachedState() {
        Store.User user = backend.store.addUser("海盐少年", 1);
        CacheData.INSTANCE.setMUserId(user.id);
        CacheData.INSTANCE.setMToken("a-token-from-an-old-login");

        HuaweiAuthHelper.requestMsgAuth(1);
        until(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, user.msgAuth);
        assertEquals(0, CacheData.INSTANCE.getMsgAuth());
        assertEquals("", CacheData.INSTANCE.getShowHuaWeiAuthorInfo());
    }
}
