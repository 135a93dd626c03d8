/*
 * Shows the shared setting-sub layout with a back bar titled "隐私设置" and adds nothing to its
 * content container.
 */
package zyxd.ycm.live.ui.activity;

import android.os.Bundle;

import com.ckujth.yu.R;

import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.utils.AppUtil;

/** The privacy settings page. */
public class ActivityPrivateSet extends MyBaseActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_activity_setting_sub);
        AppUtil.initBackView(this, "隐私设置", 0, false, null);
    }
}
