/*
 * Drives the splash screen under Robolectric, with the Backend rule answering its config request.
 * On a first launch the agreement dialog appears, and its two linked titles open web pages.
 * Agreeing stores the choice, starts UMeng and goes to login, or to the ad page when a cached ad
 * has not expired. Declining finishes the splash without starting anything, and once the agreement
 * is stored, later launches skip the dialog. Every test starts through launch, which drains the
 * main looper so that posted work has run before anything is asserted.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.media.AppPrefs;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.web.MyWebPage;

/** The app's start: the agreement dialog on the first launch, then the next page. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /** The splash asks the server for its config. */
    @Rule
    public Backend backend = new Backend();

    /**
     * setup() takes the activity through create, start and resume. Idling the main looper then
     * runs tasks the splash posted, such as showing the dialog or starting the next page, so the
     * assertions can see their effects.
     */
    private SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /**
     * Takes the latest dialog Robolectric recorded and fails unless it exists and is showing, so
     * callers always act on a visible dialog.
     */
    private static Dialog agreementDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstLaunchShowsAgreementWithItsLinks() {
        SplashActivity splash = launch();
        Dialog dialog = agreementDialog();
        TextView content = dialog.findViewById(R.id.loginAgreementContent);
        assertTrue(content.getText().toString().contains("《用户服务协议》和《隐私政策》"));
        assertEquals("同意并继续", ((TextView) dialog.findViewById(R.id.loginAgreementConfirm)).getText().toString());
        assertEquals("不使用并退出", ((TextView) dialog.findViewById(R.id.loginAgreementCancel)).getText().toString());

        // indexOf gives the first character of each title. A one-character span query there
        // returns the ClickableSpan covering that title, and [0] throws if no span covers it.
        Spanned text = (Spanned) content.getText();
        int agreement = text.toString().indexOf("《用户服务协议》");
        int privacy = text.toString().indexOf("《隐私政策》");
        text.getSpans(agreement, agreement + 1, ClickableSpan.class)[0].onClick(content);
        // getNextStartedActivity removes the intent it returns, so the read after the second click
        // sees only the privacy page's intent.
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(MyWebPage.class.getName(), page.getComponent().getClassName());
        assertEquals("用户服务协议", page.getStringExtra("myWebTitle"));
        text.getSpans(privacy, privacy + 1, ClickableSpan.class)[0].onClick(content);
        page = shadowOf(splash).getNextStartedActivity();
        assertEquals("隐私政策", page.getStringExtra("myWebTitle"));
        assertTrue(page.getStringExtra("myWebUrl").endsWith("commonProctol.html"));
    }

    @Test
    public void agreeStoresTheChoiceStartsTheSdksAndOpensLogin() {
        // Clearing the static flag first lets the next check prove the SDK is not started before
        // consent, whatever an earlier test left in it.
        UMConfigure.isInit = false;
        SplashActivity splash = launch();
        assertFalse(UMConfigure.isInit);
        agreementDialog().findViewById(R.id.loginAgreementConfirm).performClick();
        // Runs the work posted by the confirm click, such as SDK start and navigation, before the
        // stored choice and the next page are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppPrefs.INSTANCE.isShowStartAgreement());
        assertTrue(UMConfigure.isInit);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivityNew.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreeWithACachedAdOpensTheAdPage() {
        // The expiration is stored as a millisecond string. Now plus 60_000 ms puts it one minute
        // ahead, so the cached ad still counts as valid.
        AppPrefs.INSTANCE.setSplashUrl("http://127.0.0.1/ad.jpg");
        CacheData.INSTANCE.setAdvertiseExpirationTime(String.valueOf(System.currentTimeMillis() + 60_000));
        SplashActivity splash = launch();
        agreementDialog().findViewById(R.id.loginAgreementConfirm).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AdvertiseActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anExpiredAdIsSkipped() {
        // With the agreement already stored, no dialog appears. The ad's expiration one minute in
        // the past sends the splash to login instead.
        AppPrefs.INSTANCE.setShowStartAgreement(true);
        AppPrefs.INSTANCE.setSplashUrl("http://127.0.0.1/ad.jpg");
        CacheData.INSTANCE.setAdvertiseExpirationTime(String.valueOf(System.currentTimeMillis() - 60_000));
        SplashActivity splash = launch();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivityNew.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void disagreeClosesTheSplashAndOpensNothing() {
        SplashActivity splash = launch();
        agreementDialog().findViewById(R.id.loginAgreementCancel).performClick();

        // Cancelling leaves the agreement flag false, so the dialog would come back on the next
        // launch.
        assertFalse(AppPrefs.INSTANCE.isShowStartAgreement());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aLaterLaunchGoesStraightToTheNextPage() {
        AppPrefs.INSTANCE.setShowStartAgreement(true);
        SplashActivity splash = launch();

        // No dialog was recorded at all, not merely a hidden one.
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivityNew.class.getName(), next.getComponent().getClassName());
    }
}
