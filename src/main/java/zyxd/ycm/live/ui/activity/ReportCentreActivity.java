package zyxd.ycm.live.ui.activity;

import android.os.Bundle;

import com.ckujth.yu.R;

import app.push.ReportCentreManager;
import zyxd.ycm.live.base.MyBaseActivity2;

/** The report centre page: my reports and the penalties on me, one tab each (ReportCentreManager). */
public class ReportCentreActivity extends MyBaseActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_activity_report_centre);
        ReportCentreManager manager = ReportCentreManager.getInstance();
        manager.onBack(this);
        manager.initMyReportTab(this);
        manager.initOtherReportTab(this);
        manager.initViewPaper(this);
        manager.checkMyReportTab(this);
    }
}
