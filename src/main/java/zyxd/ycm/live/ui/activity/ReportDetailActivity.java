/*
 * Shows one Serializable report from the intent as four plain text rows, built in code inside the
 * shared sub-settings layout.
 */
package zyxd.ycm.live.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCReportDetail;

import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.utils.AppUtil;

/** One report of mine (extra "ReportDetailKey"): whom, when, what, and how it was handled. */
public class ReportDetailActivity extends MyBaseActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_activity_setting_sub);
        AppUtil.initBackView(this, "举报详情", 0, false, null);
        TLDCReportDetail detail = (TLDCReportDetail) getIntent().getSerializableExtra("ReportDetailKey");
        // Without the extra, the page keeps only its title bar and an empty content area.
        if (detail == null) return;
        LinearLayout content = findViewById(R.id.settingSubContent);
        // The rows are, in order: the target's name, the time, the title joined straight to the
        // content with no separator, and the state. Only a state of 0 reads as 处理中; any other
        // value reads as 已处理.
        for (String line : new String[]{"举报对象：" + detail.getName(), detail.getTime(),
                detail.getTitle() + detail.getContent(), detail.getState() == 0 ? "处理中" : "已处理"}) {
            TextView text = new TextView(this);
            text.setText(line);
            text.setPadding(0, 12, 0, 12);
            content.addView(text);
        }
    }
}
