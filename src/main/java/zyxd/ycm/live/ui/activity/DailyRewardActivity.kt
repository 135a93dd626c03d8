/*
 * Shows the daily reward screen: a sign-in row and three task lists (outSingle, real and
 * intimacy), all filled from the task data cached by TaskInfoHolder. initData copies the cached
 * lists into the fields, and initView then builds the back bar, the banner and the task sections.
 * Each onResume fetches task data again, refills the same list objects and reorders the sections
 * by the response's n key list in updateUILayout. A click on a row's action button either claims a
 * reward through DailyRewardPresenter, whose success callback shows a reward dialog and fetches
 * again, or opens another screen chosen by the task's j code in toCompleteTaskJump.
 */
package zyxd.ycm.live.ui.activity

import app.adapter.RewardTaskAdapter
import adapter.RewardTaskListAdapter
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.BackCallback
import app.callback.BackEvent
import com.ckujth.yu.R as AppR
import com.ckujth.yu.R.id as IdRes
import com.jaltavel.baselibrary.bean.TLDCRefreshHello2
import com.jaltavel.baselibrary.bean.TLDCTaskInfo
import com.jaltavel.baselibrary.bean.TLDCTaskInfoRequest
import com.jaltavel.baselibrary.bean.TLDCTaskInfoResponds
import com.jaltavel.baselibrary.view.round.RoundTextView
import contract.ContactDetailsView
import decoration.GridSpaceItemDecoration
import ext.dp
import ext.visibleOrGone
import manager.AuthRouter
import app.push.TaskInfoHolder
import app.push.UserEditInfoLoader
import app.chat.JumpRouter
import app.media.AppUtils
import app.media.DebugLog
import app.view.ViewColorUtils
import zyxd.ycm.live.R
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.BannerInitData
import zyxd.ycm.live.data.BannerLocation
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.presenter.DailyRewardPresenter
import app.live.ui.view.BannerPanel
import app.live.ui.view.RewardBagDialog
import zyxd.ycm.live.ui.main.MainActivity
import zyxd.ycm.live.ui.voicedating.VoiceRecordActivity
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.DialogHelper
import zyxd.ycm.live.utils.MFGT
import zyxd.ycm.live.utils.SettingUtil

class DailyRewardActivity : BaseActivity(), ContactDetailsView {

    /**
     * These three lists back the adapters below. refreshDailyTaskData clears and refills them in
     * place rather than reassigning them, so each adapter keeps reading the same list object it
     * was built with.
     */
    private var outSingleTaskInfoList: MutableList<TLDCTaskInfo> = mutableListOf()
    private var realTaskInfoList: MutableList<TLDCTaskInfo> = mutableListOf()
    private var intimacyTaskInfoList: MutableList<TLDCTaskInfo> = mutableListOf()

    private val TAG = "每日奖励："
    private val mPresenter by lazy { DailyRewardPresenter() }

    /**
     * The adapters are lazy, so each one captures whatever list object its field holds at first
     * access. setTaskInfoList reassigns these fields, so it has to run before any init*View method
     * reads an adapter, or that adapter would keep the earlier empty list.
     */
    private val rewardTaskAdapter by lazy { RewardTaskListAdapter(outSingleTaskInfoList) }
    private val rewardTaskRealAdapter by lazy { RewardTaskAdapter(realTaskInfoList) }
    private val rewardTaskIntimacyAdapter by lazy { RewardTaskListAdapter(intimacyTaskInfoList) }

