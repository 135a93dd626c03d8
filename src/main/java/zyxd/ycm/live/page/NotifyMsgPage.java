/*
 * Builds a single Switch at runtime into the shared settings layout. Its state is read from
 * AppPrefs and written back on every toggle, so there is no save step.
 */
package zyxd.ycm.live.page;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.ckujth.yu.R;

import app.media.AppPrefs;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.utils.AppUtil;

/** Notices and messages: whether a new message plays the message tone. */
public class NotifyMsgPage extends MyBaseActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_activity_setting_sub);
        AppUtil.initBackView(this, "通知与消息", 0, false, null);
        Switch notify = new Switch(this);
        notify.setText("新消息提醒");
        // The state is set before the listener is attached, so the initial value does not trigger
        // a write.
        notify.setChecked(AppPrefs.INSTANCE.isOpenMsgNotify());
        notify.setOnCheckedChangeListener((v, on) -> AppPrefs.INSTANCE.setOpenMsgNotify(on));
        ((LinearLayout) findViewById(R.id.settingSubContent)).addView(notify);
    }
}
