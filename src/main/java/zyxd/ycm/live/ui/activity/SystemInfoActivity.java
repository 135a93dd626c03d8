package zyxd.ycm.live.ui.activity;

import android.os.Bundle;

import com.ckujth.yu.R;

import app.login.SystemSecretaryManager;
import app.login.SystemSecretaryView;
import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * The system secretary page (MFGT.gotoSystemNoticeActivity): the secretary's messages, all marked
 * read when the page opens.
 */
public class SystemInfoActivity extends MyBaseActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_system_info_layout);
        SystemSecretaryView.getInstance().initTitleBar(this);
        SystemSecretaryManager.getInstance().markAllRead();
        SystemSecretaryView.getInstance().showMessages(this);
    }
}