    private fun initBackView() {
        // Lets the root layout draw under the status bar while keeping the insets stable.
        findViewById<FrameLayout>(R.id.root).systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        val tvDailyTitle = findViewById<TextView>(IdRes.topViewTitle)
        val titleParams = tvDailyTitle.layoutParams as RelativeLayout.LayoutParams
        // The title view gets a fixed 150 by 32 dp size and an image background; the title text
        // passed to AppUtil.initBackView below is empty.
        titleParams.width  = 150.dp
        titleParams.height = 32.dp
        tvDailyTitle.layoutParams = titleParams
        tvDailyTitle.setBackgroundResource(AppR.mipmap.comnearby_bg_common_daily_reward_title)
        // The back bar callback repeats the checks in onBackPressed. When CacheData has isanswer
        // or iscall set and iswindow is false, it starts AnswerActivity or ActivityCall (both,
        // when both flags are set), then finishes this screen.
        AppUtil.initBackView(this, "", null, 0, false, object : BackCallback {
            override fun callback(event: BackEvent?) {
                val cacheData = CacheData
                if (cacheData.isanswer && cacheData.iswindow == false) startActivity(Intent(this@DailyRewardActivity, AnswerActivity::class.java))
                if (cacheData.iscall && cacheData.iswindow == false) startActivity(Intent(this@DailyRewardActivity, ActivityCall::class.java))
                finish()
            }
        })
    }

    private fun initDailyTaskView() {
        initRealTaskView()
        initIntimacyTaskView()
        initOutSingleTaskView()
    }

    private fun initIntimacyTaskView() {
        DebugLog.logInfoWithTag(
            TAG,
            "初始化亲密任务 adapter"
        )
        // With no intimacy tasks the whole section is hidden and no adapter is attached.
        // refreshDailyTaskData later sees the null adapter and calls this method again once data
        // arrives.
        if (intimacyTaskInfoList.isEmpty()) {
            findViewById<LinearLayout>(R.id.llIntimacyContent).visibility = View.GONE
            return
        }
        findViewById<LinearLayout>(R.id.llIntimacyContent).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rvIntimacyInTask).apply {
            adapter = rewardTaskIntimacyAdapter
            isNestedScrollingEnabled = false
            // Each pass through here adds one more GridSpaceItemDecoration. refreshDailyTaskData
            // only re-enters this method while the adapter is still null, which keeps it to one
            // decoration after the first attach.
            addItemDecoration(
                GridSpaceItemDecoration(
                    0,
                    AppUtil.dip2px(context, 10f)
                )
            )
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        // Handles clicks on a row's action button and on its title. pos indexes
        // intimacyTaskInfoList, which is the adapter's own data list.
        rewardTaskIntimacyAdapter.setOnItemChildClickListener { adapter, view, pos ->
            when (view.id) {
                IdRes.rewardTaskDoTv -> {
                    // getOrNull drops clicks whose position is outside the list; for example, pos
                    // 3 on a two-item list does nothing.
                    val taskInfo = intimacyTaskInfoList.getOrNull(pos) ?: return@setOnItemChildClickListener
                    DebugLog.logFlow(
                        "${TAG}亲密任务：点击事件data= ${adapter.data}--pos= $pos--数据= $taskInfo"
                    )
                    // When g equals 1, the reward for task id a is claimed; any other g passes j
                    // and k to toCompleteTaskJump. The real-task handler below tests the same
                    // condition the other way round, with the same outcome.
                    if (taskInfo.g != 1) {
                        DebugLog.logInfoWithTag(
                            TAG,
                            "亲密任务：点击跳转状态j= ${taskInfo.j}--跳转链接= ${taskInfo.k}"
                        )
                        toCompleteTaskJump(taskInfo.j, taskInfo.k)
                    } else {
                        DebugLog.logInfoWithTag(
                            TAG,
                            "亲密任务：领奖励状态j= ${taskInfo.j}任务ID= ${taskInfo.a}"
                        )
                        receiveTaskReward(taskInfo.a)
                    }
                }
                IdRes.reward_task_title -> {
                    val taskInfo = intimacyTaskInfoList.getOrNull(pos) ?: return@setOnItemChildClickListener
                    // A title click opens the explanation dialog only when the task has a
                    // non-empty label, passing b and label to the dialog.
                    if (taskInfo.label.isNullOrEmpty()) return@setOnItemChildClickListener
                    DialogHelper().openCommonDialog(this,"任务说明",taskInfo.b,taskInfo.label ?: "",null,"好的", null)
                }
            }
        }
    }

