package zyxd.ycm.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import app.media.VerifyPage;
import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * The 视频认证 step a login can lead to (LoginVerifyNavigator): 去认证 opens the verification centre, as the
 * income page's certerVideo and the reward task do. "showSkip" offers to skip it.
 */
public class VideoSureActivity extends MyBaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VerifyPage.show(this, "视频认证", v -> startActivity(new Intent(this, VerifyCentreActivity.class)));
    }
}
