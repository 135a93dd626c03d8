/*
 * Declares what a report-centre page needs: tab setup and switching, loading both report lists,
 * filling each row of the two adapters' holders, and tracking which reports were read. The report
 * centre page calls the same-named methods on ReportCentreManager in this order: onBack,
 * initMyReportTab, initOtherReportTab, initViewPaper, then checkMyReportTab.
 */
package zyxd.ycm.live.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.jaltavel.baselibrary.bean.TLDCReportDetail;
import com.jaltavel.baselibrary.callback.CallbackBoolean;
import com.jaltavel.baselibrary.callback.CallbackReportData;

import java.util.List;

import app.adapter.OtherReportAdapter;
import app.adapter.ReportMyAdapter;

/** The report centre: my reports and the penalties on me, paged, with their read state. */
public interface ReportPageImpl {
    void checkMyReportTab(Activity activity);

    void checkOtherReportTab(Activity activity);

    void checkReportDetail(Activity activity, ImageView iconView, TLDCReportDetail detail);

    /**
     * Both lists come back through CallbackReportData rather than a return value, so a caller has
     * no data when the call returns.
     */
    void getMyReportData(Activity activity, CallbackReportData callback);

    void getOtherReportData(Activity activity, CallbackReportData callback);

    boolean hasRead(TLDCReportDetail detail);

    boolean hasUnReadMyReport(TLDCReportDetail detail);

    boolean hasUnReadOtherReport(TLDCReportDetail detail);

    /**
     * Whether any report is unread also arrives later, through CallbackBoolean.
     */
    void hasUnReadReport(Activity activity, CallbackBoolean callback);

    void initMyReportRecycleView(Activity activity, View contentView);

    void initMyReportTab(Activity activity);

    void initOtherReportRecycleView(Activity activity, View contentView);

    void initOtherReportTab(Activity activity);

    void initViewPaper(Activity activity);

    /**
     * Each loader fills one field of a my-report row holder; only the content loader has an
     * other-report counterpart.
     */
    void loadMyReportContent(ReportMyAdapter.ReportViewHolder holder, TLDCReportDetail detail);

    void loadMyReportImage(Activity activity, ReportMyAdapter.ReportViewHolder holder, TLDCReportDetail detail);

    void loadMyReportName(ReportMyAdapter.ReportViewHolder holder, TLDCReportDetail detail);

    void loadMyReportState(ReportMyAdapter.ReportViewHolder holder, TLDCReportDetail detail);

    void loadMyReportTime(ReportMyAdapter.ReportViewHolder holder, TLDCReportDetail detail);

    void loadOtherReportContent(OtherReportAdapter.OtherReportHolder holder, TLDCReportDetail detail);

    void onBack(Activity activity);

    void updateMyReportBg(View contentView, List<TLDCReportDetail> report);

    void updateOtherReportBg(View contentView, List<TLDCReportDetail> report);

    /**
     * The my-report cache takes one report at a time, while the other-report cache takes a whole
     * list.
     */
    void cacheReadInfo(TLDCReportDetail detail);

    void cacheMyReportReadInfo(TLDCReportDetail detail);

    void cacheOtherReportReadInfo(List<TLDCReportDetail> moreReports);
}
