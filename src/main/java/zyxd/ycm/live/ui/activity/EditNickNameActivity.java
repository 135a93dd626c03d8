/*
 * Edits the user's nickname, seeded from the "editNickName" intent extra. A text watcher keeps the
 * current text in newSign, updates the "n/10" counter, and styles the save button as active only
 * when the text is non-empty and differs from the starting value. Save writes a changed value to
 * CacheData, sends it as field "b" through ChatConfig, and then closes the page.
 */
package zyxd.ycm.live.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ckujth.yu.R;

import app.push.ChatConfig;

import zyxd.ycm.live.data.CacheData;
import app.media.AppUtils;

import zyxd.ycm.live.base.MyBaseActivity;
import zyxd.ycm.live.utils.AppUtil;

public class EditNickNameActivity extends MyBaseActivity {
    /**
     * Starting value from the intent; null or empty means there was none.
     */
    private String sign;
    /**
     * Current text, kept up to date by the watcher and seeded with sign so that an untouched field
     * counts as unchanged.
     */
    private String newSign;

    /**
     * Clears both values before finishing.
     */
    private void back() {
        sign = null;
        newSign = null;
        this.finish();
    }

    private void initContentView() {
        RelativeLayout back = findViewById(R.id.editBack);
        back.setOnClickListener(v -> back());
        RelativeLayout save = findViewById(R.id.editSave);
        // With no starting value, a non-empty new value is saved and an empty one just closes.
        // With a starting value, an unchanged one closes and a cleared one shows a toast and keeps
        // the page open; anything else is saved. For example, "Amy" changed to "Ann" is saved,
        // while "Amy" changed to "" is blocked.
        save.setOnClickListener(v -> {
            if (TextUtils.isEmpty(sign)) { //没有签名或清除了签名
                if (!TextUtils.isEmpty(newSign)) { //做了更改
                    CacheData.INSTANCE.setMNick(newSign);
                    ChatConfig.getInstance().updateUserInfo(EditNickNameActivity.this, "b", newSign, -1);
                }
                back();
            } else { //已经输入了签名
                if (!sign.equals(newSign)) {
                    if (TextUtils.isEmpty(newSign)) {
                        AppUtil.showToast("请填写昵称");
                        return;
                    }
                    CacheData.INSTANCE.setMNick(newSign);
                    ChatConfig.getInstance().updateUserInfo(EditNickNameActivity.this, "b", newSign, -1);
                }
                back();
            }
        });
        TextView count = findViewById(R.id.editSignCount);
        TextView saveTv = findViewById(R.id.editSaveTv);
        EditText signTv = findViewById(R.id.editSignEdit);
        // Prefills the field and the counter; with no starting value the counter keeps its layout
        // text until the first edit.
        if (!TextUtils.isEmpty(sign)) {
            signTv.setText(sign);
            newSign = sign;
            count.setText(sign.length() + "/10");
        }
        signTv.addTextChangedListener(getTextChangeListener(signTv, count, save, saveTv));
        ImageView clear = findViewById(R.id.editSignClear);
        // Setting empty text fires the watcher, which empties newSign, shows "0/10" and greys the
        // save button.
        clear.setOnClickListener(v -> {
            signTv.setText("");
            signTv.setHint("在此写下您的昵称～");
        });
    }

    private void initTopView() {
        AppUtils.initStatusBar(EditNickNameActivity.this);
        LinearLayout topStatusBar = findViewById(R.id.topStatuesBar);
        LinearLayout.LayoutParams topStatusBarParams = (LinearLayout.LayoutParams) topStatusBar.getLayoutParams();
        topStatusBarParams.height = AppUtils.getStatusBarHeight(EditNickNameActivity.this);
        topStatusBar.setLayoutParams(topStatusBarParams);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_edit_nick_name_view);
        sign = getIntent().getStringExtra("editNickName");
        initTopView();
        initContentView();
    }

    private TextWatcher getTextChangeListener(EditText signTv, TextView countTv, RelativeLayout save, TextView saveTv) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                countTv.setText(count + "/" + 10);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                countTv.setText(count + "/" + 10);
            }

            @Override
            public void afterTextChanged(Editable s) {
                newSign = AppUtil.getEditText(signTv);
                if (TextUtils.isEmpty(newSign)) {
                    countTv.setText(0 + "/" + 10);
                    saveTv.setTextColor(Color.parseColor("#999999"));
                    save.setBackgroundResource(R.drawable.comnearby_ui1_radius40_d6d6d6_bg);
                } else {
                    countTv.setText(newSign.length() + "/" + 10);
                    //判断内容是否和原签名相同
                    if (!newSign.equals(sign)) { //和原签名不同
                        saveTv.setTextColor(Color.parseColor("#FFFFFF"));
                        save.setBackgroundResource(R.drawable.comnearby_login_button_bg_phone);
                    } else { //和原签名相同
                        saveTv.setTextColor(Color.parseColor("#999999"));
                        save.setBackgroundResource(R.drawable.comnearby_ui1_radius40_d6d6d6_bg);

                    }
                }
            }
        };
    }
}
