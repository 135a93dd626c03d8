/*
 * Builds a one-switch settings screen in code. The switch is added to the shared sub-settings
 * layout, reads the fate-angel flag from UserSession and writes it back.
 */
package zyxd.ycm.live.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.ckujth.yu.R;

import app.media.UserSession;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.utils.AppUtil;

/**
 * Settings of the fate-angel (matchmaking) service, opened for a result from the web page: its
 * switch is UserSession.FateAngelSwitch (1 on, 0 off).
 */
public class FateAngelSetActivity extends MyBaseActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_activity_setting_sub);
        AppUtil.initBackView(this, "常用设置", 0, false, null);
        Switch angel = new Switch(this);
        angel.setText("交友天使");
        // This runs before the listener is attached, so showing the stored state neither writes
        // the flag nor sets a result; only a stored 1 shows as on.
        angel.setChecked(UserSession.INSTANCE.getFateAngelSwitch() == 1);
        angel.setOnCheckedChangeListener((v, on) -> {
            UserSession.INSTANCE.setFateAngelSwitch(on ? 1 : 0);
            // RESULT_OK is set on every toggle, so the caller sees a change even if the user
            // switches back to the starting state.
            setResult(RESULT_OK);
        });
        ((LinearLayout) findViewById(R.id.settingSubContent)).addView(angel);
    }
}
