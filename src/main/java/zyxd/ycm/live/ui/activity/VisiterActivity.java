package zyxd.ycm.live.ui.activity;

import android.os.Bundle;

import com.ckujth.yu.R;

import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.utils.AppUtil;

/** The who-saw-me page, opened from the messages tab's header: its title bar. */
public class VisiterActivity extends MyBaseActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_titled_page);
        AppUtil.initBackView(this, "谁看过我", 0, false, null);
    }
}
