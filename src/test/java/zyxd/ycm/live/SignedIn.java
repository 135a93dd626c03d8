package zyxd.ycm.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.openLoginPage;
import static zyxd.ycm.live.LoginFlow.until;

import android.content.Intent;

import com.ckujth.yu.R;

import server.Store;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.LoginActivityNew;
import zyxd.ycm.live.ui.main.MainActivity;

/** Signs a registered user in the way the login page's quick re-login does, up to the home page. */
public final class SignedIn {
    private SignedIn() {
    }

    public static void as(Backend backend, Store.User user) {
        assertEquals(MainActivity.class.getName(), next(backend, user).getComponent().getClassName());
    }

    /** Signs user in as {@link #as} does; answers the page the login leads to (by the user's status). */
    public static Intent next(Backend backend, Store.User user) {
        CacheData.INSTANCE.setMUserId(user.id);
        CacheData.INSTANCE.setMToken(user.token);
        CacheData.INSTANCE.setMAvatar(backend.store.publishImage("avatar", 0xFF8899));
        CacheData.INSTANCE.setLoginVerifyState(5);
        LoginActivityNew page = openLoginPage();
        page.findViewById(R.id.loginAgreeCheckClick).performClick();
        page.findViewById(R.id.loginQuickButton).performClick();
        until(page::isFinishing);
        return shadowOf(page).getNextStartedActivity();
    }
}
