/*
 * Plays one local video passed in by intent, and lets the user delete it or set it as their video
 * cover through MatchPresenter. onCreate inflates the layout and moves the top bar below the
 * status bar. initView then reads videoId, videoType and videoPath, attaches the presenter, wires
 * the buttons and starts playback with VideoPlayHelper. Delete and set requests carry the cached
 * user id and videoId, and the presenter answers through the MatchView callbacks below. A
 * successful delete closes the page, and a successful set disables the set button. The lifecycle
 * callbacks pause, resume and release the same FixedTextureVideoView.
 */
package zyxd.ycm.live.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.ckujth.yu.R
import com.jaltavel.baselibrary.bean.TLDCMyVideoCoverList
import com.jaltavel.baselibrary.bean.TLDCQuickMatchCfg
import com.jaltavel.baselibrary.bean.TLDCRefreshHello
import com.jaltavel.baselibrary.bean.TLDCRequestUserInfo
import com.jaltavel.baselibrary.bean.TLDCStartMatch
import com.jaltavel.baselibrary.widget.FixedTextureVideoView

import contract.MatchView
import app.media.AppUtils
import app.media.BitmapUtils
import media.VideoPlayHelper

import zyxd.ycm.live.R as LiveR
import zyxd.ycm.live.base.MyBaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.presenter.MatchPresenter
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.DialogHelper
import zyxd.ycm.live.utils.LiveRoomListener
import zyxd.ycm.live.utils.showToast

class ActivityVideoPlay2 : MyBaseActivity(), MatchView {

    private val TAG = "VideoPlayActivity"

    // 视频宽度
    private var videoWidth = 0

    // 视频高度
    private var videoHeight = 0

    /**
     * Created on first use. initBackView attaches it to this view, and initView calls initBackView
     * before wiring any button that sends a request, so every answer has a view to reach.
     */
    private val matchPresenter by lazy { MatchPresenter() }

    private fun initBackView() {
        findViewById<ImageView>(LiveR.id.video_play_back).setOnClickListener {
            finish()
        }
        matchPresenter.attachView(this)
    }

    private fun initTopView() {
        AppUtils.setStatusBarTransparent(this)
        // Once the status bar is transparent, the top bar would sit under it, so its top margin is
        // set to the status bar height to push it just below.
        val lp = findViewById<RelativeLayout>(LiveR.id.prepareVideoTop).layoutParams as RelativeLayout.LayoutParams
        lp.topMargin = AppUtils.getStatusBarHeight(this)
        findViewById<RelativeLayout>(LiveR.id.prepareVideoTop).setLayoutParams(lp)
    }

    private fun updateVideoView() {

    }

