package zyxd.ycm.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ckujth.yu.R;

import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.utils.AppUtil;

/**
 * Verification centre: real-person verification. Its starters name themselves in "fromActivity";
 * the verification returns there when it is done (here when none is named).
 */
public class VerifyCentreActivity extends MyBaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_activity_verify_centre);
        AppUtil.initBackView(this, "认证中心", 0, false, null);
        String from = getIntent().getStringExtra("fromActivity");
        findViewById(R.id.verifyCentreRealPerson).setOnClickListener(v -> startActivity(
                new Intent(this, RealPersonVerifySubmitActivity.class)
                        .putExtra("fromActivity", TextUtils.isEmpty(from) ? "VerifyCentreActivity" : from)
                        .putExtra("verifyPhotoPathLocal", "")));
    }
}
