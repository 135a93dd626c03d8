/*
 * Shows a paged list of comment-type interaction notices and lets the user reply to one of them.
 * onResume, pull-to-refresh, load-more and network-change events all lead to requestData. On page
 * 1 the response replaces the list; later pages are merged through DynamicNotifyManager.
 * pageIndex, totalPages, dataList and selectedPosition are shared by the listeners, the click
 * handlers and the response callback. A reply goes from a row's child click through showReplyInput
 * to ReplyCallback, which hides the keyboard and the input view when it succeeds.
 */
package zyxd.ycm.live.ui.fragment

import android.os.Bundle
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.jaltavel.baselibrary.bean.TLDCDynamicCommentRequest
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyMsg
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyMsgList
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyReq
import com.jaltavel.baselibrary.bean.TLDCUserMoney
import app.api.ApiCallback
import app.api.ApiRequests
import app.adapter.DynamicNotifyAdapter
import app.ui.SoftKeyboardManager
import app.push.CommentInputManager
import app.push.DynamicNotifyManager
import app.media.ActivityStack
import app.media.AppUtils
import app.media.DebugLog
import app.media.NetworkStatus
import app.media.ToastUtils
import app.event.NetworkChangeEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.ycm.live.R
import zyxd.ycm.live.base.BaseFragment
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.BusinessHelper

/**
 * 互动通知_评论
 */
class NotifyCommentFragment : BaseFragment() {
    private val logTag = "互动通知_评论_"
    /**
     * The lazy adapter receives this list object when it is first accessed, so adding to or
     * clearing the list changes what the adapter shows.
     */
    private var dataList: MutableList<TLDCDynamicNotifyMsg> = ArrayList()

    /**
     * Holds the next page to request: after a non-empty response it becomes the server's page plus
     * one, so a response for page 2 makes the next load ask for page 3.
     */
    private var pageIndex = 1
    private var totalPages = 1
    private val adapter by lazy {
        DynamicNotifyAdapter(dataList, 1)
    }
    /**
     * Set by the child click handler before showReplyInput reads it, so the reply targets the
     * tapped row.
     */
    private var selectedPosition = 0

    override fun initView() {
        initRecycler()
        initRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Without a connection the error view is shown; otherwise paging restarts at 1, so
        // returning to the screen reloads the first page.
        if (!NetworkStatus.isNetworkConnectedThree(ActivityStack.getApplication())) {
            showNetworkError()
        } else {
            pageIndex = 1
            requestData()
        }
    }

    private fun showReplyInput() {
        // The input belongs to the activity layout rather than the fragment view, and the `!!`
        // throws if the activity is gone or has no such view.
        val input = activity?.findViewById<EditText>(com.ckujth.yu.R.id.dynamicCommentInput)!!

        val item = dataList[selectedPosition]
        val commentInputManager = CommentInputManager()
        // The row's view at selectedPosition is passed to the input manager along with the item's
        // k and m.
        commentInputManager.show(activity, view, view?.findViewById<RecyclerView>(R.id.dynamicNotifyRl), adapter.getViewByPosition(selectedPosition, com.ckujth.yu.R.id.notifyLine), 0, 0,
            "期待你的回复...", dataList[selectedPosition].k, dataList[selectedPosition].m, true, 7
        )
        commentInputManager.setSendCallback { _, state ->
            if (state == 1) {
                // The send callback only builds a request when state is 1.
                val content = AppUtils.getInputText(input)
                // The item taken when the input was opened is used, so the reply keeps its target
                // even if the list changed after the tap.
                val request = TLDCDynamicCommentRequest(CacheData.mUserId, item.k, item.m, content)

                //---回复
                ApiRequests.commitComment2(request, ReplyCallback(this@NotifyCommentFragment))
            }
        }
    }

    private fun initRefresh() {
        //智能刷新
        BusinessHelper.getSmartRefreshLayout(requireView().findViewById(R.id.dynamicNotifyRefresh), activity)
        //刷新回调监听
        requireView().findViewById<SmartRefreshLayout>(R.id.dynamicNotifyRefresh).setOnRefreshListener { refreshLayout ->
            DebugLog.logFlow("${logTag}onRefresh")
            // A refresh only reloads when 5000 ms have passed since the last allowed call, but the
            // refresh indicator is closed after 500 ms either way.
            if (AppUtils.checkInterval(5000)) {
                pageIndex = 1
                requestData()
            }
            refreshLayout.finishRefresh(500)
        }
        //加载 回调监听
        requireView().findViewById<SmartRefreshLayout>(R.id.dynamicNotifyRefresh).setOnLoadMoreListener { refresh ->
            DebugLog.logFlow("${logTag}onLoadMore_当前页码= ${pageIndex}_总= $totalPages")

            val footer = requireView().findViewById<SmartRefreshLayout>(R.id.dynamicNotifyRefresh).refreshFooter as? ClassicsFooter
            // With totalPages 3, the first load-more after page 3 arrives finds pageIndex 4, so no
            // request is made and the footer shows no more data.
            if (pageIndex <= totalPages) {
                requestData()
                footer?.setNoMoreData(false)
            } else {
                footer?.setNoMoreData(true)
            }
            refresh.finishLoadMore(500)
        }
    }


