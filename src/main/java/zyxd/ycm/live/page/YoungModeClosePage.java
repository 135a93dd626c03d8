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
 * Asks for the youth-mode password to turn youth mode off: the right one clears it and opens the
 * login page again, which then goes on as without one; a wrong one is refused.
 */
public class YoungModeClosePage extends MyBaseActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_activity_setting_sub);
        AppUtil.initBackView(this, "关闭青少年模式", 0, false, null);
        LinearLayout content = findViewById(R.id.settingSubContent);
        EditText password = new EditText(this);
        password.setHint("请输入密码");
        password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        content.addView(password);
        Button close = new Button(this);
        close.setText("关闭青少年模式");
        close.setOnClickListener(v -> {
            if (!TextUtils.equals(password.getText(), AppPrefs.INSTANCE.getYoungModelKey())) {
                AppUtil.showToast("密码错误");
                return;
            }
            AppPrefs.INSTANCE.setYoungModelKey("");
            AppUtil.startLoginActivity(this, null, true, 0);
        });
        content.addView(close);
    }
}
