/*
 * Shows a paged list of like notifications in a pull-to-refresh RecyclerView backed by the shared
 * mutable dataList. Loads start from onResume, from a network reconnect event, from the refresh
 * and load-more gestures, and from the retry button of the error view, and every one of them goes
 * through requestData. The success callback overwrites page and totalPages from the response,
 * replaces or merges dataList, advances page, then refreshes the empty/error view and the adapter.
 * initView calls initRecyclerView and then initRefresh; both use view!!, so they need the
 * fragment's view to exist.
 */
package zyxd.ycm.live.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DynamicNotifyAdapter
import app.api.ApiCallback
import app.api.ApiRequests
import app.event.NetworkChangeEvent
import app.media.ActivityStack
import app.media.AppUtils
import app.media.DebugLog
import app.media.NetworkStatus
import app.push.DynamicNotifyManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyMsg
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyMsgList
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyReq
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.ycm.live.R
import zyxd.ycm.live.base.BaseFragment
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.BusinessHelper

/**
 * 点赞消息
 */
class NotifyLikesFragment : BaseFragment() {
    companion object Factory {
        fun newInstance(cid: Int): NotifyLikesFragment {
            return NotifyLikesFragment().apply {
                arguments = Bundle().apply {
                    putInt("cid", cid)
                }
            }
        }
    }

    /**
     * Shared with the adapter and with the DynamicNotifyManager calls; it is cleared and refilled
     * when page 1 arrives and merged through getDedList for later pages.
     */
    private var dataList = mutableListOf<TLDCDynamicNotifyMsg>()
    private var page = 1//互动通知用，第几页数据
    private var totalPages = 1//互动通知用,总页数

    /**
     * Built on first access in initRecyclerView; a click hands the whole list and the position to
     * DynamicNotifyManager to open the dynamic detail.
     */
    private val lazyAdapter: DynamicNotifyAdapter by lazy {
        DynamicNotifyAdapter(dataList, 0).apply {
            setOnItemClickListener { adapter, view, position ->
                val logTag = "互动通知_点赞_"
                DebugLog.logInfo("${logTag}跳转动态详情：pos= $position" + "__数据1= " + dataList[position])
                DynamicNotifyManager.getInstance()
                    ?.jumpToDynamicDetailAt(activity, dataList, position)

            }
        }

    }

    //刷新
    private fun initRefresh() {
        val logTag = "互动通知_点赞_"
        BusinessHelper.getSmartRefreshLayout(view!!.findViewById(R.id.dynamicNotifyRefresh), activity)
        view!!.findViewById<SmartRefreshLayout>(R.id.dynamicNotifyRefresh)
            .setOnRefreshListener { refreshLayout ->
                DebugLog.logFlow(logTag + "onRefresh")
                // Page is reset and data is requested only when AppUtils.checkInterval(5000)
                // returns true; in either case the refresh spinner is closed after 500 ms.
                if (AppUtils.checkInterval(5000)) {
                    DebugLog.logInfo(logTag + "刷新太频繁")
                    page = 1
                    requestData()
                }
                refreshLayout.finishRefresh(500)
            }
        view!!.findViewById<SmartRefreshLayout>(R.id.dynamicNotifyRefresh)
            .setOnLoadMoreListener { refreshLayout ->
                DebugLog.logFlow(logTag + "onLoadMore_" + "当前页码= " + page + "_" + "总= " + totalPages)
                val footer = view!!.findViewById<SmartRefreshLayout>(R.id.dynamicNotifyRefresh)
                    .refreshFooter as? ClassicsFooter

                // Because page holds the next page to fetch, with b=2 and c=3 from the server page
                // becomes 3 and is still fetched; after that success page is 4, which is greater
                // than 3, so the footer shows no more data.
                if (page <= totalPages) {
                    requestData()
                    footer?.setNoMoreData(false)
                } else {
                    footer?.setNoMoreData(true)
                    DebugLog.logInfo(logTag + "数据 没有更多了")
                }
                refreshLayout.finishLoadMore(500)

            }
    }