    private fun initRecycler() {
        val dynamicNotifyRv: RecyclerView = requireView().findViewById(R.id.dynamicNotifyRl)
        dynamicNotifyRv.isNestedScrollingEnabled = true
        dynamicNotifyRv.adapter = adapter
        dynamicNotifyRv.layoutManager = LinearLayoutManager(dynamicNotifyRv.context, RecyclerView.VERTICAL, false)
        // This tells the RecyclerView that content changes do not alter its own size, so it can
        // skip re-measuring itself.
        dynamicNotifyRv.setHasFixedSize(true)

        //item 点击事件
        adapter.setOnItemClickListener { _, _, position ->
            DebugLog.logInfo("${logTag}跳转动态详情：pos= ${position}__数据2= ${dataList[position]}")
            // The whole list and the position are handed over, so the detail screen opens at the
            // tapped notice.
            DynamicNotifyManager.getInstance()?.jumpToDynamicDetailAt(activity, dataList, position)
        }

        //子控件点击事件
        adapter.setOnItemChildClickListener { _, view, k ->
            selectedPosition = k

            when (view.id) {
                com.ckujth.yu.R.id.notifyReplay -> {
                    // When j is true the reply is refused before the o and p flags are checked.
                    if (dataList[k].j) {
                        ToastUtils.showMessage("该动态已被删除")
                        return@setOnItemChildClickListener
                    }
                    //回复按钮
                    if (dataList[k].o && !(dataList[k].p)) {
                        if (AppUtils.canClick(1000)) {
                            showReplyInput()
                        }
                    } else if (!dataList[k].o && !(dataList[k].p)) {
                        if (AppUtils.canClick(1000)) {
                            showReplyInput()
                        }
                    } else {
                        // Only reached when p is true. Both earlier branches open the input
                        // whenever p is false, whatever o is, and each is limited to one click per
                        // 1000 ms.
                        ToastUtils.showMessage("该评论已被删除，无法回复")
                    }
                }
            }
        }
    }

    /**
     * 请求列表数据
     */
    private fun requestData() {
        // The second argument selects the notice type, and pageIndex chooses the page.
        val request = TLDCDynamicNotifyReq(CacheData.mUserId, 2, pageIndex)
        ApiRequests.fetchInteractNotify(request, object : ApiCallback() {
            override fun onSuccess(data: Any?, msg: String?, code: Int, index: Int) {
                super.onSuccess(data, msg, code, index)
                DebugLog.logInfo("${logTag}互动通知评论数据= $data")

                if (data != null) {
                    data as TLDCDynamicNotifyMsgList
                    totalPages = data.c
                    // The server's page number overrides the local one before the list is updated.
                    pageIndex = data.b
                    val list = data.a
                    // An empty first page clears the old rows so the empty state can be shown.
                    if (pageIndex == 1 && list.isNullOrEmpty()) dataList.clear()
                    if (!list.isNullOrEmpty()) {
                        var tldcUserMoney: TLDCUserMoney? = null
                        //第一页刷新要清除旧数据
                        if (pageIndex == 1) {
                            dataList.clear()
                            dataList.addAll(list)

                            tldcUserMoney = DynamicNotifyManager.getInstance()?.userMoney
                            // A first-page load also resets n on the shared userMoney object to 0.
                            tldcUserMoney?.n = 0L

                            DebugLog.logInfo("${logTag}当前页为1= $pageIndex---列表= $dataList")
                        } else {
                            // Later pages are merged with the existing rows by getDedList, and
                            // dataList is replaced with the result.
                            dataList = DynamicNotifyManager.getInstance()?.getDedList(dataList, list)!!
                        }

                        // The page counter only advances when the response had rows, so an empty
                        // later page is asked for again on the next load.
                        pageIndex++
                        val allSize = dataList.size
                        DebugLog.logInfo("${logTag}个数：${list.size}  allSize:$allSize")
                    }
                }
                // This runs after every successful response, including a null one, and is given
                // the current list.
                DynamicNotifyManager.getInstance()?.showErrorView(activity, 1, dataList, 1, null)

                //更新数据
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun attachLayoutRes(): Int {
        return com.ckujth.yu.R.layout.comnearby_fragment_dynamic_notify
    }

    override fun loadData() {
    }


    /**
     * The callback keeps the fragment so it can reach the activity when the reply succeeds.
     */
    class ReplyCallback(private val fragment: NotifyCommentFragment) : ApiCallback() {
        override fun onSuccess(data: Any?, msg: String?, code: Int, index: Int) {
            super.onSuccess(data, msg, code, index)
            ToastUtils.showMessage("回复成功")
            //隐藏软键盘
            if (SoftKeyboardManager.getKeyboardCallback() != null) {
                SoftKeyboardManager.hideKeyboard(fragment.activity, null)
                SoftKeyboardManager.setKeyboardCallback(null) //销毁回调
            }
            DynamicNotifyManager.getInstance()?.hideInputView(fragment.activity)
        }
    }

    companion object {
        /**
         * Stores cid in the arguments bundle under the key "cid".
         */
        fun createInstance(cid: Int): NotifyCommentFragment {
            return NotifyCommentFragment().apply {
                arguments = Bundle().apply {
                    putInt("cid", cid)
                }
            }
        }
    }

    /**
     * A reconnect asks for the current pageIndex without resetting it to 1, so the next page is
     * loaded, not the first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun  onNetworkChangeEvent2  (event: NetworkChangeEvent) {
        DebugLog.logInfo("${logTag}网络情况= ${event.isConnected()}")
        if (event.isConnected()) {
            requestData() //刷新
        } else {
            showNetworkError()
        }
    }
    private  fun  showNetworkError (){
        //显示网络错误页
        DynamicNotifyManager.getInstance()?.showErrorView(activity, 0, dataList, 1 ) { state ->
            DebugLog.logInfo("${logTag}点击按钮重试状态返回= $state")
            // The retry button reloads data only when it reports state 1.
            if (state == 1) {
                DebugLog.logInfo("${logTag}有网络点击重试刷新数据= $state")
                requestData()
            }
        }
    }
}
