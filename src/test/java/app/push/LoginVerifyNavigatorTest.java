/*
 * Checks that the login status returned for a user decides which verification page opens after
 * sign-in, and that each page's go button starts the page for the next step. signInTo builds the
 * step page from the exact intent that sign-in produced, and go clicks the button and returns
 * whatever was started.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.app.Activity;
import android.content.Intent;

import com.ckujth.yu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.SignedIn;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.ActivityPhoneVerify;
import zyxd.ycm.live.ui.activity.ChangePhoneActivity;
import zyxd.ycm.live.ui.activity.RealNameVerifyActivity;
import zyxd.ycm.live.ui.activity.RealPersonVerifyActivity;
import zyxd.ycm.live.ui.activity.RealPersonVerifySubmitActivity;
import zyxd.ycm.live.ui.activity.VerifyCentreActivity;
import zyxd.ycm.live.ui.activity.VideoSureActivity;
import zyxd.ycm.live.web.MyRealPersonVerifyWebView;

/** A login whose status names a verification step opens that step's page; its 去认证 leads to the page doing the step. */
@RunWith(RobolectricTestRunner.class)
public class LoginVerifyNavigatorTest {
    @Rule
    public Backend backend = new Backend();

    /** Signs a user with the login status in; answers the step page it opens. */
    private <T extends Activity> T signInTo(int status, Class<T> step) {
        Store.User user = backend.store.addUser("小鹿", 0);
        // The status is set on the stored user before SignedIn.next runs, so the login answer
        // carries it; the tests below expect 15, 1, 2 and 3 each to open one step page.
        user.status = status;
        Intent next = SignedIn.next(backend, user);
        assertEquals(step.getName(), next.getComponent().getClassName());
        // Building the activity from sign-in's own intent keeps any extras that intent carries for
        // the step page.
        return Robolectric.buildActivity(step, next).setup().get();
    }

    private static Intent go(Activity step) {
        step.findViewById(R.id.verifyStepGo).performClick();
        // This returns null if the click started nothing, and the callers' getComponent would then
        // throw.
        return shadowOf(step).getNextStartedActivity();
    }

    @Test
    public void realPersonLeadsToTheCheck() {
        Intent check = go(signInTo(15, RealPersonVerifyActivity.class));
        assertEquals(RealPersonVerifySubmitActivity.class.getName(), check.getComponent().getClassName());
        Robolectric.buildActivity(RealPersonVerifySubmitActivity.class, check).setup(); // its starter's extras are there
    }

    @Test
    public void phoneLeadsToTheBinding() {
        assertEquals(ChangePhoneActivity.class.getName(), go(signInTo(1, ActivityPhoneVerify.class)).getComponent().getClassName());
    }

    @Test
    public void realNameLeadsToTheWebPage() {
        RealNameVerifyActivity step = signInTo(2, RealNameVerifyActivity.class);
        // The auth URL is cached in the background, and it must be there before the click because
        // the web intent carries it as myWebUrl.
        until(() -> !CacheData.INSTANCE.getAuthUrl().isEmpty());
        Intent web = go(step);
        assertEquals(MyRealPersonVerifyWebView.class.getName(), web.getComponent().getClassName());
        assertEquals(CacheData.INSTANCE.getAuthUrl(), web.getStringExtra("myWebUrl"));
    }

    @Test
    public void videoLeadsToTheVerificationCentre() {
        assertEquals(VerifyCentreActivity.class.getName(), go(signInTo(3, VideoSureActivity.class)).getComponent().getClassName());
    }
}
