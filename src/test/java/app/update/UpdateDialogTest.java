/*
 * Runs the home page's update prompt end to end against the Backend rule's local server. The store
 * is seeded with a newer version and its package, and the version check shows a dialog. Confirming
 * the dialog downloads the file and starts an install intent whose data goes through a file
 * provider. The same test then reopens the dialog to show that the cached package is reused
 * without a new request. Last, it points the dialog at a file the server lacks. The later steps
 * depend on the cache file and request log left by the first.
 */
package app.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.ckujth.yu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

import app.push.HomeDialogManager;
import file.download.DownloadManager;
import file.download.DownloadManagerTest;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.utils.AppUpdateInit;

/** The update prompt on the home page: the new package is downloaded from the server, then Android's installer opens it. */
@RunWith(RobolectricTestRunner.class)
// FileDownloader keeps one service session per process; after another test's session its callbacks
// no longer arrive, so this test runs in a sandbox of its own (another instrumentation config).
@Config(instrumentedPackages = "com.liulishuo.filedownloader")
public class UpdateDialogTest {
    /**
     * The rule supplies the store that is seeded here and whose request paths are counted later.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theNewVersionIsDownloadedAndOpenedForInstall() throws Exception {
        // The bytes are arbitrary; the test checks only that they reach the cache file unchanged.
        byte[] apk = "a new app package".getBytes(StandardCharsets.UTF_8);
        backend.store.latestVersion = "4.1.0";
        backend.store.latestVersionForce = 2;
        // The returned URL is what the app downloads from, and the same URL is the key for the
        // cache file lookup further down.
        backend.store.latestVersionUrl = backend.store.publishFile("app-4.1.0.apk", apk);
        backend.store.latestVersionNotes = "修复已知问题";
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .lastUpdateTime = System.currentTimeMillis() - 3_600_000L; // installed an hour ago
        // Clears what the AppUpdateInit singleton holds, so the check is not answered from earlier
        // state.
        AppUpdateInit.getInstance().clearInfo();
        // Binds the download service through the helper DownloadManagerTest shares, before any
        // download is started by a click.
        DownloadManagerTest.bindDownloadService();
        // A bare Activity is enough to host the dialog and to be the context that starts the
        // install intent.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        // The callback does nothing; the test finds the dialog through ShadowDialog instead.
        new HomeDialogManager().checkAppVersion(home, i -> { });
        // The version check answers asynchronously, so the test polls until a dialog exists.
        until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.updateDialogConfirm).performClick();
        // Confirming closes the dialog at once, before the download has finished.
        assertFalse(dialog.isShowing());
        // The install intent starts only once the download ends, hence the poll; peek leaves the
        // intent queued for the next line.
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data is a content URI under the package name plus this suffix, not a plain file
        // path.
        assertEquals(app.getPackageName() + ".utilcode.fileprovider", install.getData().getAuthority());
        File file = DownloadManager.INSTANCE.getCacheFile(backend.store.latestVersionUrl);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        // The URI path ends with the cache file's name, which ties the intent to the bytes just
        // checked.
        assertTrue(install.getData().getPath().endsWith(file.getName()));

        // Asked again, the package on disk is opened without a second download.
        long fetches = backend.store.paths.stream().filter(p -> p.equals("/files/app-4.1.0.apk")).count();
        // show is called directly, without the version check; the count taken just before covers
        // every earlier request for the package.
        UpdateDialog.show(home, backend.store.latestVersionUrl, "4.1.0", 0, "");
        ShadowDialog.getLatestDialog().findViewById(R.id.updateDialogConfirm).performClick();
        // No poll is needed here: with the file already cached, the click starts the same install
        // URI right away.
        assertEquals(install.getData(), shadowOf(app).getNextStartedActivity().getData());
        // An unchanged count shows that the second confirm made no request for the package.
        assertEquals(fetches, backend.store.paths.stream().filter(p -> p.equals("/files/app-4.1.0.apk")).count());

        // A package the server lacks: the download fails, nothing is installed, a forced prompt stays.
        String missing = backend.store.effectiveBaseUrl() + "/files/app-9.9.9.apk";
        // Built on the store's own base URL, so the request reaches the server, which has no file
        // at this path.
        Dialog forced = UpdateDialog.show(home, missing, "9.9.9", 0, "");
        forced.findViewById(R.id.updateDialogConfirm).performClick();
        // The failure is reported only by a toast, which appears asynchronously.
        until(() -> "下载失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // Null means nothing was started after the earlier intents were taken off the queue.
        assertNull(shadowOf(app).getNextStartedActivity());
        // A failed download must not leave the URL counted as downloaded.
        assertFalse(DownloadManager.INSTANCE.isDownloaded(missing));
        // The prompt stays open, so the user can confirm again.
        assertTrue(forced.isShowing());
    }
}
