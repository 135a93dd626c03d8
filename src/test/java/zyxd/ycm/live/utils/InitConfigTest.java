/*
 * Runs the three startup config loaders against the fake backend and reads their answers back
 * through the getters. A signed-in user is put in CacheData first, so the requests carry its id
 * and token. The store's appInit and switchConfig maps and a launch banner set what the server
 * answers. AppInit, HomeInit and TaskInit are started together, and one await waits for all three:
 * the app-init data saved to AppPrefs and both callbacks having reported.
 */
package zyxd.ycm.live.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zyxd.ycm.live.Backend.await;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import app.media.AppPrefs;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;

/** The init configs (app init, home switches, tasks) are stored and read back through the getters. */
@RunWith(RobolectricTestRunner.class)
public class InitConfigTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void configsAreStoredAndReadBackThroughTheGetters() throws Exception {
        Store.User user = backend.store.addUser("月光姑娘", 0);
        user.firstLoginTime = System.currentTimeMillis();
        user.verified = true;
        CacheData.INSTANCE.setMUserId(user.id);
        CacheData.INSTANCE.setMToken(user.token);
        // Keys a, m and i are asserted below through isNeedInviteCode, checkCodeLength and
        // privateAgreement, in that order.
        backend.store.appInit.put("a", true);
        backend.store.appInit.put("m", 4);
        backend.store.appInit.put("i", "privacy-v2.html");
        backend.store.switchConfig.put("k", false);
        // The banner named launch is served as files/launch.png under the server's base URL, which
        // getAdvertisement must return as its image.
        backend.store.addBanner("launch", 0xCC6633);

        // -1 marks a callback not yet called, since both callbacks pass an int status.
        AtomicInteger home = new AtomicInteger(-1);
        AtomicInteger task = new AtomicInteger(-1);
        AppInit.getInstance().init();
        HomeInit.getInstance().init(home::set);
        TaskInit taskInit = new TaskInit();
        taskInit.init(task::set);
        await(() -> !AppPrefs.INSTANCE.getAppInitData().isEmpty() && home.get() != -1 && task.get() != -1);

        AppInit appInit = AppInit.getInstance();
        assertTrue(appInit.isNeedInviteCode());
        assertEquals(4, appInit.checkCodeLength());
        // Only the suffix is checked, because privateAgreement joins a base address with the
        // stored file name.
        assertTrue(appInit.privateAgreement().endsWith("/privacy-v2.html"));

        assertEquals(HomeInit.INIT_SUCCESS, home.get());
        HomeInit homeInit = HomeInit.getInstance();
        assertFalse(homeInit.showQuickHello());
        assertFalse(homeInit.isVerifyRealPerson());
        assertEquals(backend.server.baseUrl() + "files/launch.png", homeInit.getAdvertisement().getImg());

        assertEquals(TaskInit.INIT_SUCCESS, task.get());
        assertTrue(taskInit.isShowDailySign());
        assertTrue(taskInit.getNewcomerRewardsGift().getA());
        // The nested list inside the task info is expected to hold seven entries.
        assertEquals(7, taskInit.getInitInfo().getB().getB().size());
    }
}
