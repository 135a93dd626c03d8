package zyxd.ycm.live.page;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ckujth.yu.R;

import app.media.AppPrefs;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.utils.AppUtil;

/**
 * Turns youth mode on: the password set here is what YoungModeClosePage asks for to turn it off.
 */
public class YoungModelPage extends MyBaseActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_activity_setting_sub);
        AppUtil.initBackView(this, "青少年模式", 0, false, null);
        LinearLayout content = findViewById(R.id.settingSubContent);
        EditText password = new EditText(this);
        password.setHint("请设置密码");
        password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        content.addView(password);
        Button open = new Button(this);
        open.setText("开启青少年模式");
        open.setOnClickListener(v -> {
            String key = password.getText().toString();
            if (TextUtils.isEmpty(key)) {
                AppUtil.showToast("请设置密码");
                return;
            }
            AppPrefs.INSTANCE.setYoungModelKey(key);
            AppUtil.showToast("青少年模式已开启");
            finish();
        });
        content.addView(open);
    }
}
