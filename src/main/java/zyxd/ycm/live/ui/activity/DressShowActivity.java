package zyxd.ycm.live.ui.activity;

import android.os.Bundle;

import com.ckujth.yu.R;

import app.login.DressShowHelper;
import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * The dress-up page "我的装扮" (MFGT.gotoDressShowActivity): my chat bubbles and avatar frames,
 * the one in use marked, the others worn with a tap.
 */
public class DressShowActivity extends MyBaseActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_dress_show_layout);
        DressShowHelper helper = DressShowHelper.getInstance();
        helper.initBackButton(this);
        helper.bindMessageTab(this);
        helper.bindIconTab(this);
        helper.loadDressData(this);
    }
}
