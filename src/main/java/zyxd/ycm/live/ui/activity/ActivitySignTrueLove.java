/*
 * Lets the user edit a text declaration passed in as the "editSign" intent extra and save it to
 * the profile. onCreate stores the original text in sign, sizes the status-bar spacer, then wires
 * the views. The text watcher keeps newSign, the length counter and the save-button style in step
 * with the field. The save handler compares newSign with sign to decide whether to call
 * ChatConfig.updateUserInfo, and every exit path goes through back(), which drops both strings and
 * finishes the page.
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
import com.jaltavel.baselibrary.event.TLCFUpdatePersonalEve;

import app.push.ChatConfig;

import app.media.AppConfig2;
import app.media.AppUtils;
import app.media.DebugLog;

import org.greenrobot.eventbus.EventBus;

import zyxd.ycm.live.base.MyBaseActivity;
import zyxd.ycm.live.utils.AppUtil;

public class ActivitySignTrueLove extends MyBaseActivity{

    /**
     * sign holds the text the page opened with, or null when the extra is absent; newSign stays
     * null until the field's text first changes, then mirrors the field.
     */
    private String sign, newSign;

    private String TAG = "真爱宣言编辑";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_sign_true_love_view);
        sign = getIntent().getStringExtra("editSign");
        initTopView();
        initContentView();
    }
    /**
     * Clears both strings before finishing, so nothing from this edit stays on the instance.
     */
    private void back() {
        sign = null;
        newSign = null;
        finish();
    }

    private void initContentView() {
        RelativeLayout leftBt = findViewById(R.id.editBack);
        leftBt.setOnClickListener(v -> back());

        RelativeLayout saveBt = findViewById(R.id.editSave);
        saveBt.setOnClickListener(v -> {
            // Set before either branch, so it is set even when nothing is sent.
            AppConfig2.isSilentMode = true;
            // With no original text, any non-empty edit is sent; an untouched or empty field sends
            // nothing. No update event is posted in this branch.
            if (TextUtils.isEmpty(sign)) {
                DebugLog.logInfoWithTag(TAG, "旧等于空，旧内容= " + sign);
                if (!TextUtils.isEmpty(newSign)) {//新内容 != 空的
                    DebugLog.logInfoWithTag(TAG, "新不为空，存新内容到接口= " + sign);
                    AppConfig2.currentRoomId = newSign;//覆盖旧的
                    ChatConfig.getInstance().updateUserInfo(ActivitySignTrueLove.this, "f", newSign, -1);
                }
                back();
            } else {
                //旧值和新值不相等 这时候 根据新值去调用接口
                if (!TextUtils.isEmpty(newSign) && !sign.equals(newSign)) {
                    DebugLog.logInfoWithTag(TAG, "旧等于新，--旧内容= " + sign + "--新内容= " + newSign);
                    AppConfig2.currentRoomId = newSign;//覆盖旧的
                    ChatConfig.getInstance().updateUserInfo(this, "f", newSign, -1);
                }
                back();

                // Posted after back() has finished the page, and only when there was original
                // text, whether or not anything was sent.
                EventBus.getDefault().post(new TLCFUpdatePersonalEve(1, false));

            }
        });

        TextView signCount = findViewById(R.id.editSignCount);
        TextView saveTv = findViewById(R.id.editSaveTv);
        final EditText signEdit = findViewById(R.id.editSignEdit);
        // The watcher is attached only after this prefill, so the prefill does not set newSign; it
        // stays null until the user edits, and saving an untouched field sends nothing.
        if (!TextUtils.isEmpty(sign)) {
            signEdit.setText(sign);
            signCount.setText(sign.length() + "/40");
        }
        signEdit.addTextChangedListener(getTextChangeListener(signEdit, signCount, saveBt, saveTv));
        ImageView signClear = findViewById(R.id.editSignClear);
        // Clearing fires the watcher, which reads the field back into newSign and restyles the
        // save button.
        signClear.setOnClickListener(v -> {
            signEdit.setText("");
            signEdit.setHint("在此写下您的真爱宣言～");
        });
    }

    /**
     * Sets the spacer's height to the status bar height so the content starts below the status
     * bar.
     */
    private void initTopView() {
        AppUtils.initStatusBar(this);
        LinearLayout topStatusBar = findViewById(R.id.topStatuesBar);
        LinearLayout.LayoutParams linearParam = (LinearLayout.LayoutParams) topStatusBar.getLayoutParams();
        linearParam.height = AppUtils.getStatusBarHeight(this);
        topStatusBar.setLayoutParams(linearParam);
    }

    private TextWatcher getTextChangeListener(EditText signEdit, TextView signCount, RelativeLayout saveBt, TextView saveTv) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // afterTextChanged runs after these callbacks and overwrites the counter with the
                // full text length.
                signCount.setText(count + "/40");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                signCount.setText(count + "/40");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-reads the whole field on each change, so newSign always holds the latest text
                // for the save handler to compare against sign.
                String newSignEdit = AppUtil.getEditText(signEdit);
                newSign = newSignEdit;
                DebugLog.logInfoWithTag(TAG, "afterTextChanged--data= " + newSignEdit + "--newSign= " + newSign);
                // Empty text is styled active only when there was original text, because clearing
                // it then differs from what the page opened with.
                if (TextUtils.isEmpty(newSignEdit)) {
                    signCount.setText("0/40");

                    if (!TextUtils.isEmpty(sign)) {
                        saveTv.setTextColor(Color.WHITE);
                        saveBt.setBackgroundResource(R.drawable.comnearby_login_button_bg_phone);
                    } else {
                        saveTv.setTextColor(Color.parseColor("#999999"));
                        saveBt.setBackgroundResource(R.drawable.comnearby_ui1_radius40_d6d6d6_bg);
                    }
                    return;
                }
                signCount.setText(newSignEdit.length() + "/40");

                // Non-empty text gets the active style when it differs from sign, which is always
                // the case when sign is null. It turns grey when it matches; e.g. restoring "abc"
                // over an original "abc" greys the button again.
                if (!newSignEdit.equals(sign)) {//内容与原来不一样时
                    saveTv.setTextColor(Color.WHITE);
                    saveBt.setBackgroundResource(R.drawable.comnearby_login_button_bg_phone);
                } else {
                    saveTv.setTextColor(Color.parseColor("#999999"));
                    saveBt.setBackgroundResource(R.drawable.comnearby_ui1_radius40_d6d6d6_bg);
                }

            }
        };
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() already finishes the page; back() then also clears the strings.
        super.onBackPressed();
        back();
    }

}
