/*
 * Handles custom greeting content: creating, editing and deleting text, voice and image greetings
 * through ApiRequests, recording and playing a voice clip, and uploading photos and voice files.
 * Each server call reports failure to showError, which hides the upload progress. Each successful
 * add, edit or delete goes through addHelloSuccess and then calls callback.onUpdate(1). The voice
 * flow shares state across calls: initMediaManager must run before startRecord, startRecord sets
 * filePath, and stopRecord and uploadVoice both read that same file. releasePlayer disposes the
 * pending config request and frees the recorder and player.
 */
package app.push

import android.app.Activity
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ckujth.yu.R
import com.jaltavel.baselibrary.bean.TLDCAddHelloContentRequest
import com.jaltavel.baselibrary.bean.TLDCBindInvite
import com.jaltavel.baselibrary.bean.TLDCDelHelloContentRequest
import com.jaltavel.baselibrary.bean.TLDCEditHelloContentRequest
import com.jaltavel.baselibrary.bean.TLDCMyHelloContentCfg
import com.jaltavel.baselibrary.bean.TLDCUserHelloContentVoV3
import com.jaltavel.baselibrary.bean.TLDCUserId

import io.reactivex.disposables.Disposable

import app.api.ApiCallback
import app.api.ApiRequests

import app.callback.PayCallback

import app.media.ActivityStack
import app.media.AppConfig3
import app.media.AppUtils
import app.media.DebugLog
import app.media.EventTracker
import app.media.NetworkStatus
import app.media.ToastUtils

import app.ui.BitmapDecoder

import java.io.File

import zyxd.ycm.live.R.id
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.ui.activity.EditHelloAtImpl
import zyxd.ycm.live.utils.UploadListener
import zyxd.ycm.live.utils.UploadUtils

/**
 * 打招呼内容编辑管理：文字、语音、图片招呼的请求、录音与上传
 */
class EditHelloManager : EditHelloAtImpl {
    /**
     * Readable from outside but only replaced here; created in initMediaManager, prepared on the
     * recorded file in stopRecord, and set back to null by releasePlayer.
     */
    var mediaPlayer: MediaPlayer? = null
        private set
    /**
     * Reused across recordings: stopRecord resets it and sets source, format and encoder again
     * instead of building a new instance.
     */
    private var mediaRecorder: MediaRecorder? = null
    /**
     * True only between a successful start in startRecord and the stop in stopRecord; it decides
     * whether stopRecord and releasePlayer call stop on the recorder.
     */
    var recording = false
        private set
    /**
     * Cleared at the start of every myHelloContentCfg call, so it stays null until a newer
     * response with data arrives.
     */
    var helloCfg: TLDCMyHelloContentCfg? = null
    /**
     * Holds only the latest config request, so an older response cannot overwrite helloCfg after a
     * newer request has started.
     */
    private var disposable: Disposable? = null
    /**
     * Path of the recorded clip, set by startRecord and read later by stopRecord and uploadVoice;
     * it stays empty until startRecord runs.
     */
    private var filePath: String = ""

    // 添加自定义打招呼
    override fun addHelloContent(activity: Activity?, request: TLDCAddHelloContentRequest, callback: PayCallback?) {
        // Without an activity, nothing is sent and the callback is never called.
        if (activity == null) {
            return
        }
        ApiRequests.saveCustomGreeting(request, object : ApiCallback() {
            override fun onFail(msg: String?, errCode: Int, netCode: Int) {
                super.onFail(msg, errCode, netCode)
                showError(activity, errCode, msg)
            }

            override fun onSuccess(data: Any?, msg: String?, errCode: Int, netCode: Int) {
                super.onSuccess(data, msg, errCode, netCode)
                DebugLog.logDebug("EditHelloManager_添加自定义招呼成功_$msg")
                // Delete and edit use this same success path too: the server message is toasted
                // when present, then the progress view is hidden.
                addHelloSuccess(activity, msg)
                callback?.onUpdate(1)
            }
        })
    }

    /**
     * Shared success handler for add, delete and edit; an empty or null msg skips the toast, but
     * the progress view is hidden either way.
     */
    override fun addHelloSuccess(activity: Activity?, msg: String?) {
        if (activity == null) {
            return
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showMessage(msg)
        }
        UploadProgressHelper.hideProcessing(activity)
    }

