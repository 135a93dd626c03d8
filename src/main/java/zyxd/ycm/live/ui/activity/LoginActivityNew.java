package zyxd.ycm.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import app.login.LoginPageManager;
import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * Login page. LoginPageManager picks the layout of the UI flavour first, then binds its parts:
 * the agreement box and links, phone and one-key login, WeChat login, quick re-login of the cached
 * user, the service link; then the one-key number is pre-fetched and the version checked. Opened
 * from a notification (the intent carries extras) by a signed-in user, it goes on to home.
 */
public class LoginActivityNew extends MyBaseActivity2 {
    private LoginPageManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = new LoginPageManager(this);
        manager.setLoginLayout();
        manager.initPageState();
        manager.initAgreeCheck();
        manager.initPhoneLogin();
        manager.initWechatLogin();
        manager.initQuickLogin();
        manager.bindUserAgreementLink();
        manager.bindPrivacyLink();
        manager.initLinkService(this);
        manager.setChangeNetVisible(this, false);
        if (manager.checkYoungModel()) {
            finish(); // the youth-mode close page opens the login page again once it is off
            return;
        }
        if (manager.handleRegisterStatus() != 0) {
            return;
        }
        manager.requestPreNumber();
        manager.checkVersionUpdate();
        if (getIntent().getExtras() != null) {
            manager.handleLoginIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        manager.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        manager.onLoginPageDestroyed();
        super.onDestroy();
    }
}