    //列表
    private fun initRecyclerView() {
        val recycleview = view!!.findViewById<RecyclerView>(R.id.dynamicNotifyRl)
        recycleview!!.setNestedScrollingEnabled(true)
        recycleview!!.setAdapter(lazyAdapter)
        recycleview!!.setLayoutManager(LinearLayoutManager(recycleview!!.context, LinearLayoutManager.VERTICAL, false))
        recycleview!!.setHasFixedSize(true);
    }

    /**
     * 请求接口数据
     */
    private fun requestData() {
        // Sends the cached user id, the constant 1 and the current page; the callback below is the
        // only place that changes list contents.
        ApiRequests.fetchInteractNotify(TLDCDynamicNotifyReq(CacheData.mUserId, 1, page), object : ApiCallback() {
            override fun onSuccess(data: Any?, msg: String?, code: Int, index: Int) {
                super.onSuccess(data, msg, code, index)
                val logTag = "互动通知_点赞_"
                DebugLog.logInfo(logTag + "互动通知点赞数据= " + data)
                data?.let {
                    val dataClass = it as TLDCDynamicNotifyMsgList

                    // Server values replace the local counters, so page becomes the page the
                    // server actually returned before it is advanced below.
                    totalPages = dataClass.c
                    page = dataClass.b

                    val list = dataClass.a
                    // An empty first page still clears old items, so a refresh that returns
                    // nothing shows the empty state instead of stale rows.
                    if (page == 1 && list.isNullOrEmpty()) dataList.clear()
                    list?.let {
                        if (!it.isEmpty()) {
                            if (page == 1) {
                                dataList.clear()
                                dataList.addAll(it)
                                //刷新列表需要重置未读数量
                                DynamicNotifyManager.getInstance()?.userMoney?.m=0L
                                DebugLog.logInfo(logTag + "当前页为1= " + page + "---列表= " + dataList)
                            } else {
                                //列表数据去重
                                dataList = DynamicNotifyManager.getInstance()?.getDedList(dataList, it)!!
                            }
                            // Advanced only when the returned page had items; an empty later page
                            // leaves page unchanged, so the next load-more asks for the same page
                            // again.
                            page++
                            DebugLog.logInfo(logTag + "个数：" + list.size + "  allSize:" + dataList.size)
                        }
                    }
                }

                //检查数据是否为空的状态
                DynamicNotifyManager.getInstance()?.showErrorView(activity, 1, dataList, 0, null)
                lazyAdapter.notifyDataSetChanged();
            }
        })
    }


    override fun attachLayoutRes(): Int {
        return com.ckujth.yu.R.layout.comnearby_fragment_dynamic_notify
    }

    override fun initView() {
        initRecyclerView()
        initRefresh()
    }

    override fun loadData() {

    }

    /**
     * EventBus delivers this on the main thread; a reconnect requests the current page without
     * resetting it to 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangeEvent2(event: NetworkChangeEvent) {
        val logTag = "互动通知_点赞_"
        DebugLog.logInfo(logTag + "网络情况= " + event.isConnected())
        if (event.isConnected()) {
            requestData()
        } else {
            showNetworkError()
        }
    }

    /**
     * Each resume restarts from page 1 when connected, which replaces the list with the first
     * page.
     */
    override fun onResume() {
        super.onResume()
        val state = NetworkStatus.isNetworkConnectedCtx(ActivityStack.getApplication())
        if (!state) {
            showNetworkError()
        } else {
            page = 1
            requestData()
        }
        DynamicNotifyManager.getInstance()?.hideInputView(activity)
    }

    /**
     * The retry callback triggers a new request only when its value is 1; any other value only
     * logs.
     */
    private fun showNetworkError() {
        //没有网络的时候
        DynamicNotifyManager.getInstance()?.showErrorView(activity, 0, dataList, 0) {
            val logTag = "互动通知_点赞_"
            DebugLog.logInfo(logTag + "点击按钮重试状态返回= " + it)
            if (it == 1) {
                requestData()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