    // 删除自定义打招呼
    override fun delHelloContent(activity: Activity?, request: TLDCDelHelloContentRequest, callback: PayCallback?) {
        if (activity == null) {
            return
        }
        ApiRequests.deleteHelloContent(request, object : ApiCallback() {
            override fun onFail(msg: String?, errCode: Int, netCode: Int) {
                super.onFail(msg, errCode, netCode)
                showError(activity, errCode, msg)
            }

            override fun onSuccess(data: Any?, msg: String?, errCode: Int, netCode: Int) {
                super.onSuccess(data, msg, errCode, netCode)
                DebugLog.logDebug("EditHelloManager_删除自定义招呼成功_$msg")
                addHelloSuccess(activity, msg)
                callback?.onUpdate(1)
            }
        })
    }

    // 编辑自定义打招呼
    override fun editHelloContent(activity: Activity?, request: TLDCEditHelloContentRequest, callback: PayCallback?) {
        if (activity == null) {
            return
        }
        ApiRequests.editHelloContent(request, object : ApiCallback() {
            override fun onFail(msg: String?, errCode: Int, netCode: Int) {
                super.onFail(msg, errCode, netCode)
                showError(activity, errCode, msg)
            }

            override fun onSuccess(data: Any?, msg: String?, errCode: Int, netCode: Int) {
                super.onSuccess(data, msg, errCode, netCode)
                DebugLog.logDebug("EditHelloManager_编辑自定义招呼成功_$msg")
                addHelloSuccess(activity, msg)
                callback?.onUpdate(1)
            }
        })
    }

    // 遍历选中的打招呼id
    override fun getChoseId(list: List<TLDCUserHelloContentVoV3>?): String? {
        // Returns the a of the first entry whose d is true; a null list, an empty list or a list
        // with no match returns the empty select.
        DebugLog.logDebug("EditHelloManager_需要遍历的招呼列表数据= $list")
        var select = ""
        if (list != null) {
            if (list.size > 0) {
                for (item in list) {
                    if (item.d) {
                        return item.a
                    }
                }
            }
        }
        return select
    }

