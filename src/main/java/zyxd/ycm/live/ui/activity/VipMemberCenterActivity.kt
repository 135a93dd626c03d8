/*
 * Runs a membership purchase screen with two tabs: VIP on page 0 and SVIP on page 1, each backed
 * by a fragment in a ViewPager2. mTagPosition records the shown tab and decides which price list
 * is requested, which header state is drawn and which tracking events fire. Each accepted price
 * response refills goodList, picks the flagged default item into mPosition, and rewires the price
 * grid and the open button. The button then starts a WeChat or Alipay payment for that item,
 * chosen by payType. A successful payment refreshes the home config and redraws the header with
 * the new membership state.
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

import com.google.android.material.tabs.TabLayoutMediator
import com.jaltavel.baselibrary.bean.TLDCGoodsInfo
import com.jaltavel.baselibrary.bean.TLDCRechargeInfo
import com.jaltavel.baselibrary.utils.http.XRequestBack

import app.adapter.ReportPagerAdapter
import app.adapter.VipPriceAdapter

import app.media.AppUtils
import app.media.DebugLog
import app.media.DeviceInfo
import app.media.ImageHelper

import app.push.PayRouter
import app.push.VipCenterManager
import app.push.WechatPayRetry

import listener.LoadDataFinishListener

import decoration.GridSpaceItemDecoration

import zyxd.ycm.live.R
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.ui.fragment.SVipTagFragment
import zyxd.ycm.live.ui.fragment.VipTagFragment
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.HomeInit
import zyxd.ycm.live.utils.MFGT

class VipMemberCenterActivity : BaseActivity() {
    private val TAG = "会员中心："
    /**
     * Read only when the open button is tapped. The two payment icons set it to 1 or 2, so WeChat
     * is used until the Alipay icon is tapped.
     */
    private var payType = 1 // 1-微信 2-支付宝
    /**
     * Index into goodList of the item to buy, passed to getOrderId together with goodListInfo. It
     * starts at 2 and keeps its last value when a response flags no item.
     */
    private var mPosition = 2
    /**
     * Holds the last accepted price response for the shown tab. It is null before the first
     * response, or when the result is not a TLDCRechargeInfo.
     */
    private var goodListInfo: TLDCRechargeInfo? = null
    /**
     * Stays one list instance: responses clear and refill it. The lazily built price adapter
     * receives this same instance and is notified rather than rebuilt.
     */
    private val goodList = mutableListOf<TLDCGoodsInfo>()
    private val mFragments: MutableList<Fragment> = ArrayList()
    private var mAdapter: ReportPagerAdapter? = null
    /**
     * Defaults to 1 to match setCurrentItem(1), so the first price request and the first header
     * build both use the SVIP tab.
     */
    private var mTagPosition = 1 //0-vip 1-svip

    override fun attachLayoutRes(): Int {
        return com.ckujth.yu.R.layout.comnearby_activity_vip_member_center_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The pay counter is reset once per screen creation. onResume and onDestroy make the other
        // PayRouter calls.
        PayRouter.resetPayCounter()
        initBackView()
    }

    /**
     * Loads the price list for the current tab with refreshView false. The header is drawn
     * separately by initView through initTabLayout.
     */
    override fun initData() {
        // 请求接口
        requestVipRecharge(false)
    }

    override fun initView() {
        //初始化TabLayout
        initTabLayout()
    }

    override fun start() {

    }

    /**
     * System back does not close the screen directly. It goes through the same confirmation dialog
     * as the title bar's back arrow.
     */
    override fun onBackPressed() {
        backLastActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (goodListInfo != null) {
            goodListInfo = null
        }
        PayRouter.resetPayState()

    }

    override fun onResume() {
        super.onResume()
        PayRouter.onPayResume()
    }

    private fun backLastActivity() { //按返回键后的操作
        VipCenterManager().showBackVipDialog(this) {
            DebugLog.logInfo("${TAG}退出页面")
            // Calls the inherited back handler, skipping this class's override, so the dialog is
            // not shown a second time.
            super.onBackPressed()
            finish()
        }
    }

    private fun initBackView() { //初始化标题
        AppUtils.setStatusBarTransparent(this)
        // The spacer gets the status bar height so the content below it starts after the
        // transparent status bar. The cast needs the spacer's parent to be a LinearLayout; any
        // other parent makes it throw ClassCastException.
        val statusBarSpacer = findViewById<LinearLayout>(com.ckujth.yu.R.id.vip_center_top_statues_bar)
        val layoutParams = statusBarSpacer.layoutParams
        val params = layoutParams as LinearLayout.LayoutParams
        params.height = AppUtils.getStatusBarHeight(this)
        statusBarSpacer.layoutParams = params
        AppUtil.initBackView(this, "VIP会员中心", 0, false, false, "#FFFFFF", "#2A2C2C") { backLastActivity() }
    }

    private fun initTabLayout() { //初始化TabLayout
        // The fragments and the ViewPager2 adapter must exist before attach() runs, because
        // TabLayoutMediator reads the adapter at that point and fails without one.
        mFragmentListAdd()
        initVipMemberCenterView()
        //关联viewPager2和TabLayout
        val mediator = TabLayoutMediator(
            findViewById(R.id.vip_tab_layout),
            findViewById(R.id.vip_view_pager)
        ) { tab, position ->
            DebugLog.logInfoWithTag(TAG, "tab--TabLayoutMediator--$position")
            // Only two pages exist, so any position other than 0 is titled SVIP.
            if (position == 0) {
                tab.setText("VIP")
            } else {
                tab.setText("SVIP")
            }
        }
        //别忘了调用mediator.attach()
        mediator.attach()

        //tabLayout绑定viewPager2滑动的监听,监听滑动切换事件
        findViewById<ViewPager2>(R.id.vip_view_pager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                DebugLog.logInfoWithTag(TAG, "vp2--registerOnPageChangeCallback--$position")
                // Tells the newly shown fragment its position and records the tab. It then
                // requests that tab's prices with refreshView true, so the header and open button
                // text are rebuilt once the response arrives.
                if (position == 0) {
                    (mFragments.getOrNull(0) as? VipTagFragment)?.setSelectedPosition(position)
                } else if (position == 1) {
                    (mFragments.getOrNull(1) as? SVipTagFragment)?.setSelectedPosition(position)
                }
                mTagPosition = position
                requestVipRecharge(true)
            }
        })
        // These three handlers are set once. The open button's listener is set anew on each
        // response in openVipClick.
        vipAgreementClick()
        vipPriceRechargeWxClick()
        vipPriceRechargeAliClick()
    }

    private fun mFragmentListAdd() { //添加fragment数据
        val mVipTagFragment = VipTagFragment.newInstance(0, "mine")
        val mSvipTagFragment = SVipTagFragment.newInstance(1, "mine")
        mVipTagFragment.setLoadDataFinishListener(object : LoadDataFinishListener {
            override fun loadDataFinish(num: Int) {
                // Both listeners write the same text view, so each one writes only while its own
                // tab is shown. num is the privilege count shown to non-members.
                if (mTagPosition != 0) return
                // A member sees the expiry date instead of the privilege line, so num is not used
                // in that branch.
                if (CacheData.isVip()) {
                    val formattedTime = DeviceInfo.formatDate(CacheData.vipExpirationTime)
                    findViewById<TextView>(R.id.vip_center_time_txt)?.text = "有效期至  $formattedTime"
                } else {
                    val text = "尚未开通VIP·会员可尊享${num}大特权"
                    findViewById<TextView>(R.id.vip_center_time_txt)?.text = text
                }
            }
        })
        mSvipTagFragment.setLoadDataFinishListener(object : LoadDataFinishListener {
            override fun loadDataFinish(num: Int) {
                if (mTagPosition != 1) return
                // Follows the same rule as the VIP listener, using SVIP membership and
                // svipExpirationTime.
                if (CacheData.isSVip()) {
                    val formattedTime = DeviceInfo.formatDate(CacheData.svipExpirationTime)
                    findViewById<TextView>(R.id.vip_center_time_txt).text = "有效期至  $formattedTime"
                } else {
                    val text = "尚未开通SVIP·会员可尊享${num}大特权"
                    findViewById<TextView>(R.id.vip_center_time_txt)?.text = text
                }
            }
        })
        // The order fixes page indices. Index 0 must be the VipTagFragment and index 1 the
        // SVipTagFragment, because the casts in onPageSelected and initVipHeadView look them up by
        // those indices.
        mFragments.add(mVipTagFragment)
        mFragments.add(mSvipTagFragment)
        mAdapter = ReportPagerAdapter(this, mFragments)
        findViewById<ViewPager2>(R.id.vip_view_pager).adapter = mAdapter
        // Opens on the SVIP page, which matches mTagPosition's default of 1.
        findViewById<ViewPager2>(R.id.vip_view_pager).setCurrentItem(1)
    }

    /**
     * Redraws the header and the open button text for mTagPosition. It runs at setup, after a
     * price response with refreshView true, and after a successful payment.
     */
    private fun initVipMemberCenterView() { //初始化Vip View
        DebugLog.logInfoWithTag(TAG, "初始化 Vip-特权位置-${mTagPosition}")
        initVipHeadView()
        initOtherView()
    }

    private fun initVipHeadView() { //初始化Vip头部View
        val mCacheData = CacheData
        //头像
        ImageHelper.loadImageFlat(findViewById<ImageView>(R.id.vip_center_user_img), mCacheData.getMAvatar())
        //昵称
        findViewById<TextView>(R.id.vip_center_nickname_txt).text = mCacheData.mNick
        //VIP、SVIP类型
        val vipCenterManager = VipCenterManager()
        // There are four cases. On tab 0, a VIP member gets the VIP background, VIP icon and
        // expiry date, while a non-member gets no background, the plain VIP icon and a privilege
        // line. Tab 1 does the same with SVIP state; a non-member there reuses vip_center_icon_img
        // with the plain SVIP icon. Any other tab value leaves the header unchanged.
        when (mTagPosition) {
            0 -> { //VIP
                if (mCacheData.isVip()) {
                    findViewById<ImageView>(R.id.vip_center_user_bg).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.svip_center_user_bg).visibility = View.GONE
                    findViewById<ImageView>(R.id.vip_center_icon_img).visibility =View.VISIBLE
                    findViewById<ImageView>(R.id.vip_center_icon_img).setImageResource(com.ckujth.yu.R.mipmap.comnearby_lib_vip_small_icon)
                    findViewById<ImageView>(R.id.svip_center_icon_img).visibility = View.GONE
                    val formattedTime = DeviceInfo.formatDate(mCacheData.vipExpirationTime)
                    DebugLog.logInfoWithTag(TAG, "时间-${mCacheData.vipExpirationTime}-格式化时间-$formattedTime")
                    findViewById<TextView>(R.id.vip_center_time_txt)?.text = "有效期至  $formattedTime"
                } else {
                    findViewById<ImageView>(R.id.vip_center_user_bg).visibility = View.GONE
                    findViewById<ImageView>(R.id.svip_center_user_bg).visibility = View.GONE
                    findViewById<ImageView>(R.id.vip_center_icon_img).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.svip_center_icon_img).visibility = View.GONE
                    findViewById<ImageView>(R.id.vip_center_icon_img).setImageResource(com.ckujth.yu.R.mipmap.comnearby_lib_vip_small_normal_icon)
                    // Uses getNoVipDes when index 0 is missing or is not a VipTagFragment.
                    // Otherwise the fragment's privilege count fills the same line that its load
                    // listener writes.
                    var vipFragment: VipTagFragment? = null
                    if (mFragments.getOrNull(0) is VipTagFragment) {
                        vipFragment = mFragments.getOrNull(0) as VipTagFragment
                    }

                    if (vipFragment != null) {
                        val text = "尚未开通VIP·会员可尊享${vipFragment.getPrivilegeCount()}大特权"
                        findViewById<TextView>(R.id.vip_center_time_txt)?.text = text
                    } else {
                        findViewById<TextView>(R.id.vip_center_time_txt)?.text = vipCenterManager.getNoVipDes(true)
                    }
                }
            }
            1 -> { //SVIP
                if (mCacheData.isSVip()) {
                    findViewById<ImageView>(R.id.vip_center_user_bg).visibility = View.GONE
                    findViewById<ImageView>(R.id.svip_center_user_bg).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.vip_center_icon_img).visibility = View.GONE
                    findViewById<ImageView>(R.id.svip_center_icon_img).visibility = View.VISIBLE
                    val formattedTime = DeviceInfo.formatDate(mCacheData.svipExpirationTime)
                    DebugLog.logInfoWithTag(TAG, "时间-${mCacheData.vipExpirationTime}-格式化时间-$formattedTime")
                    findViewById<TextView>(R.id.vip_center_time_txt).text = "有效期至  $formattedTime"
                } else {
                    findViewById<ImageView>(R.id.vip_center_user_bg).visibility = View.GONE
                    findViewById<ImageView>(R.id.svip_center_user_bg).visibility = View.GONE
                    findViewById<ImageView>(R.id.vip_center_icon_img).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.svip_center_icon_img).visibility = View.GONE
                    findViewById<ImageView>(R.id.vip_center_icon_img).setImageResource(com.ckujth.yu.R.mipmap.comnearby_lib_svip_small_normal_icon)
                    // Mirrors the VIP branch for index 1, falling back to getNoVipDes(false).
                    var svipFragment: SVipTagFragment? = null
                    if (mFragments.getOrNull(1) is SVipTagFragment) {
                        svipFragment = mFragments.getOrNull(1) as SVipTagFragment
                    }
                    if (svipFragment != null) {
                        val text = "尚未开通SVIP·会员可尊享${svipFragment.getPrivilegeCount()}大特权"
                        findViewById<TextView>(R.id.vip_center_time_txt)?.text = text
                    } else {
                        findViewById<TextView>(R.id.vip_center_time_txt)?.text = vipCenterManager.getNoVipDes(false)
                    }
                }
            }
        }
    }

    private fun initOtherView() { //初始化其他View
        val vipCenterManager = VipCenterManager()
        // true selects the VIP wording and false the SVIP wording. Any other tab value leaves the
        // button text as it was.
        when (mTagPosition) {
            0 -> { //VIP
                findViewById<TextView>(R.id.open_vip_txt).text =  vipCenterManager.getOpenVipDes(true)
            }
            1 -> { //SVIP
                findViewById<TextView>(R.id.open_vip_txt).text =  vipCenterManager.getOpenVipDes(false)
            }
        }
    }

    /**
     * 请求开通会员信息
     */
    private fun requestVipRecharge(refreshView: Boolean) {
        DebugLog.logInfoWithTag(TAG, "requestVipRecharge--${mTagPosition}")
        // Maps the tab to the request type sent with payWithRetry: tab 0 sends 4, while tab 1 and
        // any other value send 5.
        val vipCentreType = when (mTagPosition) {
            0 -> 4
            1 -> 5
            else -> 5
        }
        // Captures the tab at request time so a late response can be checked against the tab shown
        // when it arrives. Example: a tab-1 request is in flight and the user swipes to tab 0. The
        // tab-1 response then has requestTag 1 against mTagPosition 0 and is dropped, and the
        // tab-0 response fills the grid.
        val requestTag = mTagPosition
        WechatPayRetry.payWithRetry({ jsonObject ->
            if (requestTag != mTagPosition) return@payWithRetry
            goodListInfo = jsonObject as? TLDCRechargeInfo
            goodList.clear()
            // An absent, null or empty item list leaves goodList empty, so the grid shows no items
            // and mPosition keeps its old value.
            if (goodListInfo != null && goodListInfo!!.a != null && goodListInfo!!.a!!.size > 0) {
                goodList.addAll(goodListInfo!!.a!!)
            }
            mVipOpenPriceAdapter.notifyDataSetChanged()
            DebugLog.logInfoWithTag(TAG, "点击开通会员-$goodList")
            // Selection is recomputed before the grid is wired, so mPosition points at the flagged
            // item of the new list rather than one from the previous tab.
            forGoodsListGetPosition(goodList)
            priceAdapterView()
            // The open button's listener is replaced on each response. It reads payType and
            // mPosition only at the moment of the tap.
            openVipClick()
            // refreshView is false for the first load and true for tab switches.
            if (refreshView){
                initVipMemberCenterView()
            }
        }, vipCentreType)
    }

    /**
     * 遍历获取默认选中值
     */
    private fun forGoodsListGetPosition(goodsList: MutableList<TLDCGoodsInfo>) { //遍历获取默认选中值
        val mSize = goodsList.size
        DebugLog.logInfoWithTag(TAG, "遍历获取默认选中值-$goodsList")
        // The last index whose i is 1 wins; with no flagged item or an empty list, mPosition stays
        // unchanged. Example: flags [0,1,0] give 1, and flags [1,0,1] give 2.
        for (index in 0 until mSize) {
            if (goodsList[index].i == 1) {
                mPosition = index
            }
        }
    }

    /**
     * 开通会员点击逻辑
     */
    private fun openVipClick() {
        DebugLog.logInfoWithTag(TAG, "点击开通会员-${goodList.size}")
        val openVipTxt = findViewById<TextView>(R.id.open_vip_txt)
        // Branches on payType at click time. Values other than 1 and 2 start no payment, but the
        // open button click is still tracked.
        openVipTxt.setOnClickListener {
            when ( payType) {
                1 -> { //微信
                    saveWxOrder()
                }

                2 -> { //支付宝
                    saveAliPayOrder()
                }
            }
            vipOpenButtonClickDot()
        }
    }

    /**
     * 保存支付宝订单
     */
    private fun saveAliPayOrder() {
        // The order id comes from the selected index and the latest response. The success callback
        // flags the recharge in CacheData, then refreshes the user's config through
        // requestUserInfo.
        val orderId = VipCenterManager().getOrderId(mPosition, goodListInfo)
        DebugLog.logInfoWithTag(TAG, "保存支付宝订单-用户-${CacheData.mUserId}-选中-$mPosition")
        PayRouter.startPayDefault(this, orderId, 15) {
            CacheData.setRechargeVipSuccess(true)
            requestUserInfo()
        }
    }
    /**
     * Created on first use from goodList, then reused across responses and tab switches.
     */
    private val mVipOpenPriceAdapter by lazy {
        VipPriceAdapter(goodList)
    }
    /**
    填充价格适配器
     */
    private fun priceAdapterView(){
        val rv = findViewById<RecyclerView>(R.id.vip_price_rl)
        rv.isNestedScrollingEnabled = true
        // Each call attaches a fresh three-column vertical GridLayoutManager and the same adapter.
        rv.layoutManager = GridLayoutManager(rv.context,3,GridLayoutManager.VERTICAL,false)
        rv.adapter = mVipOpenPriceAdapter
        rv.setHasFixedSize(true)
        // The count check stops repeated calls from stacking one GridSpaceItemDecoration per
        // response, which would add the 5dp horizontal spacing again each time.
        if (findViewById<RecyclerView>(R.id.vip_price_rl).itemDecorationCount == 0) {
            val leftRight = AppUtil.dip2px(rv.context,5f)
            val topBottom = 0
            rv.addItemDecoration(GridSpaceItemDecoration(leftRight, topBottom))
        }
        // Tapping an item moves mPosition and rewrites every item's i so that only the tapped one
        // is 1. This matches what forGoodsListGetPosition later picks from the same list.
        mVipOpenPriceAdapter.setOnItemChildClickListener { adapter, view, position ->
            mPosition = position
            DebugLog.logInfoWithTag(TAG, "选中价格position- $position-mPosition- $mPosition")
            //点击事件
            goodList.indices.forEach {
                DebugLog.logInfoWithTag(TAG, "更改设置-index-$it-position-$position-mPosition- $mPosition")
                if (it == position) {
                    goodList[it].i = 1
                } else {
                    goodList[it].i = 0
                }
            }
            mVipOpenPriceAdapter.notifyDataSetChanged()
            //点击item打点
            if (CacheData.mSex == 1){ //只在男性用户点击打点
                vipPriceItemClickDot(position)
            }
        }
    }

    /**
     * 保存微信订单
     */
    private fun saveWxOrder() {
        DebugLog.logInfoWithTag(TAG, "保存微信订单-用户-${CacheData.mUserId}-选中-$mPosition")
        // Follows the same flow as saveAliPayOrder, with 11 passed to startPayDefault instead of
        // 15.
        PayRouter.startPayDefault(this, VipCenterManager().getOrderId(mPosition, goodListInfo), 11) {
            CacheData.setRechargeVipSuccess(true)
            requestUserInfo()
        }
    }

    /**
     * 确认支付宝、微信支付点击逻辑
     */
    private fun vipPriceRechargeWxClick() {
        // Sets payType and swaps both icons' backgrounds so exactly one shows as checked.
        // vipPriceRechargeAliClick does the mirror image.
        findViewById<ImageView>(R.id.vip_price_recharge_wx).setOnClickListener {
            // 支付类型 微信1/支付宝2
            payType = 1
            findViewById<ImageView>(R.id.vip_price_recharge_ali).setBackgroundResource(com.ckujth.yu.R.mipmap.comnearby_app_ali_uncheck_bg)
            findViewById<ImageView>(R.id.vip_price_recharge_wx).setBackgroundResource(com.ckujth.yu.R.mipmap.comnearby_app_bg_wx_check)
        }
    }

     private fun vipPriceRechargeAliClick(){
         findViewById<ImageView>(R.id.vip_price_recharge_ali).setOnClickListener {
            // 支付类型 微信1/支付宝2
            payType = 2
            findViewById<ImageView>(R.id.vip_price_recharge_ali).setBackgroundResource(com.ckujth.yu.R.mipmap.comnearby_app_ali_check_bg)
            findViewById<ImageView>(R.id.vip_price_recharge_wx).setBackgroundResource(com.ckujth.yu.R.mipmap.comnearby_app_bg_wx_uncheck)
        }
    }
    /**
     * 支付宝、微信支付打点
     */
    private fun vipAliClickOrWxClickDot(type: Int){
        // Here type 0 tracks WeChat and 1 tracks Alipay, which is the reverse of payType's
        // numbering, where WeChat is 1.
        when (type) {
            0 -> {
                AppUtil.trackEvent(this, "click_Wechat_InVIPBox_InVIPPage") // 微信支付点击打点
            }
            1 -> {
                AppUtil.trackEvent(this, "click_AliPay_InVIPBox_InVIPPage") // 支付宝支付点击打点
            }
        }
    }

    /**
     * 开通Vip按钮点击打点
     */
    private fun vipOpenButtonClickDot() {
        // The event is chosen by tab and sex. A sex value other than 0 or 1, or a tab other than 0
        // or 1, sends nothing.
        when (mTagPosition) {
            0 -> {
                when ( CacheData.mSex) {
                    0 -> {
                        AppUtil.trackEvent(this, "click_BecameVIPBT_InVIPPage_MyPage_Female") // 女性用户
                    }
                    1 -> {
                        AppUtil.trackEvent(this, "click_BecameVIPBT_InVIPPage_MyPage_Male") // 男性用户
                    }
                }
            }
            1 -> {
                when (CacheData.mSex) {
                    0 -> {
                        AppUtil.trackEvent(this, "click_BecameSVIPBT_InSVIPPage_MyPage_Female") //女性用户
                    }
                    1 -> {
                        AppUtil.trackEvent(this, "click_BecameSVIPBT_InSVIPPage_MyPage_Male") //男性用户
                    }
                }
            }
        }
    }

    /**
     * 价格item点击打点
     */
    private fun vipPriceItemClickDot(position: Int) { //点击item打点
        // Only positions 0, 1 and 2 send events, each split by tab. Taps on any later grid
        // position are not tracked.
        when (position) {
            0 -> { //30天
                when (mTagPosition) {
                    0 -> {
                        AppUtil.trackEvent(this, "click_30daysOptions_InVIPPage_MyPage_Male")
                    }

                    1 -> {
                        AppUtil.trackEvent(this, "click_30daysOptions_InSVIPPage_MyPage_Male")
                    }
                }
            }

            1 -> { //60天
                when (mTagPosition) {
                    0 -> {
                        AppUtil.trackEvent(this, "click_60daysOptions_InVIPPage_MyPage_Male")
                    }

                    1 -> {
                        AppUtil.trackEvent(this, "click_60daysOptions_InSVIPPage_MyPage_Male")
                    }
                }
            }

            2 -> { //180天
                when (mTagPosition) {
                    0 -> {
                        AppUtil.trackEvent(this, "click_180daysOptions_InVIPPage_MyPage_Male")
                    }

                    1 -> {
                        AppUtil.trackEvent(this, "click_180daysOptions_InSVIPPage_MyPage_Male")
                    }
                }
            }
        }
    }

    /**
     * 开通会员成功，刷新配置
     */
    fun requestUserInfo() {
        // Only success is handled. The success dialog is shown, then the selection, price grid,
        // open button listener and header are rebuilt from the current goodList. Its i flags still
        // mark the item the user tapped, so mPosition stays on that item, and the header shows the
        // new membership state.
        HomeInit.getInstance().updateHomeConfig(object : XRequestBack() {
            override fun onSuccess(data: Any?, msg: String?, code: Int, requestId: Int) {
                super.onSuccess(data, msg, code, requestId)
                VipCenterManager().showOpenSuccessDialog(this@VipMemberCenterActivity)
                forGoodsListGetPosition(goodList)
                priceAdapterView()
                openVipClick()
                initVipMemberCenterView() //根据具体情况显示头部
            }
        })
    }

    /**
     * 协议点击逻辑
     */
    private fun vipAgreementClick() {
        // Html.fromHtml renders the font tag, so the agreement title is coloured within the plain
        // prompt.
        findViewById<TextView>(R.id.vip_price_agree_txt).text = Html.fromHtml("点击按钮即同意<font color='#E1BB7C'>《“会员”服务协议》</font>")
        findViewById<TextView>(R.id.vip_price_agree_txt).setOnClickListener {
            // Opens the web agent screen with the argument 8 as given, then records the agreement
            // click.
            MFGT.gotoWebAgentActivity(
                this, 8
            )
            AppUtil.trackEvent(this, "click_VIPServiceAgreement_InVIPBox_InVIPPage")
        }
    }
}