    fun initView(){

        initBackView()
        // Missing extras fall back to 0. A page opened without videoType is treated like type 0:
        // it gets the red 审核中 label and a disabled set button.
        val videoId = intent.getLongExtra("videoId",0)
        val videoType = intent.getIntExtra("videoType",0)
        val videoPath = intent.getStringExtra("videoPath")

        // Width and height are stored only when decoding the path gives a non-null result;
        // otherwise both stay 0.
        val vRatio= BitmapUtils.decodeFile(videoPath)

        vRatio?.apply{
            videoWidth = vRatio!!.width
            videoHeight = vRatio!!.height
            updateVideoView()
        }

        // Tapping the play overlay only hides it; VideoPlayHelper starts playback itself at the
        // end of initView.
        findViewById<ImageView>(LiveR.id.iv_play).setOnClickListener {
            findViewById<ImageView>(LiveR.id.iv_play).visibility =View.GONE
        }

        findViewById<ImageView>(LiveR.id.video_play_del).setOnClickListener {
            AppUtil.trackEvent(this@ActivityVideoPlay2, "click_DeleteBT_VideoCoverPage")
            DialogHelper().showCloseDialog(
                this@ActivityVideoPlay2,
                "确定要删除这段视频吗?",
                "取消",
                "确定",
                object : LiveRoomListener {
                    // Runs from the confirmation dialog and is the only place the delete request
                    // is sent. getdelVideoCoverSuccess later shows the server message and closes
                    // the page.
                    override fun exitLiveRoom() {
                        matchPresenter.delVideoCover(
                            TLDCRequestUserInfo(
                                CacheData.mUserId,
                                videoId
                            )
                        )
                    }

                    override fun openLiveRed() {

                    }
                }
            )
        }

        findViewById<ImageView>(LiveR.id.video_play_set).setOnClickListener {
            AppUtil.trackEvent(this@ActivityVideoPlay2, "click_SetVideoCoverBT")
            // The button is enabled only for videoType 1. On success, getuseVideoCoverSuccess
            // swaps the icon and disables the button, so the request cannot be sent twice from
            // this page.
            matchPresenter.useVideoCover(
                TLDCRequestUserInfo(
                    CacheData.mUserId,
                    videoId
                )
            )
        }


        // The label and the set button are decided separately. Type 0 shows a red 审核中 label, type
        // 2 a grey 使用中 label, and any other type hides it. For example, type 1 hides the label but
        // enables the set button with the set2 icon, while types 0 and 2 get the disabled set1
        // icon.
        when(videoType){
            0 ->{
                findViewById<TextView>(LiveR.id.video_text).visibility = View.VISIBLE
                findViewById<TextView>(LiveR.id.video_text).text = "审核中"
                findViewById<TextView>(LiveR.id.video_text).setTextColor(Color.parseColor("#FF0000"))
            }
            2->{
                findViewById<TextView>(LiveR.id.video_text).visibility = View.VISIBLE
                findViewById<TextView>(LiveR.id.video_text).text = "使用中"
                findViewById<TextView>(LiveR.id.video_text).setTextColor(Color.parseColor("#333333"))
            }
            else->{
                findViewById<TextView>(LiveR.id.video_text).visibility = View.GONE
            }
        }
        if(videoType==1){
            findViewById<ImageView>(LiveR.id.video_play_set).isEnabled = true
            findViewById<ImageView>(LiveR.id.video_play_set).setImageResource(R.mipmap.comnearby_app_ic_video_set2)
        }else{
            findViewById<ImageView>(LiveR.id.video_play_set).isEnabled = false
            findViewById<ImageView>(LiveR.id.video_play_set).setImageResource(R.mipmap.comnearby_app_ic_video_set1)
        }

        // mVideoView is the same view that onStop pauses, onRestart resumes and onDestroy
        // releases.
        VideoPlayHelper().play(this@ActivityVideoPlay2,findViewById(LiveR.id.mVideoView),videoPath)


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.comnearby_activity_video_play2)
        initTopView()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback is stopped and both listeners are cleared before release, so no completion or
        // prepared callback reaches the finished activity. Any exception during teardown is only
        // printed.
        try {
            if(findViewById<FixedTextureVideoView>(LiveR.id.mVideoView)!=null) {
                findViewById<FixedTextureVideoView>(LiveR.id.mVideoView).stopPlayback()
                findViewById<FixedTextureVideoView>(LiveR.id.mVideoView).setOnCompletionListener(null)
                findViewById<FixedTextureVideoView>(LiveR.id.mVideoView).setOnPreparedListener(null)
                findViewById<FixedTextureVideoView>(LiveR.id.mVideoView).release()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Resumes the playback that onStop paused.
     */
    override fun onRestart() {
        super.onRestart()
        Log.e("videop22","onrestart")
        if(findViewById<FixedTextureVideoView>(LiveR.id.mVideoView)!=null) {
            findViewById<FixedTextureVideoView>(LiveR.id.mVideoView)?.start()
        }
    }

    override fun onStop() {
        super.onStop()
        if(findViewById<FixedTextureVideoView>(LiveR.id.mVideoView)!=null) {
            findViewById<FixedTextureVideoView>(LiveR.id.mVideoView)?.pause()
        }
    }



    /**
     * Both error callbacks show only the message text and ignore the codes.
     */
    override fun showError(errCode: Int, code: Int, msg: String) {
        showToast(msg)
    }

    override fun getmyVideoCoverListSuccess(userInfo: TLDCMyVideoCoverList) {

    }

    override fun getstartQuickMatchSuccess(userInfo: TLDCStartMatch) {
    }

    override fun getcancelQuickMatchSuccess(userInfo: TLDCRefreshHello) {
    }

    fun getQuickMatchCfgSuccess(userInfo: TLDCQuickMatchCfg) {
    }

    override fun getuploadVideoCoverSuccess(userInfo: TLDCRefreshHello) {
    }

    override fun getuseVideoCoverSuccess(userInfo: TLDCRefreshHello) {
        showToast("使用视频封面成功")

        findViewById<ImageView>(LiveR.id.video_play_set).setImageResource(R.mipmap.comnearby_app_ic_video_set1)
        findViewById<ImageView>(LiveR.id.video_play_set).isEnabled = false
    }

    override fun getdelVideoCoverSuccess(userInfo: TLDCRefreshHello) {
        showToast(userInfo.msg)
        finish()
    }

    fun showLoading() {

    }

    override fun hideLoading() {
    }


    override fun showError2(code: Int, msg: String) {
        showToast(msg)
    }

    override fun sureExitRoom() {
    }

    override fun followOther(code: Long) {
    }
}
