package zyxd.ycm.live.ui.activity;

import android.os.Bundle;

import com.ckujth.yu.R;

import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * Login with a phone number and an SMS code (opened from the login page's phone button).
 */
public class LoginByPhoneActivity extends MyBaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_login_by_phone_layout);
        findViewById(R.id.loginByPhoneBack).setOnClickListener(v -> finish());
    }
}
