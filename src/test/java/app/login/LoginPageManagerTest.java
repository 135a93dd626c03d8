/*
 * Drives LoginActivityNew, opened through LoginFlow, against the Backend store. ExternalSdk
 * controls the SIM number and the one-key auth page. The tests follow the intents the pages start,
 * through Robolectric's shadows, to check which page comes next and with which extras. Login
 * results are read from CacheData and the store user, and refusals from the latest toast.
 * openWithCachedUser is shared by the quick re-login tests: it seeds CacheData before opening the
 * page, ticks the agreement and taps quick login.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.openLoginPage;
import static zyxd.ycm.live.LoginFlow.until;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ckujth.yu.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.media.AppPrefs;
import app.sdk.ExternalSdk;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.page.YoungModeClosePage;
import zyxd.ycm.live.register.RegisterPageStyle2;
import zyxd.ycm.live.ui.activity.ChangeNetPage;
import zyxd.ycm.live.ui.activity.LoginActivityNew;
import zyxd.ycm.live.ui.activity.LoginByPhoneActivity;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.web.MyWebPageTwo;

/** The login page from the start: agreement, one-key, phone and quick re-login, the update prompt. */
@RunWith(RobolectricTestRunner.class)
public class LoginPageManagerTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void noSim() {
        // Each test starts with no SIM, so one-key login has no number unless the test inserts
        // one.
        ExternalSdk.insertSim(null);
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so each call returns the next started
     * page, or null when none is left.
     */
    private static Intent nextPage(LoginActivityNew page) {
        return shadowOf(page).getNextStartedActivity();
    }

    /**
     * Ticks the agreement box; without it a login tap raises the agreement prompt instead of
     * signing in.
     */
    private static void tick(LoginActivityNew page) {
        page.findViewById(R.id.loginAgreeCheckClick).performClick();
    }

    @Test
    public void loggingInBeforeTickingTheBoxAsksForTheAgreementAndTheLinksOpenIt() {
        LoginActivityNew page = openLoginPage();
        // The box is unticked, so tapping login shows the agreement prompt, and disagreeing closes
        // it without signing in.
        page.findViewById(R.id.loginByWx).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertNotNull(prompt.findViewById(R.id.loginAgreeContinue));
        prompt.findViewById(R.id.loginDisagree).performClick();
        assertFalse(prompt.isShowing());

        page.findViewById(R.id.login_user_agreement).performClick();
        Intent agreement = nextPage(page);
        // Both links open MyWebPageTwo, told apart by web_type: 2 for the user agreement link and
        // 1 for the private link.
        assertEquals(MyWebPageTwo.class.getName(), agreement.getComponent().getClassName());
        assertEquals(2, agreement.getIntExtra("web_type", 0));
        page.findViewById(R.id.login_user_private).performClick();
        assertEquals(1, nextPage(page).getIntExtra("web_type", 0));
    }

    @Test
    public void oneKeyLoginShowsTheNumberAndATapSignsANewUserInToRegistration() {
        ExternalSdk.insertSim("13912345678");
        LoginActivityNew page = openLoginPage();
        TextView button = page.findViewById(R.id.login_txt);
        until(() -> button.getText().toString().contains("一键登录"));
        // The number is masked down to its first three and last four digits, so 13912345678
        // becomes 139****5678.
        assertEquals("139****5678 一键登录", button.getText().toString());

        page.findViewById(R.id.loginByPhone).performClick();
        // Continuing in the agreement prompt goes on to the one-key auth page that ExternalSdk
        // opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.loginAgreeContinue).performClick();
        until(() -> ExternalSdk.getInstance().isAuthPageOpen());
        // tapLogin reports whether the open auth page took the tap; the sign-in then completes
        // asynchronously.
        assertTrue(ExternalSdk.getInstance().tapLogin());

        until(() -> page.isFinishing());
        // A number with no account creates a store user and goes to registration rather than home.
        assertEquals(RegisterPageStyle2.class.getName(), nextPage(page).getComponent().getClassName());
        Store.User user = backend.store.byPhone("13912345678");
        assertEquals(user.id, CacheData.INSTANCE.getMUserId());
        assertEquals(user.token, CacheData.INSTANCE.getMToken());
        // Sign-in also hands the store a 48-character lowercase hex anti-cheat token.
        assertTrue(user.lastAntiCheatToken.matches("[0-9a-f]{48}"));
    }

    @Test
    public void thePhoneLoginPageSignsANewNumberInToRegistrationWithTheCodeSentToIt() {
        LoginActivityNew page = openLoginPage();
        tick(page);
        page.findViewById(R.id.loginByPhone).performClick();
        LoginByPhoneActivity phonePage = Robolectric.buildActivity(LoginByPhoneActivity.class, nextPage(page)).setup().get();
        ((EditText) phonePage.findViewById(R.id.loginByPhoneNumber)).setText("13812345678");
        phonePage.findViewById(R.id.loginByPhoneGetCode).performClick();
        until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String sent = backend.store.loginCodes.get("13812345678");
        EditText code = phonePage.findViewById(R.id.loginByPhoneCode);
        // Picks a code that always differs from the one sent, so the wrong-code toast follows
        // whatever code the store generated.
        code.setText("000000".equals(sent) ? "111111" : "000000");
        phonePage.findViewById(R.id.loginByPhoneLogin).performClick();
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(sent);
        phonePage.findViewById(R.id.loginByPhoneLogin).performClick();
        until(phonePage::isFinishing);
        assertEquals(RegisterPageStyle2.class.getName(), shadowOf(phonePage).getNextStartedActivity().getComponent().getClassName());
        assertEquals(backend.store.byPhone("13812345678").id, CacheData.INSTANCE.getMUserId());
    }

