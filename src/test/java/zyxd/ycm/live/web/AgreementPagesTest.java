/*
 * Follows the agreement and privacy links from the splash dialog and the login page, and the
 * customer-service link, into the web pages they start. Each test clicks a link and takes the
 * intent the Robolectric shadow recorded. It builds the target page from that intent with open.
 * title reads the top bar text, and loadedUrl asks the page's WebView shadow for its last load.
 */
package zyxd.ycm.live.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.webViewOf;
import static zyxd.ycm.live.LoginFlow.openLoginPage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ckujth.yu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import zyxd.ycm.live.Backend;
import zyxd.ycm.live.ui.activity.LoginActivityNew;
import zyxd.ycm.live.ui.activity.SplashActivity;

/** The agreement, privacy and customer-service pages, opened from the links of the start. */
@RunWith(RobolectricTestRunner.class)
public class AgreementPagesTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Builds and resumes the page from the recorded intent, then runs the main looper so that work
     * the page posted during creation has happened before the assertions.
     */
    private static <T extends Activity> T open(Class<T> page, Intent intent) {
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }


    /**
     * webViewOf finds the WebView in the page's view tree; its shadow reports the last URL the
     * page asked it to load.
     */
    private static String loadedUrl(Activity page) {
        return shadowOf(webViewOf(page.getWindow().getDecorView())).getLastLoadedUrl();
    }

    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.topViewTitle)).getText().toString();
    }

    @Test
    public void theSplashLinksOpenTheAgreementAndThePrivacyPages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling the main looper lets the splash show its agreement dialog, which is then the
        // latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.loginAgreementContent);
        Spanned text = (Spanned) content.getText();
        String[][] links = {{"《用户服务协议》", "用户服务协议"}, {"《隐私政策》", "隐私政策"}};
        for (String[] link : links) {
            // Each link text is found in the dialog's spanned text, and the ClickableSpan at its
            // first character is clicked as a tap would do.
            int at = text.toString().indexOf(link[0]);
            text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(content);
            Intent intent = shadowOf(splash).getNextStartedActivity();
            MyWebPage page = open(MyWebPage.class, intent);

            assertEquals(link[1], title(page));
            // startsWith rather than equals: the loaded URL need only begin with the myWebUrl
            // extra the page was given.
            assertTrue(loadedUrl(page).startsWith(intent.getStringExtra("myWebUrl")));
        }
    }

    @Test
    public void theLoginLinksOpenTheirPagesAndBackClosesThem() {
        LoginActivityNew login = openLoginPage();
        // The user-agreement and privacy links both start MyWebPageTwo; the title and the URL tell
        // them apart.
        login.findViewById(R.id.login_user_agreement).performClick();
        MyWebPageTwo agreement = open(MyWebPageTwo.class, shadowOf(login).getNextStartedActivity());
        assertEquals("用户服务协议", title(agreement));
        assertTrue(loadedUrl(agreement).contains("example-user-service.html"));
        agreement.findViewById(R.id.topViewBack).performClick();
        // The back button in the top bar finishes the page.
        assertTrue(agreement.isFinishing());

        login.findViewById(R.id.login_user_private).performClick();
        MyWebPageTwo privacy = open(MyWebPageTwo.class, shadowOf(login).getNextStartedActivity());
        assertEquals("隐私政策", title(privacy));
        assertTrue(loadedUrl(privacy).contains("commonProctol.html"));
    }

    @Test
    public void theCustomerServiceLinkOpensTheServicePage() {
        LoginActivityNew login = openLoginPage();
        login.findViewById(R.id.linkServiceTv).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        CustomerWeb page = open(CustomerWeb.class, intent);

        String url = intent.getStringExtra("myWebUrl");
        // The service URL carries the user's id as a uid query parameter, and the page loads it
        // unchanged.
        assertTrue(url.contains("kefuapi") && url.contains("&uid="));
        assertEquals(url, loadedUrl(page));
    }
}
