package zyxd.ycm.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import app.media.VerifyPage;
import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * The 绑定手机号 step a login can lead to (LoginVerifyNavigator): 去认证 binds the phone (ChangePhoneActivity).
 * "showSkip" offers to skip it.
 */
public class ActivityPhoneVerify extends MyBaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VerifyPage.show(this, "绑定手机号", v -> startActivity(new Intent(this, ChangePhoneActivity.class)));
    }
}
