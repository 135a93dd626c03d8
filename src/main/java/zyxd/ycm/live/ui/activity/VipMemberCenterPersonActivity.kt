/*
 * Runs the VIP and SVIP purchase screen: a two-page ViewPager2 with matching tabs, a three-column
 * grid of prices, a WeChat/Alipay toggle and an open button. Selecting a page stores its index in
 * mTagPosition and fetches that page's price list through WechatPayRetry, refilling goodList and
 * goodListInfo. A tap on a price marks it as the single selected item and stores its index in
 * mPosition. The open button sends mPosition and goodListInfo to VipCenterManager for an order id
 * and starts PayRouter with the chosen method. After a successful payment the home config is
 * refreshed and a success dialog is shown. PayRouter is reset on create, told on resume and reset
 * again on destroy.
 */
package zyxd.ycm.live.ui.activity

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jaltavel.baselibrary.bean.TLDCGoodsInfo
import com.jaltavel.baselibrary.bean.TLDCRechargeInfo
import com.jaltavel.baselibrary.utils.http.XRequestBack
import app.adapter.ReportPagerAdapter
import app.adapter.VipPriceAdapter
import app.push.PayRouter
import app.push.VipCenterManager
import app.push.WechatPayRetry
import app.media.AppUtils
import app.media.DebugLog
import decoration.GridSpaceItemDecoration
import zyxd.ycm.live.R
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.ui.fragment.SVipTagFragment
import zyxd.ycm.live.ui.fragment.VipTagFragment
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.HomeInit
import zyxd.ycm.live.utils.MFGT

/*VIP中心*/
class VipMemberCenterPersonActivity : BaseActivity() {
    /**
     * Prefix for every log line written by this screen.
     */
    private val TAG = "个人主页会员中心："

    /**
     * Selected payment method: openVipClick sends 1 to the WeChat order and 2 to the Alipay order.
     * Only the two image listeners change it.
     */
    private var payType = 1

    /**
     * Index into goodList of the selected price, later passed to getOrderId. It starts at 2, is
     * overwritten by forGoodsListGetPosition when the server marks an item, and by grid taps.
     */
    private var mPosition: Int = 2

    /**
     * The price adapter is built from this instance, so the refresh code only clears and refills
     * it and never assigns a new list.
     */
    private var goodList: MutableList<TLDCGoodsInfo> = ArrayList() //充值金额
    /**
     * Last price response; getOrderId reads it together with mPosition, so both must come from the
     * same fetch.
     */
    private var goodListInfo: TLDCRechargeInfo? = null //结构体

    /**
     * Order matters: onPageSelected casts index 0 to VipTagFragment and index 1 to
     * SVipTagFragment.
     */
    private var mFragments: MutableList<Fragment> = ArrayList()
    private var mAdapter: ReportPagerAdapter? = null //ViewPager2适配器

    //viewPager2的position
    private var mTagPosition = 1

    //VIP特权开通价格适配器
    private val mVipOpenPriceAdapter: VipPriceAdapter by lazy {
        // Created on first use, over the same goodList instance that requestVipRecharge refills.
        VipPriceAdapter(goodList)
    }

    override fun attachLayoutRes(): Int {
        return com.ckujth.yu.R.layout.comnearby_activity_vip_member_center_person_layout
    }

    override fun initView() {
        initTabLayout()
    }

