package zyxd.ycm.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ckujth.yu.R;

import java.util.ArrayList;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.callback.BackEvent;
import app.media.DebugLog;

import zyxd.ycm.live.base.BasePage;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;

/**
 * Publishes a text moment. DynamicSelfPageManager opens it with request code 100; on success the
 * page returns result code 101, which makes the own moments list refresh.
 */
public class SendActivity extends BasePage {

    private boolean sending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_send_dynamic_layout);
        AppUtil.initBackView(this, "发布动态", 0, false, e -> {
            if (e == BackEvent.TOP_VIEW_BACK) {
                finish();
            }
        });
        TextView publish = findViewById(R.id.sendDynamicPublishTv);
        publish.setOnClickListener(v -> publish());
    }

    private void publish() {
        EditText contentEt = findViewById(R.id.sendDynamicContentEt);
        String content = contentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            AppUtil.showToast("请输入动态内容");
            return;
        }
        if (sending) {
            return;
        }
        sending = true;
        long userId = CacheData.INSTANCE.getMUserId();
        DebugLog.logFlow("发布动态：" + content);
        // publishDynamic reads the size of a single image over the network, so it is not called
        // on the main thread; its answer comes back on the main thread.
        new Thread(() -> ApiRequests.publishDynamic(userId, content, "", null, new ArrayList<>(),
                0, "", 0, new ArrayList<>(), new ApiCallback() {
                    @Override
                    public void onSuccess(Object data, String msg, int code, int index) {
                        super.onSuccess(data, msg, code, index);
                        sending = false;
                        AppUtil.showToast(TextUtils.isEmpty(msg) ? "发布成功" : msg);
                        setResult(101);
                        finish();
                    }

                    @Override
                    public void onFail(String msg, int code, int index) {
                        super.onFail(msg, code, index);
                        sending = false;
                        AppUtil.showToast(msg);
                    }
                })).start();
    }
}
