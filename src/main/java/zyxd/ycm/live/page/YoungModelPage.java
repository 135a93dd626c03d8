/*
 * Builds its screen with showPasswordForm and stores the entered password as the youth-mode key.
 * That key is what YoungModeClosePage compares against, and clearing it turns the mode off.
 */
package zyxd.ycm.live.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.callback.CallbackString;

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
        showPasswordForm(this, "青少年模式", "请设置密码", "开启青少年模式", key -> {
            // An empty password is refused so that the stored key is never empty.
            if (TextUtils.isEmpty(key)) {
                AppUtil.showToast("请设置密码");
                return;
            }
            // This key is the one YoungModeClosePage compares against to turn the mode off.
            AppPrefs.INSTANCE.setYoungModelKey(key);
            AppUtil.showToast("青少年模式已开启");
            finish();
        });
    }

    /** Both youth-mode pages: the title, a password field and a button that answers what was typed. */
    static void showPasswordForm(Activity page, String title, String hint, String button, CallbackString onTap) {
        // This replaces the caller's content view and adds views into settingSubContent, so each
        // page's own setContentView is not needed.
        page.setContentView(R.layout.comnearby_activity_setting_sub);
        AppUtil.initBackView(page, title, 0, false, null);
        LinearLayout content = page.findViewById(R.id.settingSubContent);
        EditText password = new EditText(page);
        password.setHint(hint);
        // Only digits are accepted, and the field masks them as a password.
        password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        content.addView(password);
        Button tap = new Button(page);
        tap.setText(button);
        // The text is read when the button is tapped, not when the form is built.
        tap.setOnClickListener(v -> onTap.onBack(password.getText().toString()));
        content.addView(tap);
    }
}
