/*
 * Shows the current user's own dynamics. The activity builds the list and refresh views once and
 * hands loading, publishing and inline video playback to a DynamicSelfPageManager, which shares a
 * DynamicSelfPageData with the refresh and load-more handlers that call getRefresh and getMore.
 * recycle() detaches the adapter, releases the manager's resources and nulls the views. It runs at
 * creation, on back press and from the title back button.
 */
package zyxd.ycm.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltavel.baselibrary.manager.TLCFMyLinearLayoutManager;

import app.media.DebugLog;
import app.media.AppUtils;

import zyxd.ycm.live.base.BasePage;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.BusinessHelper;

/**
 * @desc: 我的动态页面
 */
public class DynamicSelfActivity extends BasePage {
    private final String TAG = "DynamicSelfPage_";
    //刷新
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private DynamicSelfPageManager selfPageManager;
    private TextView clickRefreshView;
    private final DynamicSelfPageData selfPageData = new DynamicSelfPageData();
    //用户id
    private long userId;


    /**
     * Runs from both onCreate and onResume. The null guards make every call after the first a
     * no-op, so the manager is wired to the views only once.
     */
    public void initView() {
        if (clickRefreshView == null) {
            clickRefreshView = findViewById(R.id.homeClickRefresh);
        }
        initRecycleView();
        initRefreshLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 100 and result code 101 reloads the first page for this user.
        if (requestCode == 100 && resultCode == 101) {
            selfPageData.getRefresh(userId);
        }
        DebugLog.logFlow(TAG + "返回的信息发布：" + requestCode + "_" + resultCode + "_");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Releases the list and manager after the default back handling.
        recycle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_dynamic_self_layout);
        // On a fresh instance every field is still null, so this call only resets userId before it
        // is read below.
        recycle();
        userId = AppUtils.getCurrentUserId();
        // The manager must exist before initView, because initRefreshLayout calls it.
        selfPageManager = new DynamicSelfPageManager();

        initTitle();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initRecycleView() {
        if (recyclerView != null) return;
        recyclerView = findViewById(R.id.dynamicSelfRecycler);
        recyclerView.setNestedScrollingEnabled(true);
        TLCFMyLinearLayoutManager linearLayoutManager = new TLCFMyLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Change animations are disabled on the default animator, and the animator is then removed
        // altogether, so the list runs no item animations.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        recyclerView.setItemAnimator(null);
    }

    private void initRefreshLayout() {
        if (refreshLayout != null) return;
        refreshLayout = findViewById(R.id.dynamicSelfRefresh);
        BusinessHelper.getSmartRefreshLayout(refreshLayout, this);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
                    DebugLog.logFlow(TAG + "onRefresh");
                    refreshLayout.finishRefresh(500);
                    selfPageData.getRefresh(userId);
                }
        );
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
                    DebugLog.logFlow(TAG + "onLoadMore");
                    refreshLayout.finishLoadMore(500);
                    selfPageData.getMore(userId);
                }
        );
        // Runs only when the refresh layout is first set up. loadData receives the same
        // selfPageData that the refresh handlers use, so refresh and load-more act on the list it
        // fills.
        selfPageManager.publishDynamic(this);
        selfPageManager.loadData(this, recyclerView, userId, selfPageData);
        selfPageManager.playVideo(refreshLayout, recyclerView);
    }

    /**
     * Detaches the adapter before releasing the manager's resources. The manager is nulled, so a
     * second call skips the release.
     */
    private void recycle() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        if (selfPageManager != null) {
            selfPageManager.recycleRes(selfPageData);
            selfPageManager = null;
        }
        userId = 0;
        recyclerView = null;
        refreshLayout = null;
        clickRefreshView = null;
    }

    private void initTitle() {
        final String title = "我的动态";
        // The back button releases resources before finishing, just as onBackPressed does.
        AppUtil.initBackView(this, title, 0, false, event -> {
            recycle();
            finish();
        });
    }
}
