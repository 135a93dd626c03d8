/*
 * Runs the last confirm step of a real-person check. It shows the user's current avatar next to a
 * verification photo, lets the user replace either one, and sends both for face comparison. Each
 * new image is compressed in a background coroutine and then uploaded. The image can come from the
 * launching intent, the custom camera or the album, and the upload callback writes the resulting
 * paths into the activity's fields. The submit button passes those paths to the presenter, which
 * answers through showError or uploadUserAuthDataSuccess, and on success the page moves to a
 * screen chosen by the fromActivity extra.
 */
package zyxd.ycm.live.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.jaltavel.baselibrary.bean.TLDCRefreshHello2
import com.jaltavel.baselibrary.bean.TLDCTaskInfoResponds
import com.jaltavel.baselibrary.bean.TLDCUploadUserAuthData
import kotlinx.android.synthetic.main.comnearby_activity_real_person_verify_submit.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.media.PermissionHelper
import contract.ContactDetailsView
import app.media.ActivityStack
import app.media.AnchorSide
import app.media.AppUtils
import app.media.DebugLog
import app.media.ImageHelper
import zyxd.ycm.live.R
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.presenter.DailyRewardPresenter
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.DataUtil
import zyxd.ycm.live.utils.MFGT
import zyxd.ycm.live.utils.SettingUtil
import zyxd.ycm.live.utils.UploadListener
import zyxd.ycm.live.utils.UploadUtils
import zyxd.ycm.live.utils.showToast
import picker.ImagePickerResult

/**
 * Acts as the view for DailyRewardPresenter, which is created lazily and attached to this activity
 * in initData.
 */
class RealPersonVerifySubmitActivity : BaseActivity(), ContactDetailsView {

    private val TAG = "真人认证-确认无误页"

    /**
     * Device path of the verification photo, taken from the launching intent or from the camera
     * result.
     */
    private var verifyPhotoPathLocal: String = ""
    /**
     * Full URL of the uploaded verification photo, used only to show it in img_verify.
     */
    private var verifyPhotoPath: String = ""
    /**
     * Relative key of the uploaded verification photo, for example client/head/img/42_123.png for
     * user 42 and file 123.png; submitVerify requires it to be non-empty.
     */
    private var verifyPhotoPathSubmit: String = ""
    /**
     * Starts as the cached review avatar and is replaced by the uploaded URL after an avatar
     * upload succeeds.
     */
    private var nowPhotoPath: String = ""

    // 1是对认证照，0是当前头像
    private var compressPicType = 0

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun start() {
    }

    private var fromActivity: String = ""
    /**
     * Stays empty unless an avatar is uploaded on this page, so submitting the cached avatar sends
     * an empty server path.
     */
    private var nowPhotoPathServer = ""

    override fun initData() {
        mPresenter.attachView(this)
    }


    override fun onResume() {
        super.onResume()
    }

