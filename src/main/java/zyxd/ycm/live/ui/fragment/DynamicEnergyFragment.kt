/*
 * Shows a vertical list of banners fetched through HomePresenter, and swaps in a no-content or
 * offline placeholder when the list is empty. initView attaches this fragment to the presenter,
 * requests banners and wires pull-to-refresh. getbannerListSuccess then replaces bannerList and,
 * the first time after a view is created, sets up the RecyclerView. Network changes arriving over
 * EventBus either trigger a new request or show the offline view. The paging fields are reset on
 * refresh and compared on load-more, but the request itself carries no page number.
 */
package zyxd.ycm.live.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltavel.baselibrary.bean.TLDCBannerBean
import com.jaltavel.baselibrary.bean.TLDCBannerList
import com.jaltavel.baselibrary.bean.TLDCBannerRequest
import app.adapter.BannerAdapter2
import app.media.ActivityStack
import app.media.AppUtils
import app.media.DebugLog
import app.media.NetworkStatus
import app.media.ToastUtils
import org.greenrobot.eventbus.Subscribe
import app.event.NetworkChangeEvent
import org.greenrobot.eventbus.ThreadMode
import kotlinx.android.synthetic.main.comnearby_fragment_dynamic_square.*
import com.ckujth.yu.R
import zyxd.ycm.live.base.BaseFragment
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.presenter.HomePresenter
import contract.HomeCallback
import zyxd.ycm.live.utils.BusinessHelper
import zyxd.ycm.live.utils.SettingUtil
import zyxd.ycm.live.utils.XRefreshFooter

class DynamicEnergyFragment : BaseFragment(), HomeCallback {

    // 是否下拉刷新
    private var refreshing = false

    // 当前页码
    private var currentPage = 1
    /**
     * Stays at 1 here and is only compared against currentPage in the load-more listener.
     */
    private var totalPages = 1
    /**
     * True until the RecyclerView gets its adapter. onDestroyView resets it so that a recreated
     * view is set up again.
     */
    private var firstLoad = true

    // Banner 列表
    private val bannerList: MutableList<TLDCBannerBean> = ArrayList()

    // 是否没有更多数据
    private var noMoreData = false
    /**
     * Built on first access around the same bannerList instance that getbannerListSuccess refills
     * in place.
     */
    private val adapter: BannerAdapter2 by lazy { BannerAdapter2(R.layout.comnearby_banner_img_xml, bannerList) }

    private val presenter by lazy { HomePresenter() }

