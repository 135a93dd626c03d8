/*
 * Signs a user in through MainActivity, writes a line to the app log, then marks the user so that
 * the server's start report asks for logs. Starting AppInitHelper with login sends that report.
 * The test waits until an object appears in the fake object store under the dated per-user key,
 * then checks that it holds the logged line. Afterwards the report-log flag in CacheData must be
 * false.
 */
package zyxd.ycm.live.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zyxd.ycm.live.LoginFlow.until;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.chat.ImLog;
import app.push.AppInitHelper;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.LoginFlow;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.main.MainActivity;

/** The app's log file, sent up once when the server asks for it in the start report. */
@RunWith(RobolectricTestRunner.class)
public class LogReportHelperTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void todaysLogGoesUpWhenTheServerAsksForItInTheStartReport() {
        Store.User user = backend.store.addUser("海盐少年", 1);
        user.phone = "13800000002";
        Robolectric.buildActivity(MainActivity.class, LoginFlow.signInWithOneKey(user.phone)).setup();
        ImLog.logError("日志上传测试行");
        // Set after sign-in and after the log line, so it is the report sent by the start call
        // below that asks for the log.
        user.reportLog = true;
        AppInitHelper.getInstance().start("login"); // as the login page does for a signed-in user
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        // The key starts client/log/<day>/<id>/<id>_<day>, with the day as yyyyMMdd; for user id 7
        // that is client/log/<day>/7/7_<day>.
        String prefix = "client/log/" + today + "/" + user.id + "/" + user.id + "_" + today;
        until(() -> backend.store.ossObjects.keySet().stream().anyMatch(k -> k.startsWith(prefix)));
        String key = backend.store.ossObjects.keySet().stream().filter(k -> k.startsWith(prefix)).findFirst().get();
        assertTrue(new String(backend.store.ossObjects.get(key), StandardCharsets.UTF_8).contains("日志上传测试行"));
        // The flag is expected to be false once the upload has happened.
        assertFalse(CacheData.INSTANCE.getReportLogData());
    }
}
