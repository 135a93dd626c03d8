/*
 * Checks that the version check against the in-test backend stores a newer server version as the
 * update info and hands that same object to the callback. The Backend rule supplies the store,
 * which the test fills with the version the server will answer. The installed package gets a
 * last-update time before the call. The singleton's info is cleared first, then the asynchronous
 * check is awaited and its stored result compared field by field.
 */
package zyxd.ycm.live.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.Backend.await;

import android.content.Context;

import com.jaltavel.baselibrary.bean.VersionInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import zyxd.ycm.live.Backend;

/** The version check: a newer version on the server is kept as the update info. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateInitTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void aNewerVersionIsKeptAsTheUpdateInfo() throws Exception {
        // The store's latest-version fields are what the server answers with; the assertions below
        // expect the version in getD, the force value in getA, the download link in getB and the
        // notes in getC.
        backend.store.latestVersion = "4.1.0";
        backend.store.latestVersionForce = 2;
        backend.store.latestVersionUrl = backend.store.effectiveBaseUrl() + "/files/app-4.1.0.apk";
        backend.store.latestVersionNotes = "修复已知问题";
        Context context = RuntimeEnvironment.getApplication();
        // Installed an hour ago, as Android records it.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .lastUpdateTime = System.currentTimeMillis() - 3_600_000L;
        AppUpdateInit update = AppUpdateInit.getInstance();
        // The singleton keeps its info between calls, so it is cleared before the check to make
        // sure the info read below comes from this request.
        update.clearInfo();

        AtomicReference<Object> answer = new AtomicReference<>();
        update.getCheckVersion(answer::set);
        // The callback runs asynchronously; the wait ends once it has delivered a non-null value.
        await(() -> answer.get() != null);

        VersionInfo info = update.getCheckVersion();
        // assertSame rather than assertEquals: the object kept on the singleton must be the very
        // object passed to the callback.
        assertSame(info, answer.get());
        assertEquals("4.1.0", info.getD());
        assertEquals(2, info.getA());
        assertEquals(backend.store.latestVersionUrl, info.getB());
        assertEquals("修复已知问题", info.getC());
    }
}
