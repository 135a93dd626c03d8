/*
 * Displays one media item of a dynamic: type 2 loads the OSS-prefixed URL into a photo view, and
 * type 3 sizes a video view and plays it through VideoHelper. create fills the fields before any
 * view exists. initViews then picks a branch, and loadVideo can be called from outside or from the
 * placeholder's retry. If loadVideo runs while mVideoView does not exist yet, videoViewMissing
 * records that so initViews repeats the call. Lifecycle callbacks pause, restart and release the
 * same video view.
 */
package zyxd.ycm.live.ui.fragment

import android.view.View
import com.jaltavel.baselibrary.base.BaseSimpleFragment
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond
import com.jaltavel.baselibrary.callback.CallbackClick
import app.media.DoubleClickBinder
import app.media.DynamicNavigator
import tools.VideoHelper
import app.media.ImageLoader
import app.ext.ViewExt
import kotlinx.android.synthetic.main.comnearby_fragment_dynamic_details_item.*
import com.ckujth.yu.R
import zyxd.ycm.live.data.CacheData

class DynamicDetailsItemFragment : BaseSimpleFragment() {

    companion object {
        fun create(
            path: String?,
            bean: TLDCPersonaDynamicRespond?
        ): DynamicDetailsItemFragment {
            return DynamicDetailsItemFragment().apply {
                mediaUrl = path
                // A null bean or a null b falls back to 2, so such items render as images.
                mediaType = bean?.b ?: 2
                dynamicBean = bean
            }
        }
    }

    var mediaUrl: String? = null
        private set
    private var mediaType: Int = 2
    var dynamicBean: TLDCPersonaDynamicRespond? = null
        private set

    private var videoViewMissing = false
    private var clickCallback: CallbackClick? = null
    private val videoHelper = VideoHelper()
    private val clickBinder = DoubleClickBinder()

    override fun attachLayoutRes(): Int = R.layout.comnearby_fragment_dynamic_details_item

    override fun initViews(view: View) {
        val url = CacheData.mOssPath + mediaUrl
        // Only 2 and 3 are handled; any other type shows neither view.
        when (mediaType) {
            2 -> {
                ImageLoader.load(
                    mPhotoView,
                    url,
                    0f,
                    R.color.white,
                )
                ViewExt.show(mPhotoView)
            }

            3 -> {
                ViewExt.show(mVideoView)
                // Replays a loadVideo call that returned early because the video view did not
                // exist yet.
                if (videoViewMissing) loadVideo()
            }
        }

        // 图片单击事件
        mPhotoView.setOnClickListener {
            // Reads clickCallback at click time, so a callback set after initViews still applies
            // to the photo.
            clickCallback?.onSingleClick()
        }

        // 视频双击事件
        clickBinder.setDoubleClickListener(mVideoView, clickCallback)

        // 播放失败，重新播放
        mPlaceholderView?.setOnPlaceholderListener { loadVideo() }
    }

    /**
     * 加载视频
     */
    fun loadVideo() {
        // Image items never start playback, even when an outside caller invokes this method.
        if (mediaType != 3) return
        mPlaceholderView?.showLoading(false)

        val url = CacheData.mOssPath + mediaUrl
        mVideoView?.setOnErrorListener { _, _, _ ->
            mPlaceholderView?.showError("播放失败", true)
            // Returning false means the listener does not claim the error as handled; the
            // placeholder's retry listener calls loadVideo again.
            false
        }

        dynamicBean?.let {
            videoViewMissing = mVideoView == null
            // The placeholder stays in its loading state, and initViews sees the flag and calls
            // loadVideo again.
            if (videoViewMissing) return

            // calculateSize yields [width, height] from the bean's z and a1, and both the layout
            // params and the player use these two values.
            val videoSize = DynamicNavigator.calculateSize(it.z, it.a1)
            val layoutParams = mVideoView?.layoutParams
            layoutParams?.width = videoSize[0]
            layoutParams?.height = videoSize[1]
            mVideoView?.layoutParams = layoutParams
            ViewExt.show(mLikeView)
            videoHelper.play(
                context = context,
                videoView = mVideoView,
                url = url,
                width = videoSize[0],
                height = videoSize[1],
                looping = false,
                onPrepared = { mPlaceholderView?.hide() }
            )
        }
    }

    override fun onPause() {
        super.onPause()
        pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        // Runs for every media type; for videos it resumes playback that onPause paused.
        mVideoView?.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player only when the fragment itself is destroyed, not when just its view
        // is.
        videoHelper.release(mVideoView)
    }

    fun setClickCallback(callback: CallbackClick) {
        this.clickCallback = callback
    }

    /**
     * 暂停播放视频
     */
    fun pauseVideo() {
        mVideoView?.pause()
    }
}
