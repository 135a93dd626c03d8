/*
 * Reports a finished video-call screenshot upload to the AnswerActivity presenter; failures and
 * progress are ignored.
 */
package zyxd.ycm.live.ui.activity

import com.jaltavel.baselibrary.bean.TLDCSpjc

import app.media.AppUtils

import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.UploadListener

// 上传回调处理
class AnswerScreenshotUploadListener(private val activity: AnswerActivity) : UploadListener {
    /**
     * The reported address is CacheData.mOssPath plus the fixed videoCallScreen folder and the
     * uploaded file name, sent with both user ids and the room id.
     */
    override fun uploadSuccess(fileName: String, currentIndex: Int) {
        activity.mPresenter.reportScreenshot(
            TLDCSpjc(
                CacheData.mUserId,
                AppUtils.formatUserId(activity.userId),
                CacheData.mOssPath + "client/public/videoCallScreen/" + fileName,
                activity.str_roomid
            )
        )
    }

    override fun uploadFail(errMsg: String) {}

    override fun uploadProgress(progress: Long, total: Long) {}
}
