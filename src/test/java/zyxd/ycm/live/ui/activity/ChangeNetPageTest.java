package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCChangeNetInfo;
import com.jaltavel.baselibrary.bean.TLDCChangeNetItem;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.media.AppPrefs;
import app.media.AppUtils;
import app.media.BooleanStore;
import app.media.JsonParser;
import app.push.AppConfig;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.ui.main.MainActivity;

/** The network-switch page: the lines found and switching to one. */
@RunWith(RobolectricTestRunner.class)
public class ChangeNetPageTest {
    @Rule
    public Backend backend = new Backend();

    private final String nodeUrl = AppConfig.domainNodeUrl;

    @After
    public void back() {
        AppConfig.domainNodeUrl = nodeUrl;
        AppConfig.overrideDomain = null;
        AppPrefs.INSTANCE.setBaseUrl("");
        AppPrefs.INSTANCE.setChangeNetInfo("");
    }

    private static ChangeNetPage open() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppUtils.openPage(home, ChangeNetPage.class, false);
        Intent next = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(ChangeNetPage.class, next).setup().get();
    }

    private static LinearLayout lines(ChangeNetPage page) {
        return page.findViewById(R.id.changeNetList);
    }

    @Test
    public void downloadedLinesAreListedKeptAndATapSwitchesToOne() {
        backend.store.domainNodes.add(Map.of("domain", "localhost", "https_protocol_header", "http://"));
        AppConfig.domainNodeUrl = backend.server.baseUrl() + "res/system/domain-node/prod/cfg.json";
        ChangeNetPage page = open();

        until(() -> lines(page).getChildCount() == 1);
        assertEquals("localhost", ((TextView) lines(page).getChildAt(0).findViewById(R.id.changeNetName)).getText().toString());
        assertEquals("可用", ((TextView) lines(page).getChildAt(0).findViewById(R.id.changeNetState)).getText().toString());
        assertTrue(AppPrefs.INSTANCE.getChangeNetInfo().contains("http://localhost/"));

        lines(page).getChildAt(0).performClick();
        assertEquals("http://localhost/", AppConfig.overrideDomain);
        assertEquals("localhost", BooleanStore.INSTANCE.getString("key_change_net_domain", ""));
    }

    @Test
    public void withoutADownloadTheKeptLinesAreUsedAndTheSwitchReachesTheServer() {
        AppConfig.domainNodeUrl = backend.server.baseUrl() + "files/none.json";
        String kept = "{\"a\":[{\"domain\":\"127.0.0.1\",\"https_protocol_header\":\"http://\",\"formalDomain\":\""
                + backend.server.baseUrl() + "\"}]}";
        AppPrefs.INSTANCE.setChangeNetInfo(kept);
        ChangeNetPage page = open();

        until(() -> lines(page).getChildCount() == 1);
        lines(page).getChildAt(0).performClick();
        until(() -> "网络切换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.store.calls.contains("appInit"));
    }

    @Test
    public void withNoLineAnywhereNothingIsListed() {
        AppConfig.domainNodeUrl = backend.server.baseUrl() + "files/none.json";
        ChangeNetPage page = open();
        until(() -> backend.store.paths.contains("/files/none.json"));
        assertEquals(0, lines(page).getChildCount());
        assertEquals("正在检测线路…", ((TextView) page.findViewById(R.id.changeNetTip)).getText().toString());
    }
}
