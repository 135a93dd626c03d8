package zyxd.ycm.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import app.media.VerifyPage;
import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * The 真人认证 step a login can lead to (LoginVerifyNavigator), also opened by the call check (RealPersonDialog) and
 * the messages tab's banner: 去认证 opens the check (RealPersonVerifySubmitActivity) as the verification centre
 * does, passing on the starter's "fromActivity". "showSkip" offers to skip it.
 */
public class RealPersonVerifyActivity extends MyBaseActivity2 {
    public android.app.Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String from = getIntent().getStringExtra("fromActivity");
        VerifyPage.show(this, "真人认证", v -> startActivity(new Intent(this, RealPersonVerifySubmitActivity.class)
                .putExtra("fromActivity", from == null ? "" : from).putExtra("verifyPhotoPathLocal", "")));
    }
}