    @Test
    public void aStoredYouthPasswordIsAskedFirstAndTheRightOneGoesOnToTheLogin() {
        // A stored youth-mode password makes the login page finish at once and open the close page
        // first.
        AppPrefs.INSTANCE.setYoungModelKey("1234");
        LoginActivityNew page = openLoginPage();
        assertTrue(page.isFinishing());
        YoungModeClosePage close = Robolectric.buildActivity(YoungModeClosePage.class, nextPage(page)).setup().get();
        // In the close page's content, child 0 is the password field and child 1 is the confirm
        // button.
        ViewGroup content = close.findViewById(R.id.settingSubContent);
        ((TextView) content.getChildAt(0)).setText("4321");
        content.getChildAt(1).performClick();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(close.isFinishing());
        ((TextView) content.getChildAt(0)).setText("1234");
        content.getChildAt(1).performClick();
        // The right password clears the stored key, which is why the reopened login page stays
        // open.
        assertEquals("", AppPrefs.INSTANCE.getYoungModelKey());
        Intent login = shadowOf(close).getNextStartedActivity();
        assertEquals(LoginActivityNew.class.getName(), login.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(LoginActivityNew.class, login).setup().get().isFinishing());
    }

    @Test
    public void theNetworkSwitchEntryOpensTheNetworkPage() {
        LoginActivityNew page = openLoginPage();
        assertEquals(View.VISIBLE, page.findViewById(R.id.loginChangeNetParentContainer).getVisibility());
        // The network switch entry is visible by default, and tapping it opens ChangeNetPage.
        page.findViewById(R.id.loginChangeNet).performClick();
        assertEquals(ChangeNetPage.class.getName(), nextPage(page).getComponent().getClassName());
    }

    /**
     * Seeds CacheData as a returning user, so the page shows the quick re-login panel instead of
     * the normal login layout, then taps quick login. It returns without waiting; callers wait for
     * the outcome they expect.
     */
    private LoginActivityNew openWithCachedUser(Store.User user, String cachedToken) {
        CacheData cache = CacheData.INSTANCE;
        cache.setMUserId(user.id);
        cache.setMToken(cachedToken);
        // The cached avatar is an image published on the test server.
        cache.setMAvatar(backend.store.publishImage("avatar", 0xFF8899));
        cache.setLoginVerifyState(5);
        LoginActivityNew page = openLoginPage();
        assertEquals(View.VISIBLE, page.findViewById(R.id.loginQuickParent).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.loginLogLl).getVisibility());
        tick(page);
        page.findViewById(R.id.loginQuickButton).performClick();
        return page;
    }

    @Test
    public void quickReLoginSignsTheCachedUserInToHome() {
        Store.User user = backend.store.addUser("小鹿", 1);
        LoginActivityNew page = openWithCachedUser(user, user.token);
        until(() -> page.isFinishing());
        assertEquals(MainActivity.class.getName(), nextPage(page).getComponent().getClassName());
        // On success the cached token is kept unchanged.
        assertEquals(user.token, CacheData.INSTANCE.getMToken());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStaleCachedTokenIsDroppedAndTheQuickLoginHidden() {
        Store.User user = backend.store.addUser("小鹿", 1);
        // The cached token "stale" is not the user's, so the login is refused: the cache is
        // emptied and the page falls back to the normal login layout.
        LoginActivityNew page = openWithCachedUser(user, "stale");
        until(() -> "".equals(CacheData.INSTANCE.getMToken()));
        assertEquals("登录信息已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.loginQuickParent).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.loginLogLl).getVisibility());
    }

    @Test
    public void aRefusedLoginShowsTheServersMessageAndStays() {
        Store.User user = backend.store.addUser("小鹿", 1);
        // A banned user's login is refused with the server's message, and the page neither
        // finishes nor starts another page.
        user.banned = true;
        LoginActivityNew page = openWithCachedUser(user, user.token);
        until(() -> "账号已被封禁".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        assertNull(nextPage(page));
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedOnTheLoginPage() {
        // Publishing a newer version makes the login page raise the update dialog. With force set
        // to 2, the later button stays visible.
        backend.store.latestVersion = "4.1.0";
        backend.store.latestVersionUrl = backend.server.baseUrl() + "files/app.apk";
        backend.store.latestVersionNotes = "新增语音房";
        backend.store.latestVersionForce = 2;
        openLoginPage();
        // The prompt appears only after the asynchronous version check, so the test waits for any
        // dialog to show.
        until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 4.1.0", ((TextView) prompt.findViewById(R.id.updateDialogTitle)).getText().toString());
        assertEquals("新增语音房", ((TextView) prompt.findViewById(R.id.updateDialogContent)).getText().toString());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.updateDialogLater).getVisibility());
    }
}