    // 初始化录音机和播放器
    override fun initMediaManager(activity: Activity?) {
        // MediaRecorder needs the source set before the format, and the format set before the
        // encoder; if any step throws, the fields set so far stay in place and the rest stay null.
        try {
            mediaRecorder = MediaRecorder()
            mediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaPlayer = MediaPlayer()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun jumpToSettingPage(activity: Activity?) {
        if (activity == null) {
            return
        }
        // The activity is registered with ActivityStack before navigation is attempted.
        ActivityStack.setActivity(activity)
        // The settings page is not in this build yet (src/pending): started by name.
        try {
            // The target is started by class-name string; if it is not registered,
            // ActivityNotFoundException is caught and only logged, so the caller gets no signal.
            activity.startActivity(android.content.Intent().setClassName(activity, "zyxd.ycm.live.ui.activity.SettingActivity"))
        } catch (e: android.content.ActivityNotFoundException) {
            DebugLog.logInfo("EditHelloManager_设置页未注册")
        }
    }

    // 绑定打招呼
    fun bindInvite(activity: Activity?, id: String, requestBack: ApiCallback) {
        // The activity is not checked here, because showError already ignores a null activity;
        // requestBack only hears about success.
        val params =
            TLDCBindInvite(AppConfig3.getMUserId2(), id)
        ApiRequests.uploadCustomInviteList(params, object : ApiCallback() {
            override fun onFail(msg: String?, errCode: Int, netCode: Int) {
                super.onFail(msg, errCode, netCode)
                showError(activity, errCode, msg)
            }

            override fun onSuccess(data: Any?, msg: String?, errCode: Int, netCode: Int) {
                super.onSuccess(data, msg, errCode, netCode)
                DebugLog.logInfo("EditHelloManager_自定义招呼列表请求成功= $errCode--data= $data")
                requestBack.onSuccess(data, msg, errCode, netCode)
            }
        })
    }

    // 请求打招呼内容配置
    override fun myHelloContentCfg(action: PayCallback?) {
        helloCfg = null
        // Cancels the previous config request before starting a new one.
        if (disposable != null) {
            disposable!!.dispose()
        }
        disposable = ApiRequests.requestHelloContentCfg(
            -1,
            0,
            object : ApiCallback() {
                override fun onSuccess(data: Any?, msg: String?, errCode: Int, netCode: Int) {
                    super.onSuccess(data, msg, errCode, netCode)
                    // Only non-null data replaces helloCfg and fires action; there is no failure
                    // handler, so on failure helloCfg stays null and action is never called.
                    if (data != null) {
                        helloCfg = data as TLDCMyHelloContentCfg
                        action?.onUpdate(1)
                    }
                }
            }
        )
    }

    override fun myHelloContentListV3(activity: Activity?, requestBack: ApiCallback) {
        // With no logged-in user id (zero or less), no request is made and requestBack is never
        // called.
        if (AppConfig3.getMUserId2() <= 0) {
            return
        }
        ApiRequests.requestHelloContentList(
            TLDCUserId(AppConfig3.getMUserId2()),
            object : ApiCallback() {
                override fun onFail(msg: String?, errCode: Int, netCode: Int) {
                    super.onFail(msg, errCode, netCode)
                    showError(activity, errCode, msg)
                }

                override fun onSuccess(data: Any?, msg: String?, errCode: Int, netCode: Int) {
                    super.onSuccess(data, msg, errCode, netCode)
                    DebugLog.logInfo("EditHelloManager_自定义招呼列表请求成功= $errCode--data= $data")
                    requestBack.onSuccess(data, msg, errCode, netCode)
                }
            }
        )
    }

    // 释放录音和播放器
    override fun releasePlayer() {
        try {
            // Dispose runs before the media objects are released, so the config request is
            // cancelled even if a later step throws.
            if (disposable != null) {
                disposable!!.dispose()
            }
            if (mediaPlayer != null) {
                if (mediaPlayer!!.isPlaying) mediaPlayer!!.stop()
                mediaPlayer!!.release()
                mediaPlayer = null
            }
            if (mediaRecorder != null) {
                // Stop is called only while recording, because MediaRecorder.stop on a recorder
                // that never started throws IllegalStateException.
                if (recording) mediaRecorder!!.stop()
                mediaRecorder!!.release()
                mediaRecorder = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 显示异常状态
    override fun showErrorView(
        activity: Activity?,
        status: Int,
        type: Int,
        list: List<TLDCUserHelloContentVoV3>,
        action: PayCallback?
    ) {
        if (activity == null) {
            return
        }

        // 提示没有添加过打招呼内容
        // 1:视图显示，2:btn显示 ，3:图标显示，4:提示txt显示
        val listTm = intArrayOf(
            R.mipmap.comnearby_lib_icon_null_hello_hi,
            R.mipmap.comnearby_lib_icon_null_hello_voice
        )
        // Both arrays are indexed by type: 0 selects the text icon and text tip, and any other
        // value selects the voice entry. For example, type 2 uses index 1.
        val tipTm = intArrayOf(R.string.edit_txt_null, R.string.edit_voice_null)

        when (status) {
            // In status 1 an empty list shows the empty view without the button; a non-empty list
            // hides the whole container.
            1 -> if (list.size <= 0) {
                activity.findViewById<View>(id.nullLl).visibility = View.VISIBLE
                activity.findViewById<View>(id.nullBtn).visibility = View.GONE
                activity.findViewById<ImageView>(id.nullIcon).setImageResource(
                    listTm[if (type != 0) 1 else 0]
                )
                activity.findViewById<TextView>(id.nullTip).text =
                    activity.getString(tipTm[if (type == 0) 0 else 1])
            } else {
                activity.findViewById<View>(id.nullLl).visibility = View.GONE
            }

            else -> {
                if (list.size <= 0) {
                    activity.findViewById<View>(id.nullLl).visibility = View.VISIBLE
                    activity.findViewById<View>(id.nullBtn).visibility = View.VISIBLE
                    activity.findViewById<ImageView>(id.nullIcon).setImageResource(
                        listTm[if (type != 0) 1 else 0]
                    )
                    activity.findViewById<TextView>(id.nullTip).text =
                        activity.getString(R.string.error_null)
                    activity.findViewById<TextView>(id.nullBtn).text =
                        activity.getString(R.string.error_btn)
                    // Any other status shows the error text and a retry button; a click with no
                    // network only toasts, otherwise action.onUpdate(1) asks the caller to retry.
                    activity.findViewById<View>(id.nullBtn)
                        .setOnClickListener(View.OnClickListener { v ->
                            if (!NetworkStatus.isNetworkAvailable(
                                    activity
                                )
                            ) {
                                ToastUtils.showMessage(activity.getString(R.string.no_network_toast))
                                return@OnClickListener
                            }
                            action?.onUpdate(1)
                        })
                } else {
                    activity.findViewById<View>(id.nullLl).visibility = View.GONE
                }
            }
        }
    }

    // 显示异常状态
    override fun showErrorViewPhoto(
        activity: Activity?,
        status: Int,
        list: List<TLDCUserHelloContentVoV3>,
        action: PayCallback?
    ) {
        if (activity == null) {
            return
        }

        // 提示没有添加过打招呼内容
        // 1:视图显示，2:btn显示 ，3:图标显示，4:提示txt显示
        when (status) {
            // Same layout rules as showErrorView, but with one photo tip and no icon change.
            1 -> if (list.size <= 0) {
                activity.findViewById<View>(id.nullLl).visibility = View.VISIBLE
                activity.findViewById<View>(id.nullBtn).visibility = View.GONE
                activity.findViewById<TextView>(id.nullTip).text =
                    activity.getString(R.string.edit_photo_null)
            } else {
                activity.findViewById<View>(id.nullLl).visibility = View.GONE
            }

            else -> {
                // As in showErrorView, the retry button checks the network before calling
                // action.onUpdate(1).
                if (list.size <= 0) {
                    activity.findViewById<View>(id.nullLl).visibility = View.VISIBLE
                    activity.findViewById<View>(id.nullBtn).visibility = View.VISIBLE
                    activity.findViewById<TextView>(id.nullTip).text =
                        activity.getString(R.string.error_null)
                    activity.findViewById<TextView>(id.nullBtn).text =
                        activity.getString(R.string.error_btn)
                    activity.findViewById<View>(id.nullBtn)
                        .setOnClickListener(View.OnClickListener { v ->
                            if (!NetworkStatus.isNetworkAvailable(
                                    activity
                                )
                            ) {
                                ToastUtils.showMessage(activity.getString(R.string.no_network_toast))
                                return@OnClickListener
                            }
                            action?.onUpdate(1)
                        })
                } else {
                    activity.findViewById<View>(id.nullLl).visibility = View.GONE
                }
            }
        }
    }

    override fun startRecord(activity: Activity?) {
        if (activity == null) {
            return
        }
        // Uses the app-specific external movies directory; the !! on the next line throws if that
        // directory is unavailable, and this happens outside the try.
        val file = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        // The name is fixed, so each new recording overwrites the previous clip.
        filePath = file!!.absolutePath + File.separator + "hello_sound.m4a"
        DebugLog.logDebug("EditHelloManager_file path:$filePath")
        // The path is recomputed first, but a second call while already recording changes nothing
        // else.
        if (recording) {
            return
        }
        // If initMediaManager has not run, mediaRecorder is null and these safe calls do nothing.
        mediaRecorder?.setOutputFile(filePath)
        try {
            mediaRecorder?.prepare()
            mediaRecorder?.start()
            recording = true
            DebugLog.logDebug("EditHelloManager_startRecord record succ...")
        } catch (e: Exception) {
            e.printStackTrace()
            DebugLog.logDebug("EditHelloManager_startRecord record fail:$e")
        }
    }

    // 停止录制
    override fun stopRecord(activity: Activity?, action: PayCallback?) {
        if (activity == null) {
            return
        }
        try {
            // Stop is called only while recording, because calling stop otherwise throws.
            if (mediaRecorder != null && recording) {
                mediaRecorder!!.stop()
                // After reset, the recorder is back in its initial state, so source, format and
                // encoder must be set again before the next startRecord can set an output file and
                // prepare.
                mediaRecorder!!.reset()
                mediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
                mediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                mediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                recording = false
                // The player is reset and prepared on the new file but not started; when the
                // player is null the method returns after the recording flag is cleared.
                mediaPlayer?.let {
                    it.reset()
                    it.setDataSource(filePath)
                    it.prepare()
                    // action.onUpdate(1) fires when playback of the clip finishes, not when
                    // recording stops.
                    it.setOnCompletionListener({ player ->
                        action?.onUpdate(1)
                    })
                } ?: return

            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    // 上传拍照
    override fun uploadPhoto(activity: Activity?, filePath: String, action: PayCallback?) {
        if (activity == null) {
            return
        }
        // The uploading progress view stays up until addHelloSuccess, showError or uploadFail
        // hides it.
        UploadProgressHelper.showUploading(activity)
        val uploadDir = "client/hello/img/"
        // The local name is the current millisecond time plus .png, for example 12345.png.
        val fileName = System.currentTimeMillis().toString() + ".png"
        UploadUtils.upload(
            uploadDir,
            fileName,
            filePath,
            1,
            object : UploadListener {
                override fun uploadSuccess(fileName: String, fileType: Int) {
                    DebugLog.logDebug("EditHelloManager_图片上传成功:$fileName")
                    var width = 0
                    var height = 0
                    // The stored URL joins the directory, the user id and the name passed to the
                    // listener; for example, user 42 and 12345.png give
                    // client/hello/img/42_12345.png.
                    val mFileUrl = "client/hello/img/" + AppConfig3.getMUserId2() + "_" + fileName
                    val options = BitmapDecoder.getRemoteImageOptions(
                        CacheData.mOssPath + mFileUrl
                    )
                    // Width and height come from decoding the remote image bounds at
                    // CacheData.mOssPath plus the URL; if that returns null, both stay 0.
                    if (null != options) {
                        width = options?.outWidth ?: 0
                        height = options?.outHeight ?: 0
                    }
                    // The content type is 3, and the image size is sent together with the URL.
                    val params: TLDCAddHelloContentRequest = TLDCAddHelloContentRequest(
                        AppConfig3.getMUserId2(),
                        3,
                        mFileUrl,
                        0,
                        width,
                        height
                    )
                    DebugLog.logPrint("图片招呼上传参数= $params")
                    // 添加自定义图片招呼，类型为3
                    addHelloContent(activity, params, action)
                }

                override fun uploadProgress(current: Long, total: Long) {}
                override fun uploadFail(errMsg: String) {
                    ToastUtils.showMessage("上传失败，请稍后重试")
                    // A failed upload toasts a fixed message and hides the progress view;
                    // addHelloContent is not called.
                    UploadProgressHelper.hideProcessing(activity)
                }
            },
            activity,
            AppConfig3.getMUserId2()
        )
    }

    // 上传语音文件
    override fun uploadVoice(activity: Activity?, type: Int, action: PayCallback?) {
        if (activity == null) {
            return
        }
        UploadProgressHelper.showUploading(activity)
        // The voice clip goes to the same directory as images, with an .mp3 name, and the local
        // file is whatever filePath startRecord last set.
        val uploadDir = "client/hello/img/"
        val fileName = System.currentTimeMillis().toString() + ".mp3"
        UploadUtils.upload(uploadDir, fileName, filePath, 2,
            UploadVoiceListener(activity,
                type,
                this,
                action), activity, AppConfig3.getMUserId2())
    }

    /**
     * A nested rather than inner class, so it reaches the manager only through mManager to add the
     * content once the upload completes.
     */
    class UploadVoiceListener(
        private val activity: Activity,
        private val type: Int,
        private val mManager: EditHelloManager,
        private val action: PayCallback?
    ) : UploadListener {

        override fun uploadSuccess(fileName: String, fileType: Int) {
            DebugLog.logDebug("EditHelloManager_上传语音招呼成功= $fileName")
            EventTracker.track(activity, "click_Save_InVoiceSalutationBox")
            val mFileUrl = "client/hello/img/" + AppConfig3.getMUserId2() + "_" + fileName
            // Content type 1 for voice; the caller's type goes in the slot where uploadPhoto
            // passes 0, and width and height are 0.
            val params = TLDCAddHelloContentRequest(AppConfig3.getMUserId2(),
                1,
                mFileUrl,
                type,
                0,
                0)
            mManager.addHelloContent(activity, params, action)
        }

        override fun uploadProgress(current: Long, total: Long) {}
        override fun uploadFail(errMsg: String) {
            ToastUtils.showMessage("上传失败，请稍后重试")
            UploadProgressHelper.hideProcessing(activity)
        }
    }

    // 请求失败时关闭上传进度
    override fun showError(activity: Activity?, errCode: Int, msg: String?) {
        if (activity == null) {
            return
        }
        // The msg and errCode are not shown to the user; failure only hides the progress view.
        UploadProgressHelper.hideProcessing(activity)
    }
}
