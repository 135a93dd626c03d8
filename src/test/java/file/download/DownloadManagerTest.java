/*
 * Checks that DownloadManager fetches a list of URLs with FileDownloader, skipping a URL that
 * repeats and a file already on disk. bindDownloadService gives Robolectric the binder of
 * FileDownloader's service, so a bind to it connects. The test publishes images in the backend
 * store and downloads a, b and a, waiting for two completions. It then downloads a and c, and
 * checks that only c completes and that the store logged no new request for a's file.
 */
package file.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.content.ComponentName;
import android.content.Intent;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zyxd.ycm.live.Backend;

/** Files fetched together with FileDownloader into the app's files folder; a file on disk is not fetched again. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    @Rule
    public Backend backend = new Backend();

    /** Android's part: binding FileDownloader's service (declared in the manifest) to the app. */
    public static void bindDownloadService() {
        // The separate-process service class is bound in the same process here: Robolectric has no
        // second process.
        Class<?> service = FileDownloadService.SeparateProcessService.class;
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), service);
        // Registers the service's own onBind result for its component name, so a later bindService
        // to it returns that binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), service),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind));
    }

    @Test
    public void filesAreFetchedOnceIntoTheFilesFolder() {
        bindDownloadService();
        String a = backend.store.publishImage("gift_a", 0xFF0000);
        String b = backend.store.publishImage("gift_b", 0x00FF00);
        List<String> done = new ArrayList<>();
        DownloadLogListener listener = new DownloadLogListener() {
            @Override
            public void completed(BaseDownloadTask task) {
                super.completed(task);
                done.add(task.getUrl());
            }
        };
        // a appears twice in the list, yet until waits for exactly 2 completions; done.get(2)
        // later shows that a third belongs to c.
        DownloadManager.INSTANCE.download(Arrays.asList(a, b, a), listener);
        until(() -> done.size() == 2);
        assertTrue(DownloadManager.INSTANCE.isDownloaded(a));
        assertTrue(DownloadManager.INSTANCE.getCacheFile(b).length() > 0);
        // Counts the store's requests for a's file before the second batch; the count must not
        // change once a is on disk.
        long fetchesOfA = backend.store.paths.stream().filter(p -> p.equals("/files/gift_a.png")).count();
        String c = backend.store.publishImage("gift_c", 0x0000FF);
        DownloadManager.INSTANCE.download(Arrays.asList(a, c), listener);
        until(() -> done.size() == 3);
        assertEquals(c, done.get(2));
        assertEquals(fetchesOfA, backend.store.paths.stream().filter(p -> p.equals("/files/gift_a.png")).count());
    }
}
