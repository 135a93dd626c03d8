package app.push;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ckujth.yu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltavel.baselibrary.bean.TLDCReportDetail;
import com.jaltavel.baselibrary.bean.TLDCReportResult;
import com.jaltavel.baselibrary.callback.CallbackBoolean;
import com.jaltavel.baselibrary.callback.CallbackReportData;
import com.jaltavel.baselibrary.manager.TLCFMyLinearLayoutManager;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.adapter.OtherReportAdapter;
import app.adapter.ReportMyAdapter;
import app.adapter.ReportPagerAdapter;

import app.media.ActivityStack;
import app.media.AnchorSide;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.ImageHelper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.ReportDetailActivity;
import zyxd.ycm.live.ui.activity.ReportPageImpl;
import zyxd.ycm.live.ui.fragment.ReportMyFra;
import zyxd.ycm.live.ui.fragment.ReportOtherFra;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.BusinessHelper;
import zyxd.ycm.live.utils.SettingUtil;

public class ReportCentreManager implements ReportPageImpl {

    private static int myReportCurrentPage = 1;
    private static int myReportTotalPage = 1;
    private static int otherReportCurrentPage = 1;
    private static int otherReportTotalPage = 1;
    private static ReportCentreManager manager;
    private CallbackReportData myReportCallback;
    private CallbackReportData otherReportCallback;


    private void refreshMyReport(List newMyReportList, Activity activity,
                                 CallbackReportData reportCallback, RefreshLayout handle) {
        handle.finishRefresh(1000);
        newMyReportList.clear();
        myReportCurrentPage = 1;
        myReportTotalPage = 1;
        getMyReportData(activity, reportCallback);
    }

    private void loadMoreMyReport(Activity activity, CallbackReportData reportCallback, RefreshLayout handle) {
        handle.finishLoadMore(1000);
        getMyReportData(activity, reportCallback);
    }

    private void onMyReportTabClick(Activity activity, View view) {
        checkMyReportTab(activity);
        ((ViewPager2) activity.findViewById(R.id.reportCentreViewPaper)).setCurrentItem(0);
    }

    private void updateOtherReportList(List newOtherReportList, OtherReportAdapter otherReportAdapter, View contentView,
                                       List<TLDCReportDetail> returnList) {
        if (returnList != null && returnList.size() > 0) {
            newOtherReportList.addAll(returnList);
            cacheOtherReportReadInfo(returnList);
        }
        otherReportAdapter.notifyDataSetChanged();
        updateOtherReportBg(contentView, newOtherReportList);
    }

    private void refreshOtherReport(List newOtherReportList, Activity activity, CallbackReportData reportCallback, RefreshLayout handle) {
        handle.finishRefresh(1000);
        newOtherReportList.clear();
        otherReportTotalPage = 1;
        otherReportCurrentPage = 1;
        getOtherReportData(activity, reportCallback);
    }

    private void loadMoreOtherReport(Activity activity, CallbackReportData reportCallback, RefreshLayout handle) {
        handle.finishLoadMore(1000);
        getOtherReportData(activity, reportCallback);
    }

    private void onOtherReportTabClick(Activity activity, View view) {
        checkOtherReportTab(activity);
        ViewPager2 viewPager = activity.findViewById(R.id.reportCentreViewPaper);
        viewPager.setCurrentItem(1);
    }

    private static void removeReportImage(ReportMyAdapter.ReportViewHolder holder, List imageList, View view) {
        for (int i = 0; i < holder.images.size(); i++) {
            if (holder.images.get(i).getId() == view.getId()) {
                AppUtils.previewPhotos(imageList, i);
            }
        }
    }

    private static void finishActivity(Activity activity, View view) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    private static boolean hasMyUnreadReport;

    public static ReportCentreManager getInstance() {
        if (manager == null) {
            synchronized (ReportCentreManager.class) {
                if (manager == null) manager = new ReportCentreManager();
            }
        }
        return manager;
    }

