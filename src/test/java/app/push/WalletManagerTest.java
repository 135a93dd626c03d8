/*
 * Checks the wallet load after a one-key sign-in. Clearing the cached money makes the first
 * getUserMoney return null while a load runs. When the server's package arrives, the wallet keeps
 * it, writes the balance to SpCache and posts a UserMoneyEvent.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static zyxd.ycm.live.LoginFlow.signInWithOneKey;
import static zyxd.ycm.live.LoginFlow.until;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.event.UserMoneyEvent;
import app.media.SpCache;
import server.Store;
import zyxd.ycm.live.Backend;

/** The wallet: the user's package from the server, cached, its balance kept, UserMoneyEvent told. */
@RunWith(RobolectricTestRunner.class)
public class WalletManagerTest {
    @Rule
    public Backend backend = new Backend();

    public static class Listener {
        int heard;

        @Subscribe
        public void onUserMoney(UserMoneyEvent event) {
            heard++;
        }
    }

    @Test
    public void theFirstAskLoadsThePackageAndTellsWhenItIsThere() {
        Store.User user = backend.store.addUser("云朵姑娘", 0);
        user.phone = "13800009999";
        user.coins = 120; // e.g. from task rewards
        signInWithOneKey("13800009999");
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        WalletManager.getInstance().setUserMoney(null);

        assertNull(WalletManager.getInstance().getUserMoney()); // loading
        until(() -> listener.heard == 1);
        assertEquals(120, WalletManager.getInstance().getUserMoney().getA());
        assertEquals(120, SpCache.getInstance().getLong("balance", 0));
        // The user's lastStartTime from the server must also be copied into
        // AppConfig2.lastActiveTime.
        assertEquals(user.lastStartTime, app.media.AppConfig2.lastActiveTime);
        EventBus.getDefault().unregister(listener);
    }
}
