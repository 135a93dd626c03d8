package zyxd.ycm.live.ui.activity;

import android.os.Bundle;

import com.ckujth.yu.R;

import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.utils.AppUtil;

/** The beauty settings page (the beauty engine is the TRTC stand-in's, which draws no video). */
public class ActivityBeautyMan extends MyBaseActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_activity_setting_sub);
        AppUtil.initBackView(this, "美颜设置", 0, false, null);
    }
}
