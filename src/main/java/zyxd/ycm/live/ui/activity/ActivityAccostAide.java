package zyxd.ycm.live.ui.activity;

import android.os.Bundle;

import com.ckujth.yu.R;

import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.utils.AppUtil;

/** The accost aide page (a woman's greeters and online notices), opened from the messages tab's header and its online-notify entry: its title bar. */
public class ActivityAccostAide extends MyBaseActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_titled_page);
        AppUtil.initBackView(this, "搭讪助手", 0, false, null);
    }
}