    override fun sendTaskRewardSuccess(taskInfoResponds: TLDCTaskInfoResponds) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled picker or camera, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            DebugLog.logInfo("-选择照片回调结果")
            when (requestCode) {
                // Album picker result: only the first selected path is used, and an empty
                // selection returns without changes.
                188 -> {
                    val result = ImagePickerResult.obtainResult(data)
                    val picPath = SettingUtil.getPicPath(result)
                    DebugLog.logInfoWithTag(TAG, "-选择照片回调结果 localMedia: $result picPath: $picPath")
                    if (picPath.isEmpty()) {
                        return
                    } else {
                        val path: String = picPath[0]
                        if (!TextUtils.isEmpty(path)) {
                            compressPicType = 0
                            compressorImage(path)
                        }
                    }
                }

                // Matches the request code used for the custom camera in openPhotoEvent; the
                // returned path also replaces verifyPhotoPathLocal.
                909 -> {
                    val path = data?.getStringExtra("path") as String
                    DebugLog.logInfoWithTag(TAG, "-拍照回调结果 path: $path")
                    verifyPhotoPathLocal = path
                    if (!TextUtils.isEmpty(path)) {
                        compressPicType = 1
                        compressorImage(verifyPhotoPathLocal)
                    }
                }
            }
        }
    }


    override fun attachLayoutRes(): Int {
        return R.layout.comnearby_activity_real_person_verify_submit
    }

    override fun initView() {
        initBackView()
        initPhotoView()
    }

    private fun initBackView() {
        if (intent != null) {
            // The fromActivity extra is required: the !! throws if the launching intent lacks it.
            fromActivity = intent.getStringExtra("fromActivity")!!
        }
        AppUtil.initBackView(this, "确认照片", 0, false) {
            finish()
        }
    }

    private fun initPhotoView() {
        if (intent != null) {
            // Also required; an empty value skips compression, leaving the verification slot blank
            // until the camera is used.
            verifyPhotoPathLocal = intent.getStringExtra("verifyPhotoPathLocal")!!
            DebugLog.logInfo("真人认证-确认照片-上个页面认证照片参数：$verifyPhotoPathLocal")
            if (!TextUtils.isEmpty(verifyPhotoPathLocal)) {
                compressPicType = 1
                compressorImage(verifyPhotoPathLocal)
            }
        }
        // The avatar shown at first is the cached review avatar, which is not uploaded again
        // unless the user replaces it.
        nowPhotoPath = CacheData.mAvatarReview
        DebugLog.logInfo("真人认证-确认照片-当前头像远程地址：$nowPhotoPath")
        if (!TextUtils.isEmpty(nowPhotoPath)) {
            ImageHelper.loadRoundImage(img_now, nowPhotoPath, AnchorSide.ALL, 10, R.mipmap.comnearby_lib_default_girl_icon)
        }
        fl_now_header.setOnClickListener { // 选相册
            openPhotoEvent(0)
        }
        fl_verify_header.setOnClickListener { // 拍照
            openPhotoEvent(1)
        }
        sure_verify_button.setOnClickListener {
            // Blocks the button for 1000 ms so that rapid taps do not submit twice.
            AppUtils.disableClickTemporarily(sure_verify_button, 1000)
            submitVerify(it)
        }
    }

    /**
     * Type 0 opens the album and type 1 opens the custom camera, each only after the storage
     * permissions are granted; an exception when opening the album is shown as a toast instead of
     * crashing.
     */
    private fun openPhotoEvent(type: Int) {
        DebugLog.logInfo("-打开相册-类型：$type")
        when (type) {
            0 -> {
                PermissionHelper.requestPermissions(
                        this,
                        Runnable {
                            try {
                                AppUtils.openAlbum(this@RealPersonVerifySubmitActivity, true)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                showToast("打开相册异常")
                            }
                        }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"
                )
            }
            1 -> {
                PermissionHelper.requestPermissions(
                        this,
                        Runnable {
                            val intent = Intent(this, CustomCameraActivity::class.java)
                            startActivityForResult(intent, 909)
                        }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"
                )
            }
        }
    }

    /**
     * 提交对认证页面
     */
    private fun submitVerify(view: View) {
        DebugLog.logInfo("-提交认证：请求比对接口")
        // This key is set only when an upload succeeds, so a tap while the verification upload is
        // still running gets this prompt.
        if (TextUtils.isEmpty(verifyPhotoPathSubmit)) {
            showToast("请上传认证照片")
            return
        }
        if (TextUtils.isEmpty(nowPhotoPath)) {
            showToast("请上传当前头像")
            return
        }
        // The button stays unclickable from here; it is handed to the presenter together with
        // nowPhotoPath.
        view.isClickable = false
        mPresenter.uploadFaceAuth(this,
                TLDCUploadUserAuthData(CacheData.mUserId, verifyPhotoPathSubmit,
                        nowPhotoPathServer), view, nowPhotoPath)
    }

    private fun jumpToVerifyCentrePage() {
        DebugLog.logFlow(TAG + "真人认证成功回到指定页--认证页")
        val intent = Intent(this, VerifyCentreActivity::class.java)
        // CLEAR_TOP brings back an existing VerifyCentreActivity and removes the activities above
        // it, and then this page finishes.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    private fun jumpDailyRewardAt() {
        DebugLog.logFlow(TAG + "真人认证成功回到指定页--奖励页")
        val intent = Intent(this, DailyRewardActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    private fun jumpToMinePage() {
        val activity = RealPersonVerifyActivity().mActivity
        if (activity != null) {
            activity.finish()
        }
        DebugLog.logInfo("开始跳转我的页面")
        finish()
    }

    private fun jumpToHomePage() {
        DebugLog.logInfo("跳转首页 ${CacheData.showVerifyGirlDialog}")
        // Home navigation is delayed by 1000 ms on the main handler, and this activity is not
        // finished here.
        ActivityStack.mainHandler.postDelayed({
            MFGT.gotoHomeActivity(this@RealPersonVerifySubmitActivity)
        }, 1000)

    }

    private fun backLastActivity() {
        DebugLog.logInfo("-回到原来：$fromActivity")
        // Chooses the page after success from the launch extra; unknown or empty values go home,
        // the same as THomeActivity.
        when (fromActivity) {
            "DailyRewardActivity" -> {
                jumpDailyRewardAt()
            }
            "THomeActivity" -> {
                jumpToHomePage()
            }
            "MyInComeActivity" -> {
                jumpToMinePage()
            }
            "VerifyCentreActivity" -> {
                jumpToVerifyCentrePage()
            }
            else -> {
                jumpToHomePage()
            }
        }
    }

    override fun setContactDetailsSuccess(code: Int, msg: String) {
    }

    /**
     * Shows the server message, or a default no-face warning when it is empty, in the warning
     * text.
     */
    override fun showError(code: Int, subCode: Int, msg: String) {
        if (!TextUtils.isEmpty(msg)) {
            txt_verify_warning.text = msg
        } else {
            txt_verify_warning.text = "当前头像未检测到人脸，请更换头像"
        }
        val drawable = resources.getDrawable(R.mipmap.comnearby_app_ic_real_person_verify_warn)
        // setCompoundDrawables draws nothing without bounds, so the icon is first sized to its
        // minimum dimensions.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        txt_verify_warning.setCompoundDrawables(drawable, null, null, null)

        // Caches both paths after a failed comparison so they can be reused elsewhere.
        CacheData.verifyPhotoPathUrl = verifyPhotoPathSubmit
        CacheData.nowPhotoPathUrl = nowPhotoPath
    }

    override fun uploadUserAuthDataSuccess(code: Int, msg: String, dataRes: TLDCRefreshHello2) {
        // The flag is set before routing; jumpToHomePage logs it.
        CacheData.showVerifyGirlDialog = true
        showToast("认证成功")
        DebugLog.logInfo("${TAG}认证成功--")
        // Both branches route the same way; the reward check only adds a log line.
        if (dataRes.a > 0 && !TextUtils.isEmpty(dataRes.b)) {
            DebugLog.logInfo("${TAG}认证成功--有奖励")
            backLastActivity()
        } else {
            backLastActivity()
        }
    }

    private val mPresenter: DailyRewardPresenter by lazy {
        DailyRewardPresenter()
    }

    /**
     * Compression runs off the main thread, and the callback uses the compressPicType read when it
     * is launched. Callers must set the type just before calling. A null compressed
     * file is dropped without any upload or message.
     */
    private fun compressorImage(picPath: String?) {
        val picType = compressPicType
        GlobalScope.launch {
            AppUtil.compressImage(this@RealPersonVerifySubmitActivity, picPath) { compressFile ->
                DebugLog.logInfoWithTag(TAG, "-压缩前图片：$picPath" + "-压缩后图片：$compressFile" + "-压缩状态：" + compressPicType)
                if (compressFile != null) {
                    // Types other than 0 and 1 upload nothing.
                    when (picType) {
                        0 -> { // 上传的是当前头像
                            uploadNowPhotoToOss(compressFile.absolutePath)
                        }
                        1 -> { // 上传的是对认证照片
                            uploadVerifyPhotoToOss(compressFile.absolutePath)
                        }
                    }
                }
            }
        }
    }

    private fun uploadVerifyPhotoToOss(picPath: String) {
        val startUploadTime: Long = System.currentTimeMillis()
        DebugLog.logErrorWithTag(TAG, "开始上传时间：" + startUploadTime)
        // The file name is the current time in milliseconds plus .png; the success callback gets a
        // name back that is combined with the user id.
        val fileName: String = System.currentTimeMillis().toString() + ".png"
        val pathServer: String = "client/head/img/"
        UploadUtils.upload(pathServer, fileName, picPath, 1, object : UploadListener {
            override fun uploadSuccess(fileName: String, fileType: Int) {
                DebugLog.logInfoWithTag(TAG, "-认证照片上传OOS成功:" + fileName + " -上传成功耗时 " + (System.currentTimeMillis() - startUploadTime))
                val baseUrl: String = DataUtil.getSourceDomain(this@RealPersonVerifySubmitActivity)
                // The display URL adds the source domain in front of the same relative key that is
                // stored for submission.
                verifyPhotoPath = baseUrl + pathServer + CacheData.mUserId + "_" + fileName
                verifyPhotoPathSubmit = pathServer + CacheData.mUserId + "_" + fileName
                DebugLog.logInfoWithTag(TAG, "-认证照片拼接OOS成功:" + verifyPhotoPath + " -提交的地址：" + verifyPhotoPathSubmit)
                // Image loading is posted to the main handler so that the view is touched on the
                // UI thread.
                ActivityStack.mainHandler.post {
                    ImageHelper.loadRoundImage(img_verify, verifyPhotoPath, AnchorSide.ALL, 10, R.mipmap.comnearby_lib_iv_bg_rect_girl)
                }
                showToast("图片上传成功")
            }

            // A failure leaves the earlier paths as they were, so submitting stays blocked if no
            // verification upload has ever succeeded.
            override fun uploadFail(errMsg: String) {
                showToast("图片上传失败")
            }

            override fun uploadProgress(currentSize: Long, totalSize: Long) {
            }
        }, this@RealPersonVerifySubmitActivity, CacheData.mUserId)
    }

    private fun uploadNowPhotoToOss(picPath: String) {
        val fileName: String = System.currentTimeMillis().toString() + ".png"
        val pathServer: String = "client/head/img/"
        UploadUtils.upload(pathServer, fileName, picPath, 1, object : UploadListener {
            override fun uploadSuccess(fileName: String, fileType: Int) {
                DebugLog.logInfo("-头像上传OOS成功:" + fileName)
                val baseUrl: String = DataUtil.getSourceDomain(this@RealPersonVerifySubmitActivity)
                // Unlike the verification photo, the avatar keeps the full URL with the domain,
                // and nowPhotoPath takes that same URL, so showError later caches it.
                nowPhotoPathServer = baseUrl + pathServer + CacheData.mUserId + "_" + fileName
                nowPhotoPath = nowPhotoPathServer
                ActivityStack.mainHandler.post {
                    ImageHelper.loadRoundImage(img_now, nowPhotoPath, AnchorSide.ALL, 10, R.mipmap.comnearby_lib_iv_bg_rect_girl)
                }
            }

            override fun uploadFail(errMsg: String) {
                // The avatar shown before stays in place and nowPhotoPathServer keeps its previous
                // value.
                showToast("头像上传失败")
            }

            override fun uploadProgress(currentSize: Long, totalSize: Long) {
            }
        }, this@RealPersonVerifySubmitActivity, CacheData.mUserId)
    }
}
