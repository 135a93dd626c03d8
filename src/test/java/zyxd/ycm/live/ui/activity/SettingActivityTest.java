/*
 * Robolectric tests of the settings page opened from the mine tab, together with the sub-pages it
 * starts. The first test goes through the version notice and about page, the account manager with
 * its masked phone and account-deletion link, and the verification centre. It then covers the
 * fate-angel switch, the young-mode password, beauty settings during a call and logout. The second
 * reads the protocol links that the home flow puts in CacheData, and the third binds a phone with
 * an SMS code kept in the store. Each sub-page is built from the intent the page it was started
 * from launched.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ckujth.yu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.media.AppConfig2;
import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.fragment.MineTab;
import zyxd.ycm.live.web.MyWebPage;

/** Settings from the mine tab: version check and about page, account manager, beauty in a call, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Returns the next intent the activity started, or null when none is queued.
     */
    private static Intent next(android.app.Activity page) {
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void aboutAccountBeautyAndLogout() {
        Store.User me = backend.store.addUser("海盐少年", 1);
        me.phone = "13812345678";
        backend.store.latestVersion = "4.1.0";
        SettingActivity page = MineTab.open(backend, me, "设置", SettingActivity.class).get();
        // The store reports 4.1.0 as the latest version, so the about row shows its update marker.
        until(() -> page.findViewById(R.id.aboutUsToast).getVisibility() == View.VISIBLE); // 4.1.0 is out
        page.findViewById(R.id.layout_about_app).performClick();
        Intent about = next(page);
        assertEquals(ActivityAboutApp.class.getName(), about.getComponent().getClassName());
        assertEquals("4.1.0", about.getStringExtra("title"));
        ActivityAboutApp aboutPage = Robolectric.buildActivity(ActivityAboutApp.class, about).setup().get();
        // The about page shows the installed version, which differs from the 4.1.0 passed in the
        // title extra.
        assertEquals("当前版本:4.0.3", ((TextView) ((android.view.ViewGroup) aboutPage.findViewById(R.id.settingSubContent)).getChildAt(0)).getText().toString());

        page.findViewById(R.id.bind_phone_ll).performClick();
        ActivityAccountManager account = Robolectric.buildActivity(ActivityAccountManager.class, next(page)).setup().get();
        TextView phone = account.findViewById(R.id.account_phone);
        // The phone is masked to its first three and last four digits; the account page waits for
        // both the phone and the reset link to arrive before continuing.
        until(() -> "138****5678".equals(phone.getText().toString())
                && !org.robolectric.util.ReflectionHelpers.<String>getField(account, "resetAccountUrl").isEmpty()); // both answers in
        account.findViewById(R.id.account_phone_ll).performClick();
        // With a phone already bound, the phone row opens the change page rather than the
        // verification centre.
        assertEquals(ActivityAccountChange.class.getName(), next(account).getComponent().getClassName());
        Intent[] opened = {null};
        // Taps are repeated until one starts a page, because the top-right button only opens the
        // link once it has loaded; the array holds the intent for use after the lambda.
        until(() -> { // 注销, once the page has its link (getHtmlUrl)
            account.findViewById(R.id.topViewRight).performClick();
            return (opened[0] = next(account)) != null;
        });
        Intent delete = opened[0];
        assertEquals(MyWebPage.class.getName(), delete.getComponent().getClassName());
        // The deletion page URL ends with the logout path and the signed-in user's id.
        assertTrue(delete.getStringExtra("myWebUrl").endsWith("/h5/logout.html?userId=" + me.id));

        page.findViewById(R.id.layout_verify).performClick();
        VerifyCentreActivity centre = Robolectric.buildActivity(VerifyCentreActivity.class, next(page)).setup().get();
        centre.findViewById(R.id.verifyCentreRealPerson).performClick();
        assertEquals("VerifyCentreActivity", next(centre).getStringExtra("fromActivity")); // the verification comes back to the centre
        page.findViewById(R.id.CommonUse).performClick(); // 常用设置: the fate-angel switch
        FateAngelSetActivity angel = Robolectric.buildActivity(FateAngelSetActivity.class, next(page)).setup().get();
        ((android.view.ViewGroup) angel.findViewById(R.id.settingSubContent)).getChildAt(0).performClick();
        // Tapping the first row turns the fate-angel switch on, so the session value is 1.
        assertEquals(1, app.media.UserSession.INSTANCE.getFateAngelSwitch());
        page.findViewById(R.id.youngModelLayout).performClick(); // 青少年模式: turned on with a password
        android.view.ViewGroup young = Robolectric.buildActivity(zyxd.ycm.live.page.YoungModelPage.class, next(page)).setup().get().findViewById(R.id.settingSubContent);
        ((TextView) young.getChildAt(0)).setText("1234");
        // The second row of the young-mode page saves the text in its first row as the password.
        young.getChildAt(1).performClick();
        assertEquals("1234", app.media.AppPrefs.INSTANCE.getYoungModelKey());
        page.findViewById(R.id.layout_private).performClick();
        assertEquals(ActivityPrivateSet.class.getName(), next(page).getComponent().getClassName());

        // The flag is reset right after the check so that the logout below does not run with it
        // still set.
        AppConfig2.isAdmin = true; // a call is going on
        page.findViewById(R.id.layout_beauty_set).performClick();
        assertEquals("正在通话中，请稍后重试", ShadowToast.getTextOfLatestToast());
        AppConfig2.isAdmin = false;

        page.findViewById(R.id.btn_login_out).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Logout goes through a confirm dialog; idling the main looper runs the work posted after
        // confirming, before the started page is read.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(LoginActivityNew.class.getName(), next(page).getComponent().getClassName());
        assertTrue(page.isFinishing());
        // Logging out resets the cached user id to zero.
        assertEquals(0L, CacheData.INSTANCE.getMUserId());
    }

    @Test
    public void thePersonalInformationListsOpenTheLinksTheServerGave() {
        Store.User me = backend.store.addUser("海盐少年", 1);
        // The home flow loads the protocol links into CacheData; the settings page is built only
        // after they are present.
        zyxd.ycm.live.ui.main.HomeFlow.openHome(me);
        until(() -> !CacheData.INSTANCE.getPersonalInfoOfProctolUrl().isEmpty());
        // No intent is needed, since the settings page reads the links from CacheData.
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        page.findViewById(R.id.infoSharingOfProctolLayout).performClick();
        assertTrue(next(page).getStringExtra("myWebUrl").contains("/proctol/infoSharing.html"));
        page.findViewById(R.id.personalInfoOfProctolLayout).performClick();
        assertTrue(next(page).getStringExtra("myWebUrl").contains("/proctol/personalInfo.html"));
    }

    @Test
    public void anUnboundPhoneIsBoundWithTheCodeSentToIt() {
        Store.User me = backend.store.addUser("海盐少年", 1);
        SettingActivity page = MineTab.open(backend, me, "设置", SettingActivity.class).get();
        page.findViewById(R.id.bind_phone_ll).performClick();
        ActivityAccountManager account = Robolectric.buildActivity(ActivityAccountManager.class, next(page)).setup().get();
        // With no phone bound, the account page shows the unbound label, and the phone row leads
        // to the verification centre.
        until(() -> "未绑定".equals(((TextView) account.findViewById(R.id.account_phone)).getText().toString()));
        account.findViewById(R.id.account_phone_ll).performClick();
        VerifyCentreActivity centre = Robolectric.buildActivity(VerifyCentreActivity.class, next(account)).setup().get();
        centre.findViewById(R.id.verifyCentrePhone).performClick();
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class, next(centre)).setup().get();
        android.widget.EditText phone = change.findViewById(R.id.changePhoneNumber);
        // A seven-digit number is refused before any code is sent.
        phone.setText("1381234");
        change.findViewById(R.id.changePhoneGetCode).performClick();
        until(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        phone.setText("13812345678");
        change.findViewById(R.id.changePhoneGetCode).performClick();
        until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())); // the code is sent, and its toast shown
        ((android.widget.EditText) change.findViewById(R.id.changePhoneCode)).setText("000000".equals(me.phoneCodes.get("13812345678")) ? "111111" : "000000");
        change.findViewById(R.id.changePhoneSure).performClick();
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((android.widget.EditText) change.findViewById(R.id.changePhoneCode)).setText(me.phoneCodes.get("13812345678"));
        change.findViewById(R.id.changePhoneSure).performClick();
        until(change::isFinishing);
        assertEquals("13812345678", me.phone);
        page.findViewById(R.id.bind_phone_ll).performClick();
        ActivityAccountManager again = Robolectric.buildActivity(ActivityAccountManager.class, next(page)).setup().get();
        // A new account page started from settings now shows the masked bound number.
        until(() -> "138****5678".equals(((TextView) again.findViewById(R.id.account_phone)).getText().toString()));
    }
}