    private static void openReportDetail(Activity activity, TLDCReportDetail detail, ImageView iconView, View view) {
        if (activity != null && !activity.isFinishing()) {
            Intent i = new Intent(activity, ReportDetailActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("ReportDetailKey", detail);
            i.putExtras(b);
            ReportPageImpl pageImpl = getInstance();
            pageImpl.cacheMyReportReadInfo(detail);
            iconView.setBackgroundResource(R.mipmap.comnearby_lib_ui3_report_detail_old);
            activity.startActivity(i);
        }
    }

    private void checkMyUnreadReport(CallbackBoolean callback, Activity activity, List returnList) {
        if (returnList != null && returnList.size() > 0) {
            Iterator i = returnList.iterator();
            while (i.hasNext()) {
                TLDCReportDetail detail = (TLDCReportDetail) i.next();
                if (hasUnReadMyReport(detail)) {
                    DebugLog.logFlow("ReportPageImpl_是否未读的举报信息：我的举报有未读");
                    callback.onBack(true);
                    hasMyUnreadReport = true;
                    fetchOtherReportForUnread(activity, null);
                    return;
                }
            }
        }
        DebugLog.logFlow("ReportPageImpl_是否未读的举报信息：我的举报没有未读");
        hasMyUnreadReport = false;
        fetchOtherReportForUnread(activity, callback);
    }

    private ReportCentreManager() {

    }

    private void checkOtherUnreadReport(CallbackBoolean callback, List returnList) {
        if (returnList != null && returnList.size() > 0) {
            Iterator i = returnList.iterator();
            while (i.hasNext()) {
                TLDCReportDetail detail = (TLDCReportDetail) i.next();
                if (hasUnReadOtherReport(detail)) {
                    DebugLog.logFlow("ReportPageImpl_是否未读的举报信息：我的处罚有未读" +
                            "hasMyReportUnRead:" + hasMyUnreadReport);
                    CacheData.INSTANCE.setHasOtherUnreadReport(true);
                    if (callback != null) callback.onBack(true);
                    return;
                }
            }
        }
        DebugLog.logFlow("ReportPageImpl_是否未读的举报信息：我的处罚没有未读：hasMyReportUnRead:" + hasMyUnreadReport);
        if (callback != null) {
            if (hasMyUnreadReport) {
                callback.onBack(true);
            } else {
                callback.onBack(false);
                CacheData.INSTANCE.setHasUnreadReport(false);
                CacheData.INSTANCE.setHasOtherUnreadReport(false);
            }
        }
    }

    private void updateMyReportList(List newMyReportList, ReportMyAdapter reportMyAdapter, View contentView,
                                    List<TLDCReportDetail> returnList) {
        if (returnList != null && returnList.size() > 0) {
            newMyReportList.addAll(returnList);
        }
        reportMyAdapter.notifyDataSetChanged();
        updateMyReportBg(contentView, newMyReportList);
    }

    public void clearCallbacks() {
        myReportCallback = null;
        otherReportCallback = null;
    }


    @Override
    public void checkMyReportTab(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            TextView myReportCheck = activity.findViewById(R.id.myReportCheck);
            TextView otherReportCheck = activity.findViewById(R.id.otherReportCheck);
            LinearLayout otherReportUnCheck = activity.findViewById(R.id.otherReportUnCheck);
            TextView myReportUnCheck = activity.findViewById(R.id.myReportUnCheck);
            myReportCheck.setVisibility(View.VISIBLE);
            myReportUnCheck.setVisibility(View.GONE);
            otherReportCheck.setVisibility(View.GONE);
            otherReportUnCheck.setVisibility(View.VISIBLE);

            updateOtherUnreadDot(activity);
        }
    }

