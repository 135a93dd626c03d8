package zyxd.ycm.live.ui.activity;

import android.widget.EditText;

import com.ckujth.yu.R;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.media.AppUtils;
import app.media.ToastUtils;
import zyxd.ycm.live.base.BaseActivity;

/**
 * The remark page (MFGT.gotoRemarkActivity): the remark I give the user "userId", shown with the
 * remark now ("remark") and the user's name ("name") as the hint; saving hands it to the server
 * (addRemarkName), which makes it my IM friend remark on the user.
 */
public class RemarkActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.comnearby_activity_remark;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        EditText edit = findViewById(R.id.remarkEdit);
        edit.setHint(getIntent().getStringExtra("name"));
        edit.setText(getIntent().getStringExtra("remark"));
        findViewById(R.id.remarkSave).setOnClickListener(v -> save(edit.getText().toString().trim()));
    }

    private void save(String remark) {
        ApiRequests.addRemarkName2(AppUtils.parseUserId(getIntent().getStringExtra("userId")), remark, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int requestId) {
                ToastUtils.showMessage("保存成功");
                finish();
            }

            @Override
            public void onFail(String msg, int code, int requestId) {
                ToastUtils.showMessage(msg);
            }
        });
    }

    @Override
    public void start() {
    }
}