    private fun initOutSingleTaskView() {
        DebugLog.logInfoWithTag(
            TAG,
            "初始化每日任务 adapter"
        )
        // The sign-in row belongs to this section, so it is set up first. Unlike the other two
        // sections, this one is never hidden for an empty list, and its adapter is always
        // attached.
        initSignItemView()
        findViewById<RecyclerView>(R.id.rvCheckInTask).apply {
            adapter = rewardTaskAdapter
            isNestedScrollingEnabled = false
            addItemDecoration(
                GridSpaceItemDecoration(
                    0,
                    AppUtil.dip2px(context, 10f)
                )
            )
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        rewardTaskAdapter.setOnItemChildClickListener { adapter, view, pos ->
            when (view.id) {
                IdRes.rewardTaskDoTv -> {
                    // The list is indexed directly here, so pos must be a valid index into
                    // outSingleTaskInfoList.
                    val taskInfo = outSingleTaskInfoList[pos]
                    DebugLog.logFlow(
                        "${TAG}每日任务：点击事件data= ${adapter.data}--pos= $pos--数据= $taskInfo"
                    )
                    if (taskInfo.g != 1) {
                        DebugLog.logInfoWithTag(
                            TAG,
                            "每日任务：点击跳转状态j= ${taskInfo.j}--跳转链接= ${taskInfo.k}"
                        )
                        toCompleteTaskJump(taskInfo.j, taskInfo.k)
                    } else {
                        DebugLog.logInfoWithTag(
                            TAG,
                            "新手任务：领奖励状态j= ${taskInfo.j}任务ID= ${taskInfo.a}"
                        )
                        receiveTaskReward(taskInfo.a)
                    }
                }
                IdRes.reward_task_title -> {
                    val taskInfo = outSingleTaskInfoList[pos]
                    if (taskInfo.label.isNullOrEmpty()) return@setOnItemChildClickListener
                    DialogHelper().openCommonDialog(this,"任务说明",taskInfo.b,taskInfo.label ?: "",null,"好的", null)
                }
            }
        }
    }

    private fun initRealTaskView() {
        DebugLog.logInfoWithTag(
            TAG,
            "初始化新手任务 adapter"
        )
        // Follows the same hide-and-return rule as the intimacy section, using realTaskInfoList
        // and llDailyContainer1.
        if (realTaskInfoList.isEmpty()) {
            findViewById<LinearLayout>(R.id.llDailyContainer1).visibility = View.GONE
            return
        }
        findViewById<LinearLayout>(R.id.llDailyContainer1).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rvCheckInRealTask).apply {
            adapter = rewardTaskRealAdapter
            isNestedScrollingEnabled = false
            addItemDecoration(
                GridSpaceItemDecoration(
                    0,
                    AppUtil.dip2px(context, 10f)
                )
            )
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        rewardTaskRealAdapter.setOnItemChildClickListener { adapter, view, pos ->
            when (view.id) {
                IdRes.rewardTaskDoTv -> {
                    val taskInfo = realTaskInfoList[pos]
                    DebugLog.logFlow(
                        "${TAG}新手任务：点击事件data= ${adapter.data}--pos= $pos--数据= $taskInfo"
                    )
                    if (taskInfo.g == 1) {
                        DebugLog.logInfoWithTag(
                            TAG,
                            "新手任务：领奖励状态j= ${taskInfo.j}任务ID= ${taskInfo.a}"
                        )
                        receiveTaskReward(taskInfo.a)
                    } else {
                        DebugLog.logInfoWithTag(
                            TAG,
                            "新手任务：点击跳转状态j= ${taskInfo.j}--跳转链接= ${taskInfo.k}"
                        )
                        toCompleteTaskJump(taskInfo.j, taskInfo.k)
                    }
                }
                IdRes.reward_task_title -> {
                    val taskInfo = realTaskInfoList[pos]
                    if (taskInfo.label.isNullOrEmpty()) return@setOnItemChildClickListener
                    DialogHelper().openCommonDialog(this,"任务说明",taskInfo.b,taskInfo.label ?: "",null,"好的", null)
                }
            }
        }
    }

    private fun initSignItemView() {
        // The whole row is hidden when TaskInfoHolder reports it is not signable; the rest of the
        // method runs only for a visible row.
        if (TaskInfoHolder.isSignable().not()) {
            findViewById<LinearLayout>(R.id.llRewardSignItem).visibility = View.GONE
            return
        }
        DebugLog.logInfoWithTag(
            TAG,
            "显示签到入口"
        )
        findViewById<LinearLayout>(R.id.llRewardSignItem).visibility = View.VISIBLE
        findViewById<TextView>(R.id.daily_sign_gold).run {
            text = TaskInfoHolder.getResponds()?.b?.e
        }
        findViewById<TextView>(R.id.dailySignTitle).run {
            // Formats c from the cached response into the daily_sign_title_num string, using 0
            // when the response or its b is null. The result is then parsed as HTML, so markup in
            // the string resource is rendered.
            val result = String.format(
                getString(AppR.string.daily_sign_title_num),
                TaskInfoHolder.getResponds()?.b?.c ?: 0
            )
            text = Html.fromHtml(result, Html.FROM_HTML_MODE_LEGACY)
        }
        // Only an isSigned() result of false gives the active style: full opacity, with f as the
        // label, or daily_sign_in when f is null. Any other result gives the finished style at
        // half opacity.
        if (TaskInfoHolder.isSigned() == false) {

            DebugLog.logInfoWithTag(TAG, "签到：去签到 ${TaskInfoHolder.isSigned()}")
            ViewColorUtils.setBackgroundRes(
                findViewById<RoundTextView>(R.id.tvTaskSign),
                AppR.drawable.comnearby_reward_btn_get_gold_bg
            )
            findViewById<RoundTextView>(R.id.tvTaskSign).delegate
                .setBackgroundColor(getColor(AppR.color.color_daily_reward_bt))
            findViewById<RoundTextView>(R.id.tvTaskSign).text =
                TaskInfoHolder.getResponds()?.b?.f ?:AppUtils.getString(AppR.string.daily_sign_in)
            ViewColorUtils.setTextColor(
                findViewById<RoundTextView>(R.id.tvTaskSign),
                resources.getColor(AppR.color.white)
            )
            findViewById<RoundTextView>(R.id.tvTaskSign).alpha = 1f

        } else {

            DebugLog.logInfoWithTag(TAG, "签到：明天再来 ${TaskInfoHolder.isSigned()}")
            ViewColorUtils.setBackgroundRes(
                findViewById<RoundTextView>(R.id.tvTaskSign),
                AppR.drawable.comnearby_reward_btn_finish_bg
            )
            findViewById<RoundTextView>(R.id.tvTaskSign).delegate
                .setBackgroundColor(getColor(AppR.color.color_daily_reward_bt_finish))
            findViewById<RoundTextView>(R.id.tvTaskSign).text =
                AppUtils.getString(AppR.string.daily_reward_finish)
            ViewColorUtils.setTextColor(
                findViewById<RoundTextView>(R.id.tvTaskSign),
                resources.getColor(AppR.color.white)
            )
            findViewById<RoundTextView>(R.id.tvTaskSign).alpha = 0.5f
        }
        // When the page opened by showTaskPage calls back, onResume is invoked directly, which
        // fetches task data again and rebuilds this row.
        findViewById<LinearLayout>(R.id.llRewardSignItem).setOnClickListener {
            TaskInfoHolder.showTaskPage(this) {
                onResume()
            }
        }
    }

    private fun jumpToBindPhonePage() { //绑定手机
        DebugLog.logInfoWithTag(
            TAG,
            "跳转绑定手机页面"
        )
        AppUtil.trackEvent(this, "click_FinishBT_InBindPhone")
        AuthRouter.jump(
            this,
            1,
            false,
            false,
            "DailyRewardActivity"
        )
    }

    private fun jumpToChatPage() {
        DebugLog.logInfoWithTag(
            TAG,
            "跳转聊天页"
        )
        JumpRouter.jumpTo(MainActivity.TAB_MESSAGES)
    }

    private fun jumpToDynamicPage() {
        DebugLog.logInfoWithTag(
            TAG,
            "跳转动态页"
        )
        JumpRouter.jumpTo(MainActivity.TAB_MOMENTS)
    }

    private fun jumpToEditPersonInfoPage() {
        DebugLog.logInfoWithTag(
            TAG,
            "跳转编辑资料页面"
        )
        UserEditInfoLoader.getInstance().clearCache()
        AppUtil.trackEvent(this, "click_FinishBT_InCompleteMaterial")
        MFGT.gotoEditActivity(this, false)
    }

    private fun jumpToH5ActivityPage(url: String) {
        DebugLog.logInfoWithTag(
            TAG,
            "跳转H5活动页面url= $url"
        )
        AppUtil.jumpToMyWebPage(this, url, "每日奖励活动", false)
    }

    private fun jumpToHomePage() {
        DebugLog.logInfoWithTag(
            TAG,
            "跳转首页"
        )
        JumpRouter.jumpTo(MainActivity.TAB_HOME)
    }

    private fun jumpToRealManPage() {
        AuthRouter.jump(
            this,
            4,
            false,
            false,
            "DailyRewardActivity"
        )
    }

    private fun jumpToUpPublishNewsPage() {
        DebugLog.logInfoWithTag(
            TAG,
            "跳转我的动态页面"
        )
        AppUtils.startActivity(this, DynamicSelfActivity::class.java, false)
    }

    private fun jumpToUploadVoicePage() {
        DebugLog.logInfoWithTag(
            TAG,
            "跳转自定义招呼页"
        )
        MFGT.gotoEditHelloAt(this)
    }

    private fun receiveTaskReward(taskId: Int) {
        DebugLog.logInfoWithTag(
            TAG,
            "领取奖励：请求领取接口"
        )
        // The request pairs the cached user id with the task id. sendTaskRewardSuccess below is
        // the view callback that handles a successful claim.
        mPresenter.claimTaskReward(
            this,
            TLDCTaskInfoRequest(CacheData.mUserId, taskId)
        )
    }

    private fun refreshDailyTaskData(isSignRefresh: Boolean) {
        DebugLog.logInfoWithTag(TAG, "领取成功刷新-${CacheData.mUserId}")
        // All the work happens in the fetch callback and only when result is 1, so a failed fetch
        // leaves the current lists and layout as they were.
        TaskInfoHolder.fetchTaskInfo { result ->
            //刷新所有任务
            DebugLog.logInfoWithTag(TAG, "领取成功刷新2-${CacheData.mUserId}-回调-$result")

            if (result == 1) {

                // isSignRefresh is true from onResume and false after a reward claim, so only the
                // resume path rebuilds the sign-in row.
                if (isSignRefresh) {
                    DebugLog.logInfoWithTag(TAG, "刷新签到 Item 数据")
                    initSignItemView()
                }

                val responds = TaskInfoHolder.getResponds()

                // The sections are reordered before their lists are refilled; see updateUILayout.
                updateUILayout(
                    findViewById<LinearLayout>(R.id.llContainer),
                    responds.n
                )
                DebugLog.logInfoWithTag(TAG, "任务数据刷新---$responds")
                if (responds.c != null) {
                    // Each section is refilled only when its part of the response (c, e or m) is
                    // non-null; a null part leaves the previous rows on screen.
                    outSingleTaskInfoList.clear()
                    outSingleTaskInfoList.addAll(responds.c.b)
                    rewardTaskAdapter.notifyDataSetChanged()
                }

                if (responds.e != null) {
                    realTaskInfoList.clear()
                    realTaskInfoList.addAll(responds.e.b)
                    // A section hidden at startup for lack of data has no adapter yet, so it is
                    // built here the first time its list arrives. initRealTaskView still returns
                    // early if the new list is empty.
                    if (findViewById<RecyclerView>(R.id.rvCheckInRealTask).adapter == null) initRealTaskView()
                    rewardTaskRealAdapter.notifyDataSetChanged()
                }

                if (responds.m != null) {
                    intimacyTaskInfoList.clear()
                    intimacyTaskInfoList.addAll(responds.m.b)
                    if (findViewById<RecyclerView>(R.id.rvIntimacyInTask).adapter == null) initIntimacyTaskView()
                    rewardTaskIntimacyAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun setTaskInfoList(result: Int) {
        // Reads the cached response without fetching; when nothing is cached, the fields keep
        // their empty lists. Only result 0 takes effect, and initData passes 0.
        val taskInfoResponds = TaskInfoHolder.getResponds() ?: return

        if (result == 0) {
            findViewById<LinearLayout>(R.id.llContainer).let {
                updateUILayout(it, taskInfoResponds.n)
            }
            if (taskInfoResponds.c != null) {
                // Assigns the response's own list object instead of copying it, so the later clear
                // and addAll calls in refreshDailyTaskData act on that list.
                outSingleTaskInfoList = taskInfoResponds.c.b
            }
            if (taskInfoResponds.e != null) {
                realTaskInfoList = taskInfoResponds.e.b
            }
            if (taskInfoResponds.m != null) {
                intimacyTaskInfoList = taskInfoResponds.m.b
            }
        }
    }

    private fun toCompleteTaskJump(j: Int, k: String) {
        DebugLog.logFlow("${TAG}去完成任务跳转状态j= $j-链接k= $k")
        // j picks the destination. Codes 12 and 15 both call jumpToVideoSurePage, k is used only
        // for code 9, and any unlisted value, such as 13, does nothing.
        when (j) {
            1 -> jumpToHomePage()
            2 -> jumpToDynamicPage()
            3 -> jumpToChatPage()
            4 -> MFGT.gotoVideoCoverAt(this)
            5 -> jumpToUploadVoicePage()
            6 -> jumpToUpPublishNewsPage()
            7 -> jumpToEditPersonInfoPage()
            8 -> jumpToBindPhonePage()
            9 -> jumpToH5ActivityPage(k)
            10 -> jumpToSoundSignPage()
            11 -> jumpToAlbumOwnPage()
            12 -> jumpToVideoSurePage()
            15 -> jumpToVideoSurePage()
        }
    }

    private fun updateUILayout(layout: LinearLayout, order: List<String>?) {
        // A null or empty order leaves the layout as it is.
        if (order.isNullOrEmpty()) return
        // The views are looked up before removeAllViews, because after it they are no longer
        // children of layout. The lookups are scoped to layout, so a section dropped by an earlier
        // call maps to null and is skipped.
        val viewMap = mapOf(
            "b" to layout.findViewById<LinearLayout>(IdRes.llRewardSignItem),
            "m" to layout.findViewById<LinearLayout>(IdRes.llIntimacyContent),
            "e" to layout.findViewById<LinearLayout>(IdRes.llDailyContainer1),
            "c" to layout.findViewById<LinearLayout>(IdRes.llDailyContainer2)
        )
        val banner = layout.findViewById<BannerPanel>(IdRes.rewardBanner)
        // Sections whose key is missing from order are removed here and not added back. For
        // example, order e, b, c gives llDailyContainer1, then the banner, then llRewardSignItem,
        // then llDailyContainer2, and llIntimacyContent drops out.
        layout.removeAllViews()
        order.forEachIndexed { index, key ->
            viewMap[key]?.let { view ->
                layout.addView(view)
            }
            // The banner is always placed right after the first key's slot, even when that key is
            // unknown and adds no view.
            if(index == 0){
                layout.addView(banner)
            }
        }
    }

    override fun attachLayoutRes(): Int = AppR.layout.comnearby_activity_daily_reward2

    /**
     * Attaches this view to the presenter and loads the cached lists; this must happen before
     * initView first reads the lazy adapters.
     */
    override fun initData() {
        mPresenter.attachView(this)
        setTaskInfoList(0)
    }

    override fun initView() {
        initBackView()
        initBannerView()
        initDailyTaskView()
    }

    override fun onBackPressed() {
        // After the default back handling, the same CacheData checks used by the back bar callback
        // may start AnswerActivity or ActivityCall.
        super.onBackPressed()
        val cacheData = CacheData
        if (cacheData.isanswer && cacheData.iswindow == false) startActivity(Intent(this, AnswerActivity::class.java))
        if (cacheData.iscall && cacheData.iswindow == false) startActivity(Intent(this, ActivityCall::class.java))
    }

    override fun onResume() {
        super.onResume()
        // Every return to the screen fetches task data again and rebuilds the sign-in row.
        refreshDailyTaskData(true)
    }

    override fun sendTaskRewardSuccess(taskInfoResponds: TLDCTaskInfoResponds) {
        DebugLog.logInfoWithTag(TAG, "领取成功 $taskInfoResponds")
        // The reward dialog appears only when the claim response has a b part, and it is given b's
        // b and c. The list refresh runs either way, without rebuilding the sign-in row.
        taskInfoResponds.b?.let {
            RewardBagDialog().showDailyReward(this,taskInfoResponds.b?.b,taskInfoResponds.b?.c)
        }
        refreshDailyTaskData(false)
    }

    override fun showError(errorCode: Int, method: Int, msg: String) {
        SettingUtil.dealWithError(errorCode,method,this,msg)
    }

    private fun jumpToPersonalHomePage() {
        MFGT.gotoUserInfoActivity(this,0)
    }

    private fun jumpToConversationPage() {
    }

    private fun jumpToAlbumOwnPage() {
        AppUtils.startActivity(this, AlbumOwnActivity::class.java, false)
    }


    private fun jumpToSoundSignPage() { //声音签名
        AppUtils.startActivity(this, VoiceRecordActivity::class.java,false)
    }

    private fun jumpToVideoSurePage() {
        AuthRouter.jumpSimple(this, 4,false)
    }

    private fun initBannerView(){
        // The callback hides the banner for a null or empty list and shows it otherwise.
        // setBannerList receives the list in both cases, and the safe calls cover a banner that
        // cannot be found.
        BannerInitData.getInstance().getBannerInfo(BannerLocation.TASK_PAGE_TOP) {
            findViewById<BannerPanel>(R.id.rewardBanner)?.let { banner ->
                banner.visibleOrGone(!it.isNullOrEmpty())
            }
            findViewById<BannerPanel>(R.id.rewardBanner)?.setBannerList(it,2)
        }
    }

    /**
     * This screen takes no action on these ContactDetailsView callbacks, while showLoading and
     * hideLoading forward to the inherited loading dialog.
     */
    override fun uploadUserAuthDataSuccess(errorCode: Int, msg: String, dataRes: TLDCRefreshHello2) {}
    override fun setContactDetailsSuccess(errorCode: Int, msg: String) {}
    override fun showLoading() = showLoadingDialog()
    override fun hideLoading() = hideLoadingDialog()
    override fun start() {}
}
