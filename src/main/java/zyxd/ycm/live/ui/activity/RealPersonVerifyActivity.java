package zyxd.ycm.live.ui.activity;

import android.os.Bundle;

import app.media.VerifyPage;
import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * The 真人认证 step a login can lead to (LoginVerifyNavigator). "showSkip" offers to skip it.
 */
public class RealPersonVerifyActivity extends MyBaseActivity2 {
    public android.app.Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VerifyPage.show(this, "真人认证");
    }
}