    override fun initData() {
        requestVipRecharge(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the payment counter each time the screen is created, before any order can start.
        PayRouter.resetPayCounter()
        // 状态栏设置
        initBackView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (goodListInfo != null) {
            goodListInfo = null
        }
        // Clears PayRouter's payment state when the screen is destroyed.
        PayRouter.resetPayState()
    }

    override fun onResume() {
        super.onResume()
        // Notifies PayRouter each time the screen returns to the foreground.
        PayRouter.onPayResume()
    }

    override fun start() {
    }

    private fun initBackView() {
        AppUtils.setStatusBarTransparent(this)
        // The status bar was just made transparent, so this placeholder view is given the status
        // bar height to push the content below it.
        findViewById<LinearLayout>(com.ckujth.yu.R.id.vip_center_top_statues_bar).run {
            val linearParams: LinearLayout.LayoutParams = layoutParams as LinearLayout.LayoutParams
            linearParams.height = AppUtils.getStatusBarHeight(this@VipMemberCenterPersonActivity)
            layoutParams = linearParams
        }
        // The title bar's back button goes through the same confirmation as the system back key.
        AppUtil.initBackView(this, "VIP会员中心", 0, false, false, "#FFFFFF", "#2A2C2C") {
            backLastActivity()
        }
    }

    /**
     * The back press does not reach super here; backLastActivity calls it only from the dialog's
     * callback.
     */
    override fun onBackPressed() {
        backLastActivity()
    }

    private fun backLastActivity() {
        // Leaving the screen happens only inside this callback, where the activity's own
        // super.onBackPressed runs and then finish.
        VipCenterManager().showBackVipDialog(this) {
            DebugLog.logInfo(TAG + "退出页面")
            super.onBackPressed()
            finish()
        }
    }

    ////初始化Tab
    private fun initTabLayout() {
        //1.创建Fragment进行添加
        mFragmentListAdd()
        // mTagPosition is still 1 at this point, so the button text starts in the SVIP form,
        // matching the pager's default page.
        initVipMemberCenterView()
        //2.关联TabLayout和ViewPager2
        val tabLayoutMediator = TabLayoutMediator(
            findViewById<TabLayout>(R.id.vip_tab_layout),
            findViewById<ViewPager2>(R.id.vip_view_pager)) { tab, position ->
            DebugLog.logInfoWithTag(TAG, "tab--TabLayoutMediator--$position")
            // Position 0 is titled VIP and every other position SVIP, following the order of
            // mFragments.
            if (position == 0) {
                tab.text = "VIP"
            } else {
                tab.text = "SVIP"
            }
        }

        tabLayoutMediator.attach()

        // On every page change, tells that page's fragment, records the tab and fetches its prices
        // with isRefresh true so the button text follows the new tab.
        findViewById<ViewPager2>(R.id.vip_view_pager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                DebugLog.logInfoWithTag(TAG, "vp2--registerOnPageChangeCallback--$position")
                // Positions other than 0 and 1 skip the fragment call but still update
                // mTagPosition and trigger a fetch.
                when (position) {
                    0 -> {
                        (mFragments[0] as VipTagFragment).setSelectedPosition(position)
                    }
                    1 -> {
                        (mFragments[1] as SVipTagFragment).setSelectedPosition(position)
                    }
                }
                mTagPosition = position
                //刷新价格列表
                requestVipRecharge(true)
            }
        })
        //VIP协议
        vipAgreementClick()
        //VIP微信购买
        vipPriceRechargeWxClick()
        //VIP支付宝购买
        vipPriceRechargeAliClick()

    }

    // region ---- Fragment ----

    ///Fragment传值
    private fun mFragmentListAdd() {
        //1.Tab里面碎片添加到集合
        mFragments.add(VipTagFragment.newInstance(0, "person"))
        // Both pages get the "person" source tag.
        mFragments.add(SVipTagFragment.newInstance(1, "person"))
        //2.里面使用ViewPager2适配器进行关联
        mAdapter = ReportPagerAdapter(this, mFragments)
        findViewById<ViewPager2>(R.id.vip_view_pager).adapter = mAdapter //设置适配器
        // Opens on the SVIP page by default, matching mTagPosition's starting value of 1.
        findViewById<ViewPager2>(R.id.vip_view_pager).setCurrentItem(1)  //默认显示SVIP页面
    }

    // endregion


    // region ---- 初始化价格相关 ----

    private fun initVipMemberCenterView() {
        // Called at setup, after a refresh fetch and after a successful payment.
        DebugLog.logInfoWithTag(TAG, "初始化 Vip---特权位置-$mTagPosition")
        //初始化其他控件
        initOtherView()
    }

    //初始化其他控件
    private fun initOtherView() {
        // Tab 0 asks for the VIP text (true) and tab 1 for the SVIP text (false); any other value
        // leaves the text unchanged.
        val manager = VipCenterManager()
        when (mTagPosition) {
            0 -> {
                findViewById<TextView>(R.id.open_vip_txt).text = manager.getOpenVipDes(true)
            }
            1 -> {
                findViewById<TextView>(R.id.open_vip_txt).text = manager.getOpenVipDes(false)
            }
        }

    }

    /**
     * Runs after every price response and every successful payment, so each step here must be safe
     * to repeat.
     */
    private fun priceAdapterView() {
        findViewById<RecyclerView>(R.id.vip_price_rl).run {
            isNestedScrollingEnabled = true
            // Three columns, so three prices fill one row.
            layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            adapter = mVipOpenPriceAdapter
            setHasFixedSize(true)
            // The decoration count is checked because repeated calls would otherwise stack spacing
            // and widen the gaps each time.
            if (this@VipMemberCenterPersonActivity.findViewById<RecyclerView>(R.id.vip_price_rl).itemDecorationCount == 0) {
                addItemDecoration(GridSpaceItemDecoration(AppUtil.dip2px(this.context, 5f), 0))
            }
        }
        //选择开通价位
        mVipOpenPriceAdapter.setOnItemChildClickListener { _: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
            mPosition = position
            DebugLog.logInfoWithTag(TAG, "选中价格position- $position-mPosition- $mPosition")
            // Keeps exactly one selected item in the list: tapping position 1 out of three sets
            // the flags to 0, 1, 0.
            for (index in goodList.indices) {
                DebugLog.logInfoWithTag(
                    TAG,
                    "更改设置-index-" + index + "-position-" + position + "-mPosition- " + mPosition
                )
                if (index == position) {
                    goodList[index].i = 1
                } else {
                    goodList[index].i = 0
                }
            }
            mVipOpenPriceAdapter.notifyDataSetChanged()
            //打点
            if (CacheData.mSex == 1) {
                vipPriceItemClickDot(position)
            }
        }
    }

    //开通VIP点击事件
    private fun openVipClick() {
        // setOnClickListener replaces the earlier listener, so calling this after each fetch does
        // not add extra handlers.
        DebugLog.logInfoWithTag(TAG, "点击开通会员-" + goodList.size)
        findViewById<TextView>(R.id.open_vip_txt).setOnClickListener {
            // A payType other than 1 or 2 starts no order, but the click event below is still
            // sent.
            when (payType) {
                1 -> {
                    //保存微信订单
                    saveWxOrder()
                }
                2 -> {
                    //保存支付宝订单
                    saveAliPayOrder()
                }
            }
            //打点
            vipOpenButtonClickDot()
        }
    }

    //遍历列表获取默认选中值
    private fun forGoodsListGetPosition(goodsInfoList: List<TLDCGoodsInfo>) {
        // The last marked item wins: flags 0, 1, 1 give mPosition 2. If no item is marked,
        // mPosition keeps its earlier value.
        DebugLog.logInfoWithTag(TAG, "遍历获取默认选中值-$goodsInfoList")
        for (index in goodsInfoList.indices) {
            val goodInfo: TLDCGoodsInfo = goodsInfoList[index]
            if (goodInfo.i == 1) {
                mPosition = index
            }
        }
    }

    // endregion


    // region ---- 数据请求 ----

    //请求VIP价格
    private fun requestVipRecharge(isRefresh: Boolean) {
        // The fetch runs asynchronously; its callback fills the list, restores the selection and
        // rebinds the grid and the button.
        DebugLog.logInfoWithTag(TAG, "requestVipRecharge--$mTagPosition")
        // The VIP tab sends source id 4 and every other tab sends 5.
        val paySourceId = when (mTagPosition) {
            0 -> {
                4
            }
            else -> {
                5
            }
        }
        // Captured so that a late response can be detected: if a fetch starts on tab 1 and the
        // user moves to tab 0 before it returns, 1 != 0 and the result is dropped.
        val requestTag = mTagPosition
        WechatPayRetry.payWithRetry({ t ->
            if (requestTag != mTagPosition) return@payWithRetry
            // A response of any other type becomes null, which leaves the list empty.
            goodListInfo = t as? TLDCRechargeInfo
            goodList.clear()
            // A null list field in the response also leaves the list empty instead of failing.
            if (goodListInfo != null && goodListInfo!!.a != null) {
                goodList.addAll(goodListInfo!!.a)
            }
            mVipOpenPriceAdapter.notifyDataSetChanged()
            DebugLog.logInfoWithTag(TAG, "点击开通会员-$goodList")

            //遍历列表获取默认选中值
            forGoodsListGetPosition(goodList)
            // Runs after the selection is restored so the grid's tap handler starts from the
            // current list.
            priceAdapterView()
            openVipClick()
            if (isRefresh) {
                //初始化会员中心
                initVipMemberCenterView()
            }
        }, paySourceId)
    }

    // endregion


    // region ---- 支付 ----

    //保存微信订单
    private fun saveWxOrder() {
        // Uses the same mPosition and goodListInfo as the Alipay path; only the method code given
        // to PayRouter differs, 11 here and 15 there.
        DebugLog.logInfoWithTag(TAG, "保存微信订单-用户-" + CacheData.mUserId + "-选中-" + mPosition)
        val manager = VipCenterManager()
        PayRouter.startPayDefault(
            this,
            manager.getOrderId(mPosition, goodListInfo),
            11
        ) {
            //充值成功
            CacheData.setRechargeVipSuccess(true)
            requestUserInfo()
        }
    }

    /**
     * Reloads the home config through HomeInit; only onSuccess is overridden here. On success it
     * shows the opening dialog and rebuilds the list state and the button.
     */
    fun requestUserInfo() {
        HomeInit.getInstance().updateHomeConfig(object : XRequestBack() {
            override fun onSuccess(data: Any, msg: String, code: Int, requestId: Int) {
                super.onSuccess(data, msg, code, requestId)
                val manager = VipCenterManager()
                manager.showOpenSuccessDialog(this@VipMemberCenterPersonActivity)
                // 遍历列表获取默认选中值
                forGoodsListGetPosition(goodList)
                priceAdapterView()
                openVipClick()
                initVipMemberCenterView()
            }
        })

    }

    //保存支付宝订单
    private fun saveAliPayOrder() {
        // Same flow as saveWxOrder; on success it also sets the VIP flag and reloads user data.
        val manager = VipCenterManager()
        DebugLog.logInfoWithTag(TAG, "保存支付宝订单-用户-" + CacheData.mUserId + "-选中-" + mPosition)
        PayRouter.startPayDefault(
            this,
            manager.getOrderId(mPosition, goodListInfo),
            15
        ) {
            //充值成功
            CacheData.setRechargeVipSuccess(true)
            requestUserInfo()
        }
    }

    // endregion


    // region ---- 打点 ----
    //点击开通会员Button
    private fun vipOpenButtonClickDot() {
        // The event name depends on the tab and on CacheData.mSex; any sex value other than 0 or 1
        // sends nothing.
        when (mTagPosition) {
            0 -> {
                when (CacheData.mSex) {
                    0 -> {
                        AppUtil.trackEvent(
                            this,
                            "click_BecameVIPBT_InVIPPage_HP_Female"
                        )
                    }
                    1 -> {
                        AppUtil.trackEvent(
                            this,
                            "click_BecameVIPBT_InVIPPage_HP_Male"
                        )
                    }
                }
            }
            1 -> {
                when (CacheData.mSex) {
                    0 -> {
                        AppUtil.trackEvent(
                            this,
                            "click_BecameSVIPBT_InSVIPPage_HP_Female"
                        )
                    }
                    1 -> {
                        AppUtil.trackEvent(
                            this,
                            "click_BecameSVIPBT_InSVIPPage_HP_Male"
                        )
                    }
                }
            }
        }
    }

    //VIP服务协议
    private fun vipAgreementClick() {
        //VIP特权协议
        findViewById<TextView>(R.id.vip_price_agree_txt).text = Html.fromHtml(
            "点击按钮即同意<font color='#E1BB7C'>《“会员”服务协议》</font>"
        )
        // Opens the web page with id 8 and records the agreement click.
        findViewById<TextView>(R.id.vip_price_agree_txt).setOnClickListener {
            MFGT.gotoWebAgentActivity(this, 8)
            AppUtil.trackEvent(
                this,
                "click_VIPServiceAgreement_InVIPBox_InHP"
            )
        }
    }

    //支付宝充值事件
    private fun vipPriceRechargeAliClick() {
        // Selects Alipay: sets payType to 2 and swaps both backgrounds so that only the Alipay
        // icon shows as checked.
        findViewById<ImageView>(R.id.vip_price_recharge_ali).setOnClickListener {
            payType = 2
            findViewById<ImageView>(R.id.vip_price_recharge_ali).setBackgroundResource(com.ckujth.yu.R.mipmap.comnearby_app_ali_check_bg)
            findViewById<ImageView>(R.id.vip_price_recharge_wx).setBackgroundResource(com.ckujth.yu.R.mipmap.comnearby_app_bg_wx_uncheck)
        }
    }

    //微信充值事件
    private fun vipPriceRechargeWxClick() {
        // Selects WeChat: sets payType to 1 and swaps both backgrounds so that only the WeChat
        // icon shows as checked.
        findViewById<ImageView>(R.id.vip_price_recharge_wx).setOnClickListener {
            payType = 1
            findViewById<ImageView>(R.id.vip_price_recharge_ali).setBackgroundResource(com.ckujth.yu.R.mipmap.comnearby_app_ali_uncheck_bg)
            findViewById<ImageView>(R.id.vip_price_recharge_wx).setBackgroundResource(com.ckujth.yu.R.mipmap.comnearby_app_bg_wx_check)
        }
    }

    //微信和支付宝点击打点
    private fun vipAliClickOrWxClickDot(payType: Int) {
        // Here the argument 0 sends the WeChat event and 1 sends the Alipay event; other values
        // send nothing.
        when (payType) {
            0 -> {
                AppUtil.trackEvent(
                    this,
                    "click_Wechat_InVIPBox_InHP"
                )
            }
            1 -> {
                AppUtil.trackEvent(
                    this,
                    "click_AliPay_InVIPBox_InHP"
                )
            }
        }
    }

    //VIP特权开通价格打点
    private fun vipPriceItemClickDot(mPosition: Int) {
        // Picks the event from the price index (0, 1 or 2) and the tab. Indexes from 3 up send
        // nothing, and so does any tab other than 0 or 1.
        when (mPosition) {
            0 -> {
                when (mTagPosition) {
                    0 -> {
                        AppUtil.trackEvent(
                            this,
                            "click_30daysOptions_InVIPPage_HP_Male"
                        )
                    }
                    1 -> {
                        AppUtil.trackEvent(
                            this,
                            "click_30daysOptions_InSVIPBox_InHP"
                        )
                    }
                }
            }
            1 -> {
                when (mTagPosition) {
                    0 -> {
                        AppUtil.trackEvent(
                            this,
                            "click_60daysOptions_InVIPPage_HP_Male"
                        )
                    }
                    1 -> {
                        AppUtil.trackEvent(
                            this,
                            "click_60daysOptions_InSVIPBox_InHP"
                        )
                    }
                }
            }
            2 -> {
                when (mTagPosition) {
                    0 -> {
                        AppUtil.trackEvent(
                            this,
                            "click_180daysOptions_InVIPPage_HP_Male"
                        )
                    }
                    1 -> {
                        AppUtil.trackEvent(
                            this,
                            "click_180daysOptions_InSVIPBox_InHP"
                        )
                    }
                }
            }
        }
    }
    // endregion
}