    companion object {
        /**
         * Puts cid under the key "cid" in the arguments bundle, which the framework keeps across
         * fragment recreation.
         */
        fun create(cid: Int): DynamicEnergyFragment {
            DebugLog.logInfoWithTag("cshhhh", "11111")
            val fragment = DynamicEnergyFragment()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun loadData() {
    }


    override fun onDestroyView() {
        super.onDestroyView()
        firstLoad = true
    }

    /**
     * 更新空数据视图的显示*/
    private fun updateEmptyView(proFlasFlag: Int) {
        // Flag 1 is the after-fetch case, where an empty list means there is no content and no
        // retry button is shown. Any other flag is the offline case, which shows an error text
        // with a retry button.
        if (proFlasFlag == 1) {
            if (bannerList.size <= 0) {
                DebugLog.logFlow("正能量--拉取成功没有值")
                nullTip?.text = AppUtils.getText(R.string.dynamic_energy_null)
                nullIcon?.setImageResource(R.mipmap.comnearby_lib_icon_null_common)
                nullLl?.visibility = View.VISIBLE
                nullBtn?.visibility = View.GONE
            } else {
                nullLl?.visibility = View.GONE
            }
        } else {
            if (bannerList.size <= 0) {
                DebugLog.logInfo("动态广场--网络情况--无网--列表没数据= " + bannerList.size)
                nullLl?.visibility = View.VISIBLE
                nullTip?.text = AppUtils.getText(R.string.error_null)
                nullIcon?.setImageResource(R.mipmap.comnearby_lib_icon_null_home_empty)
                nullBtn?.visibility = View.VISIBLE
                nullBtn?.text = AppUtils.getText(R.string.error_btn)
                nullBtn?.setOnClickListener {
                    // Retry checks connectivity first. For example, tapping while offline only
                    // shows a toast and sends nothing.
                    if (!NetworkStatus.isConnected(ActivityStack.getMainActivity())) {
                        ToastUtils.showMessage(AppUtils.getText(R.string.no_network_toast))
                    } else {
                        requestBanners(0)
                    }
                }
            } else nullLl?.visibility = View.GONE
        }
    }

    /**
     * 获取 Banner 列表
     * @param proFlashFlag 是否下拉刷新
     */
    private fun requestBanners(proFlashFlag: Int) {
        // No request is made while the application object is missing.
        if (ActivityStack.getApplication() == null) return
        // Only pull-to-refresh (flag 1) is throttled. Flag 0 calls from initView, the retry button
        // and network events always go through.
        if (proFlashFlag == 1 && !AppUtils.isRefreshAllowed(5000)) {//真太频繁了,两次请求必须间隔5秒
            DebugLog.logInfo("刷新太频繁")
            return
        }
        presenter.fetchBannerList(TLDCBannerRequest(CacheData.mUserId, "com.ckujth.yu"))
    }


    override fun uploadHeartFail() {
    }


    override fun showError(errorCode: Int, errorCreate: Int, showInfo: String) {
        // Errors go to SettingUtil only while a main activity exists; otherwise they are dropped.
        if (ActivityStack.getMainActivity() != null) {
            SettingUtil.dealWithError(
                errorCode, errorCreate, ActivityStack.getMainActivity(), showInfo
            )
        }
    }

    /**
     * 初始化下拉刷新&上拉加载更多
     */
    private fun initRefresh() {
        val footerLoad = XRefreshFooter(context)
        footerLoad.setNoMore(false)
        // On pull, paging restarts at page 1 and a throttled request is sent. The spinner closes
        // after 1000 ms whether or not a response has arrived, including when the request was
        // skipped for being too frequent.
        dynamicPersonaRefresh.setOnRefreshListener { refreshLayout ->
            currentPage = 1
            refreshing = true
            requestBanners(1)
            refreshLayout.finishRefresh(1000)
        }
        dynamicPersonaRefresh.setOnLoadMoreListener { refreshLayout ->
            refreshLayout.finishLoadMore(500)
            refreshing = false
            DebugLog.logInfo("当前下拉的页码数:$currentPage 总页码：$totalPages")
            // With the values this fragment sets, for example currentPage 1 and totalPages 1, the
            // check 1 <= 1 holds and the footer keeps offering more.
            if (currentPage <= totalPages) {
                footerLoad.setNoMore(false)
            } else {
                noMoreData = true
                footerLoad.setNoMore(true)
                DebugLog.logInfo("首页数据 没有更多了")
            }
        }
        footerLoad.setNoMore(false)
        // BusinessHelper applies its setup to the refresh layout after both listeners are
        // attached.
        BusinessHelper.getSmartRefreshLayout(dynamicPersonaRefresh, context)
    }

    override fun getbannerListSuccess(banner: TLDCBannerList, proFlasFlag: Int) {
        DebugLog.logInfo("正能量 BannerBean 数据--$banner")
        // The list is replaced rather than appended, so it holds exactly the banners in this
        // response's g.
        bannerList.clear()
        bannerList.addAll(banner.g)
        DebugLog.logInfo("正能量 BannerBean 数据不为空--" + bannerList + "--size= " + bannerList.size)
        if (firstLoad) {
            // Runs once per view: the adapter and the vertical LinearLayoutManager are attached
            // only while firstLoad is true.
            dynamicPersonaRecycler.setNestedScrollingEnabled(true)
            dynamicPersonaRecycler.setAdapter(adapter)
            dynamicPersonaRecycler.setLayoutManager(
                LinearLayoutManager(
                    dynamicPersonaRecycler.getContext(),
                    LinearLayoutManager.VERTICAL,
                    false
                )
            )
            dynamicPersonaRecycler.setHasFixedSize(true)
            firstLoad = false
        }
        // Called with 1 whatever proFlasFlag holds, so an empty response shows the no-content view
        // without a retry button.
        updateEmptyView(1)
        // Full rebind, since every item was cleared and refilled.
        adapter.notifyDataSetChanged()
    }

    /**
     * 接收网络状态变化的EventBus事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangeEvent2(event: NetworkChangeEvent) {
        DebugLog.logInfo("动态广场--网络情况= " + event.isConnected())
        // Online triggers an unthrottled fetch. Offline shows the error view only when the list is
        // empty, so banners already shown stay visible.
        if (event.isConnected()) {
            DebugLog.logInfo("动态广场--网络情况--有网")
            requestBanners(0)
        } else {
            DebugLog.logInfo("动态广场--网络情况--无网")
            updateEmptyView(0)
        }
    }

    override fun attachLayoutRes(): Int = R.layout.comnearby_fragment_dynamic_square

    override fun initView() {
        // Attaching first gives the presenter this view before the request below is sent.
        presenter.attachView(this)
        requestBanners(0)
        initRefresh()
        // The list is still empty at this point, so when offline, updateEmptyView(0) shows the
        // retry view at once.
        if (!NetworkStatus.isConnected(ActivityStack.getMainActivity())) {
            updateEmptyView(0)
        }
    }
}
