package zyxd.ycm.live.ui.activity;

import android.os.Bundle;

import com.ckujth.yu.R;

import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.utils.AppUtil;

/** The change-phone page (the new number's code and binding are not part of this build yet). */
public class ChangePhoneActivity extends MyBaseActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_activity_setting_sub);
        AppUtil.initBackView(this, "更换手机号", 0, false, null);
    }
}
