/*
 * Shows server-recommended users in an auto-turning banner and lets the user open the shown user's
 * profile or start a video call to them. initView registers for events and builds the banner, and
 * initData fetches the list. A successful fetch refills the list that the adapter shares, while an
 * empty result swaps the banner for a no-data tip. The indicator callback stores the current page
 * in mPosition, and both click actions read mRecommendLists[mPosition], so they act on the last
 * reported page rather than on the clicked row's own position. Event registration is removed on
 * the title-bar back, on onBackPressed and on onDestroy.
 */
package zyxd.ycm.live.ui.activity

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.to.aboomy.pager2banner.Banner
import com.youth.banner.itemdecoration.MarginDecoration
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserManBean
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserManResult
import com.jaltavel.baselibrary.bean.TLDCTest
import com.jaltavel.baselibrary.event.task.EventMsg
import com.jaltavel.baselibrary.event.task.EventReceiver
import com.jaltavel.baselibrary.event.task.EventTask

import app.api.ApiCallback
import app.api.ApiRequests

import adapter.AccostAideManAdapter

import app.callback.PayCallback

import app.media.ActivityStack
import app.media.AppConfig2
import app.media.DebugLog

import app.push.CallInviter

import zyxd.ycm.live.R
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import app.live.ui.view.MyIndicatorView
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.MFGT

class ActivityAccostAideMan : BaseActivity(), EventReceiver {

    private val TAG = "搭讪助手男号："

    /**
     * Index of the page last reported by the indicator. It is 0 until the first callback, and it
     * is the only source of which user the clicks act on.
     */
    private var mPosition = 0
    /**
     * The adapter is built with this same list instance, so updates must change it in place
     * (clear/addAll) rather than assign a new list, or the adapter would keep showing the old one.
     */
    private var mRecommendLists: MutableList<TLDCQuickAccostUserManBean> = ArrayList()
    private val mAdapter: AccostAideManAdapter by lazy { AccostAideManAdapter(mRecommendLists) }

    override fun attachLayoutRes(): Int {
        return com.ckujth.yu.R.layout.comnearby_activity_accost_aide_man
    }

    override fun initView() {
        // Subscribes this activity so onReceiver gets messages. It is unregistered in three places
        // so that leaving by any route stops delivery.
        EventTask.getInstance().register(this, 4, this)
        AppUtil.initBackView(this, "上线通知", 0, true) {
            EventTask.getInstance().unregister(this)
            finish()
        }
        initAideManView()
    }

    private fun initAideManView() {
        // The PayCallback acts as a page listener that writes each reported position into
        // mPosition. Both indicator colors are transparent, so the indicator draws nothing and
        // serves only to track the position.
        val mIndicatorView = MyIndicatorView(this, PayCallback { pos: Int ->
            DebugLog.logInfoWithTag(TAG, "轮播的pos = $pos")
            mPosition = pos
        })
            .setIndicatorColor(Color.TRANSPARENT).setIndicatorSelectorColor(Color.TRANSPARENT)
        val mBanner = findViewById<Banner>(R.id.accostAideManBanner)
        mBanner.setAdapter(mAdapter)
        // Pages turn automatically every 8000 ms, i.e. every 8 seconds.
        mBanner.setAutoTurningTime(8000L)
        mBanner.setIndicator(mIndicatorView)
        mBanner.setAutoPlay(true)
        mBanner.setPageMargin(40, 16)

        mBanner.addItemDecoration(MarginDecoration(16))

        // The position argument is ignored. The user is taken from mRecommendLists[mPosition], the
        // page the banner currently shows.
        mAdapter?.setOnItemChildClickListener { _: BaseQuickAdapter<*, *>, view: View, _: Int ->
            DebugLog.logInfoWithTag(TAG, "mRecommendLists.size= ${mRecommendLists.size}--选中的用户= ${mRecommendLists[mPosition]}")
            when (view.id) {
                com.ckujth.yu.R.id.accostAideManItem -> {
                    jumpToPersonPage()
                }

                com.ckujth.yu.R.id.accostAideManToVideo -> {
                    jumpToVideoPage()
                }
            }
        }
    }

    private fun jumpToPersonPage() {
        DebugLog.logInfoWithTag(TAG, "跳转个人主页id= ${mRecommendLists[mPosition].a}")
        MFGT.gotoUserInfoActivity(this, mRecommendLists[mPosition].a)
    }

    private fun jumpToVideoPage() {
        AppUtil.trackEvent(this, "click_VideoCallBT_OnlineNotification_Male")
        DebugLog.logInfoWithTag(TAG, "开始打视频")
        AppConfig2.dressPageIndex = 4
        CallInviter().startCall(this, mRecommendLists[mPosition].a)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        EventTask.getInstance().unregister(this)
    }

    override fun start() {

    }

    override fun onDestroy() {
        EventTask.getInstance().unregister(this)
        super.onDestroy()
    }

    /**
     * Only a message with msgType 0 and action 4 is handled, and every other message is ignored.
     * The dialog is posted through the main handler so it is shown on the main thread.
     */
    override fun onReceiver(msg: EventMsg?) {
        if (null == msg) {
            return
        }
        val msgType = msg.msgType
        val action = msg.action
        if (msgType == 0 && action == 4) {
            ActivityStack.mainHandler.post {
                AppUtil.showRefuseDialog(
                    this, "对方已多次拒绝你的通话请\n求，请先发消息，对方回复\n你后再拨打哦"
                )
            }

        }
    }

    override fun initData() {
        getRecommendLists()
    }

    private fun getRecommendLists() {
        ApiRequests.getOnlineRecommendList(this, TLDCTest(CacheData.mUserId), object : ApiCallback() {
            override fun onFail(msg: String, code: Int, subCode: Int) {
                DebugLog.logInfoWithTag(this@ActivityAccostAideMan.TAG, "结果_失败_$msg$code$subCode")
                AppUtil.showToast(msg)
            }

            override fun onSuccess(obj: Any, msg: String, code: Int, subCode: Int) {
                DebugLog.logInfoWithTag(this@ActivityAccostAideMan.TAG, "结果_成功_" + msg + code + subCode + "_object_" + obj)
                val data = obj as TLDCQuickAccostUserManResult
                // With no users, the banner and the has-data tip are hidden and the no-data tip is
                // shown. mRecommendLists is left as it was.
                if (data.c.size <= 0) {
                    DebugLog.logInfoWithTag(this@ActivityAccostAideMan.TAG, "没有女嘉宾页面")
                    findViewById<Banner>(R.id.accostAideManBanner).visibility = View.GONE
                    findViewById<TextView>(R.id.accostHaveDataTip).visibility = View.GONE
                    findViewById<TextView>(R.id.accostNoDataTip).visibility = View.VISIBLE
                } else {
                    findViewById<Banner>(R.id.accostAideManBanner).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.accostHaveDataTip).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.accostNoDataTip).visibility = View.GONE
                    // Replacing the contents of the shared list and then calling
                    // notifyDataSetChanged redraws the banner pages with the new users.
                    mRecommendLists.clear()
                    mRecommendLists.addAll(data.c)
                    mAdapter.notifyDataSetChanged()
                    DebugLog.logInfoWithTag(this@ActivityAccostAideMan.TAG, "推荐数据列表size= ${mRecommendLists.size}")
                }
            }
        })
    }
}
