package zyxd.ycm.live.page;

import android.os.Bundle;
import android.text.TextUtils;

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
        YoungModelPage.showPasswordForm(this, "关闭青少年模式", "请输入密码", "关闭青少年模式", key -> {
            if (!TextUtils.equals(key, AppPrefs.INSTANCE.getYoungModelKey())) {
                AppUtil.showToast("密码错误");
                return;
            }
            AppPrefs.INSTANCE.setYoungModelKey("");
            AppUtil.startLoginActivity(this, null, true, 0);
        });
    }
}