    @Override
    public void checkOtherReportTab(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            TextView myReportCheck = activity.findViewById(R.id.myReportCheck);
            TextView myReportUnCheck = activity.findViewById(R.id.myReportUnCheck);
            TextView otherReportCheck = activity.findViewById(R.id.otherReportCheck);
            LinearLayout otherReportUnCheck = activity.findViewById(R.id.otherReportUnCheck);
            myReportCheck.setVisibility(View.GONE);
            myReportUnCheck.setVisibility(View.VISIBLE);
            otherReportCheck.setVisibility(View.VISIBLE);
            otherReportUnCheck.setVisibility(View.GONE);
        }
    }

    @Override
    public void checkReportDetail(Activity activity, ImageView iconView, TLDCReportDetail detail) {
        if (iconView == null) return;
        if (hasUnReadMyReport(detail)) {
            iconView.setBackgroundResource(R.mipmap.comnearby_lib_ui3_report_detail);
        } else {
            iconView.setBackgroundResource(R.mipmap.comnearby_lib_ui3_report_detail_old);
        }
        DebugLog.logFlow("举报信息已读 加载详情");
        iconView.setOnClickListener(null);
        iconView.setOnClickListener(v -> openReportDetail(activity, detail, iconView, v));
    }

    @Override
    public void getMyReportData(Activity activity, CallbackReportData callback) {
        if (myReportCurrentPage <= myReportTotalPage) {
            ApiRequests.loadReportInfo(activity, 1, myReportCurrentPage, new ApiCallback() {
                @Override
                public void onSuccess(Object jsonObj, String tips, int code, int online) {
                    super.onSuccess(jsonObj, tips, code, online);
                    DebugLog.logFlow("获取举报信息,成功：" + jsonObj.toString());
                    TLDCReportResult result = (TLDCReportResult) jsonObj;
                    myReportTotalPage = result.getTotalPage();
                    myReportCurrentPage = result.getCurrentPage();
                    myReportCurrentPage++;
                    if (callback != null) {
                        List<TLDCReportDetail> returnList = result.getList();
                        if (returnList != null && returnList.size() > 0) {
                            callback.onBack(returnList);
                        } else {
                            callback.onBack(null);
                        }
                    }
                }

                @Override
                public void onFail(String tips, int code, int online) {
                    super.onFail(tips, code, online);
                    DebugLog.logFlow("获取举报信息,失败：" + code + "_" + tips);
                    if (callback != null) {
                        callback.onBack(null);
                    }
                    SettingUtil.INSTANCE.dealWithError(code, 0, ActivityStack.getMainActivity(), tips);
                }
            });
        } else {
            DebugLog.logFlow("获取举报信息,myReportCurrentPage > myReportTotalPage");
        }
    }

    @Override
    public void getOtherReportData(Activity activity, CallbackReportData callback) {
        if (otherReportCurrentPage <= otherReportTotalPage) {
            ApiRequests.loadReportInfo(activity, 2, otherReportCurrentPage, new ApiCallback() {
                @Override
                public void onSuccess(Object jsonObj, String tips, int code, int online) {
                    super.onSuccess(jsonObj, tips, code, online);
                    DebugLog.logFlow("获取举报信息,被举报信息 成功：" + jsonObj.toString());
                    TLDCReportResult result = (TLDCReportResult) jsonObj;
                    otherReportTotalPage = result.getTotalPage();
                    otherReportCurrentPage = result.getCurrentPage();
                    otherReportCurrentPage++;
                    if (callback != null) {
                        List<TLDCReportDetail> returnList = result.getList();
                        if (returnList != null && returnList.size() > 0) {
                            callback.onBack(returnList);
                        } else {
                            callback.onBack(null);
                        }
                    }
                }

                @Override
                public void onFail(String tips, int code, int online) {
                    super.onFail(tips, code, online);
                    DebugLog.logFlow("获取举报信息,被举报信息 失败：" + code + "_" + tips);
                    if (callback != null) {
                        callback.onBack(null);
                    }
                }
            });
        } else {
            DebugLog.logFlow("获取举报信息,被举报信息 没有更多");
        }
    }

    @Override
    public boolean hasRead(TLDCReportDetail detail) {
        String mReportId = detail.getTime();
        String hasReadReportInfo = CacheData.INSTANCE.getReadReportInfo();
        if (TextUtils.isEmpty(hasReadReportInfo)) {
            DebugLog.logFlow("举报信息已读：未读1");
            return false;
        } else {
            if (!hasReadReportInfo.contains(mReportId)) {
                DebugLog.logFlow("举报信息已读：未读2");
                return false;
            } else {
                DebugLog.logFlow("举报信息已读：已读");
                return true;
            }
        }
    }

    @Override
    public boolean hasUnReadMyReport(TLDCReportDetail detail) {
        String hasReadReportInfo = CacheData.INSTANCE.getReadMyReportInfo();
        if (TextUtils.isEmpty(hasReadReportInfo) && detail.getState() == 1) {
            CacheData.INSTANCE.setHasUnreadReport(true);
            return true;
        } else if (!hasReadReportInfo.contains(detail.getTime()) && detail.getState() == 1) {
            CacheData.INSTANCE.setHasUnreadReport(true);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasUnReadOtherReport(TLDCReportDetail detail) {
        String hasReadReportInfo = CacheData.INSTANCE.getReadOtherReportInfo();
        if (TextUtils.isEmpty(hasReadReportInfo)) {
            CacheData.INSTANCE.setHasOtherUnreadReport(true);
            return true;
        } else if (!hasReadReportInfo.contains(detail.getTime())) {
            CacheData.INSTANCE.setHasOtherUnreadReport(true);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void hasUnReadReport(Activity activity, CallbackBoolean callback) {
        if (callback == null) return;
        if (CacheData.INSTANCE.getHasUnreadReport()) {
            DebugLog.logFlow("ReportPageImpl_是否未读的举报信息：缓存有未读");
            callback.onBack(true);
        } else {
            myReportTotalPage = 1;
            myReportCurrentPage = 1;
            otherReportTotalPage = 1;
            otherReportCurrentPage = 1;
            fetchMyReportForUnread(activity, callback);
        }
    }

    @Override
    public void initMyReportRecycleView(Activity activity, View contentView) {
        if (activity != null && !activity.isFinishing() && contentView != null) {
            RecyclerView reportMyRecycle = contentView.findViewById(R.id.reportCentreRecycle);
            SmartRefreshLayout reportFraRefresh = contentView.findViewById(R.id.reportCentreRefresh);
            reportMyRecycle.setAdapter(null);
            List newMyReportList = new ArrayList();
            ReportMyAdapter reportMyAdapter = new ReportMyAdapter(activity, newMyReportList);
            CallbackReportData reportCallback = returnList -> {
                updateMyReportList(newMyReportList, reportMyAdapter, contentView, returnList);
            };
            reportMyRecycle.setHasFixedSize(true);
            reportMyRecycle.setNestedScrollingEnabled(true);
            reportMyRecycle.setAdapter(reportMyAdapter);
            RecyclerView.ItemAnimator ani = reportMyRecycle.getItemAnimator();
            if (ani != null) ((DefaultItemAnimator) ani).setSupportsChangeAnimations(false);
            reportMyRecycle.setItemAnimator(null);
            reportMyRecycle.setLayoutManager(new TLCFMyLinearLayoutManager(ActivityStack.getMainActivity(), LinearLayoutManager.VERTICAL, false));
            BusinessHelper.getSmartRefreshLayout(reportFraRefresh, activity);
            reportFraRefresh.setOnRefreshListener(die -> refreshMyReport(newMyReportList, activity, reportCallback, die));
            reportFraRefresh.setOnLoadMoreListener(die -> loadMoreMyReport(activity, reportCallback, die));
            myReportCurrentPage = 1;
            myReportTotalPage = 1;
            getMyReportData(activity, reportCallback);
        }
    }

    @Override
    public void initMyReportTab(Activity activity) {
        TextView myReportUnCheck = activity.findViewById(R.id.myReportUnCheck);
        myReportUnCheck.setOnClickListener(v -> onMyReportTabClick(activity, v));
    }

    @Override
    public void initOtherReportRecycleView(Activity activity, View contentView) {
        if (activity != null && !activity.isFinishing() && contentView != null) {
            TextView nullTip = contentView.findViewById(R.id.nullTip);
            nullTip.setText(activity.getString(R.string.report_null));
            RecyclerView otherReportRecycle = contentView.findViewById(R.id.reportCentreRecycle);
            SmartRefreshLayout otherReportRefresh = contentView.findViewById(R.id.reportCentreRefresh);
            otherReportRecycle.setAdapter(null);
            List newOtherReportList = new ArrayList();
            OtherReportAdapter otherReportAdapter = new OtherReportAdapter(activity, newOtherReportList);
            CallbackReportData reportCallback = returnList -> {
                updateOtherReportList(newOtherReportList, otherReportAdapter, contentView, returnList);
            };
            otherReportRecycle.setHasFixedSize(true);
            otherReportRecycle.setNestedScrollingEnabled(true);
            otherReportRecycle.setAdapter(otherReportAdapter);
            RecyclerView.ItemAnimator ani = otherReportRecycle.getItemAnimator();
            if (ani != null) ((DefaultItemAnimator) ani).setSupportsChangeAnimations(false);
            otherReportRecycle.setItemAnimator(null);
            otherReportRecycle.setLayoutManager(new TLCFMyLinearLayoutManager(ActivityStack.getMainActivity(), LinearLayoutManager.VERTICAL, false));
            BusinessHelper.getSmartRefreshLayout(otherReportRefresh, activity);
            otherReportRefresh.setOnRefreshListener(die -> refreshOtherReport(newOtherReportList, activity, reportCallback, die));
            otherReportRefresh.setOnLoadMoreListener(die -> loadMoreOtherReport(activity, reportCallback, die));
            otherReportTotalPage = 1;
            otherReportCurrentPage = 1;
            getOtherReportData(activity, reportCallback);
        }
    }

    @Override
    public void initOtherReportTab(Activity activity) {
        LinearLayout otherReportUnCheck = activity.findViewById(R.id.otherReportUnCheck);
        updateOtherUnreadDot(activity);
        otherReportUnCheck.setOnClickListener((View v) -> onOtherReportTabClick(activity, v));
    }

    public void updateOtherUnreadDot(Activity activity) {
        View otherReportUnCheckMsg = activity.findViewById(R.id.otherReportUnCheckMsg);
        if (otherReportUnCheckMsg != null) {
            boolean hasOtherUnreadReport = CacheData.INSTANCE.getHasOtherUnreadReport();
            if (hasOtherUnreadReport) {
                otherReportUnCheckMsg.setVisibility(View.VISIBLE);
            } else {
                otherReportUnCheckMsg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initViewPaper(Activity activity) {
        List<Fragment> fragments = new ArrayList<>(2);
        ReportMyFra myFragment = new ReportMyFra();
        ReportOtherFra otherFragment = new ReportOtherFra();
        fragments.add(myFragment);
        fragments.add(otherFragment);
        FragmentActivity act = (FragmentActivity) activity;
        ReportPagerAdapter adapter = new ReportPagerAdapter(act, fragments);
        ViewPager2 viewPager = activity.findViewById(R.id.reportCentreViewPaper);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void loadMyReportContent(ReportMyAdapter.ReportViewHolder holder, TLDCReportDetail detail) {
        String des = detail.getTitle();
        String showDes = des + detail.getContent();
        AppUtils.setHighlightText(holder.contentView, showDes, des, "#0083FE");
    }

    @Override
    public void loadMyReportImage(Activity activity, ReportMyAdapter.ReportViewHolder holder, TLDCReportDetail detail) {
        if (activity != null && !activity.isFinishing()) {
            String imgUrl = detail.getImages();
            if (TextUtils.isEmpty(imgUrl)) {
                holder.imageParent.setVisibility(View.GONE);
            } else {
                holder.imageParent.setVisibility(View.VISIBLE);
                List imageList = new ArrayList();
                String[] imageNameArr = imgUrl.split("#");
                for (ImageView old : holder.images) {
                    if (old == null) continue;
                    old.setVisibility(View.INVISIBLE);
                    old.setOnClickListener(null);
                }
                for (int i = 0; i < imageNameArr.length; i++) {
                    if (i > 2) break;
                    ImageView img = holder.images.get(i);
                    String agreementUrl = AppUtil.getUrlPath(activity, imageNameArr[i]);
                    imageList.add(agreementUrl);
                    if (!TextUtils.isEmpty(agreementUrl) && img != null) {
                        img.setVisibility(View.VISIBLE);
                        ImageHelper.loadCornerImage(img, agreementUrl, AnchorSide.ALL, 8);
                        img.setOnClickListener(v -> removeReportImage(holder, imageList, v));
                    }
                }
            }
        }
    }

    @Override
    public void loadMyReportName(ReportMyAdapter.ReportViewHolder holder, TLDCReportDetail detail) {
        holder.nameView.setText(detail.getName());
    }

    @Override
    public void loadMyReportState(ReportMyAdapter.ReportViewHolder holder, TLDCReportDetail detail) {
        if (detail.getState() == 0) {
            holder.stateView.setText("处理中");
            holder.stateView.setTextColor(Color.parseColor("#FF0000"));
        } else {
            holder.stateView.setText("已处理");
            holder.stateView.setTextColor(Color.parseColor("#2BBA1F"));
        }
    }

    @Override
    public void loadMyReportTime(ReportMyAdapter.ReportViewHolder holder, TLDCReportDetail detail) {
        holder.timeView.setText(detail.getTime());
    }

    @Override
    public void loadOtherReportContent(OtherReportAdapter.OtherReportHolder holder, TLDCReportDetail detail) {
        String des = detail.getTime();
        String showDes = detail.getContent();
        AppUtils.setHighlightText(holder.contentView, showDes, des, "#0083FE");
    }

    @Override
    public void onBack(Activity activity) {
        activity.findViewById(R.id.reportBack).setOnClickListener(v -> finishActivity(activity, v));
    }

    public void fetchMyReportForUnread(Activity activity, CallbackBoolean callback) {
        myReportCallback = returnList -> checkMyUnreadReport(callback, activity, returnList);
        getMyReportData(activity, myReportCallback);
    }

    @Override
    public void updateMyReportBg(View contentView, List<TLDCReportDetail> report) {
        LinearLayout myReportNullLl = contentView.findViewById(R.id.nullLl);
        if (report == null || report.size() == 0) {
            myReportNullLl.setVisibility(View.VISIBLE);
            TextView nullTip = contentView.findViewById(R.id.nullTip);
            nullTip.setText(ActivityStack.getMainActivity().getString(R.string.me_report_null));
            contentView.findViewById(R.id.nullBtn).setVisibility(View.GONE);
        } else {
            myReportNullLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateOtherReportBg(View contentView, List<TLDCReportDetail> report) {
        LinearLayout otherReportNullLl = contentView.findViewById(R.id.nullLl);
        if (report == null || report.size() == 0) {
            otherReportNullLl.setVisibility(View.VISIBLE);
            TextView nullTip = contentView.findViewById(R.id.nullTip);
            nullTip.setText(ActivityStack.getMainActivity().getString(R.string.report_null));
            contentView.findViewById(R.id.nullBtn).setVisibility(View.GONE);
        } else {
            otherReportNullLl.setVisibility(View.GONE);
        }
    }

    public void fetchOtherReportForUnread(Activity activity, CallbackBoolean callback) {
        otherReportCallback = returnList -> checkOtherUnreadReport(callback, returnList);
        getOtherReportData(activity, otherReportCallback);
    }

    @Override
    public void cacheReadInfo(TLDCReportDetail detail) {
        String mReportId = detail.getTime();
        String hasReadReportInfo = CacheData.INSTANCE.getReadReportInfo();
        if (TextUtils.isEmpty(hasReadReportInfo)) {
            DebugLog.logFlow("举报信息已读：缓存1");
            CacheData.INSTANCE.setReadReportInfo(mReportId);
        } else {
            if (!hasReadReportInfo.contains(mReportId)) {
                DebugLog.logFlow("举报信息已读：缓存2");
                String mNewReadReportInfo = hasReadReportInfo + "_" + mReportId;
                CacheData.INSTANCE.setReadReportInfo(mNewReadReportInfo);
            } else {
                DebugLog.logFlow("举报信息已读：已有缓存");
            }
        }
    }

    @Override
    public void cacheMyReportReadInfo(TLDCReportDetail detail) {
        CacheData cacheData = CacheData.INSTANCE;
        String mId = cacheData.getMUserId() + detail.getTime();
        String readMyReportInfo = cacheData.getReadMyReportInfo();
        if (TextUtils.isEmpty(readMyReportInfo)) {
            DebugLog.logFlow("ReportPageImpl_是否未读的举报信息,设置我的举报信息已读：" + mId);
            cacheData.setHasUnreadReport(false);
            cacheData.setReadMyReportInfo(mId);
        } else {
            if (!readMyReportInfo.contains(mId)) {
                String mNewReadReportInfo = readMyReportInfo + "_" + mId;
                DebugLog.logFlow("ReportPageImpl_是否未读的举报信息,设置我的举报信息已读：" + mNewReadReportInfo);
                cacheData.setHasUnreadReport(false);
                cacheData.setReadMyReportInfo(mNewReadReportInfo);
            }
        }
    }

    @Override
    public void cacheOtherReportReadInfo(List<TLDCReportDetail> moreReports) {
        if (moreReports == null || moreReports.size() == 0) {
            return;
        }
        CacheData cacheData = CacheData.INSTANCE;
        for (Iterator i = moreReports.iterator(); i.hasNext(); ) {
            TLDCReportDetail detail = (TLDCReportDetail) i.next();
            String mId = cacheData.getMUserId() + detail.getTime();
            String mNewReadReportInfo;
            String readOtherReportInfo = cacheData.getReadOtherReportInfo();
            if (TextUtils.isEmpty(readOtherReportInfo)) {
                DebugLog.logFlow("ReportPageImpl_是否未读的举报信息,设置被处罚信息已读：" + mId);
                cacheData.setHasUnreadReport(false);
                cacheData.setHasOtherUnreadReport(false);
                cacheData.setReadOtherReportInfo(mId);
            } else {
                if (!readOtherReportInfo.contains(mId)) {
                    mNewReadReportInfo = readOtherReportInfo + "_" + mId;
                    DebugLog.logFlow("ReportPageImpl_是否未读的举报信息,设置被处罚信息已读：" + mNewReadReportInfo);
                    cacheData.setHasUnreadReport(false);
                    cacheData.setHasOtherUnreadReport(false);
                    cacheData.setReadOtherReportInfo(mNewReadReportInfo);
                }
            }
        }
    }
}
