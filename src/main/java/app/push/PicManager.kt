/*
 * Uploads album photos for the current user and deletes them again, keeping a caller's URL list in
 * step through a StringListCallback. uploadAlbum names each file, records each full URL against
 * its file name in urlMap, and starts one upload per path. The UploadListener callbacks count
 * successes and failures. Once every upload has reported, the successful names are joined with '#'
 * and sent through PicPresenter. uploadPicSuccess then maps those names back to URLs, puts them at
 * the front of the list and notifies the callback. Deletion runs from showPicDeleteDialog through
 * deletePic to ApiRequests. All state sits in this singleton's fields, so batches that overlap
 * share the same counters and pending names.
 */
package app.push

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.api.ApiCallback
import app.api.ApiRequests
import app.callback.StringListCallback
import app.media.ActivityStack
import app.media.AppContextHolder
import app.media.DebugLog
import app.view.LoadingView
import com.jaltavel.baselibrary.bean.TLDCRefreshHello
import com.jaltavel.baselibrary.bean.TLDCUploadPersonImage
import com.jaltavel.baselibrary.callback.CallBackObj
import id.zelory.compressor.Compressor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.presenter.PicPresenter
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.DataUtil
import zyxd.ycm.live.utils.DialogHelper
import zyxd.ycm.live.utils.UploadListener
import zyxd.ycm.live.utils.UploadUtils
import zyxd.ycm.live.utils.XPreference
import java.io.File

object PicManager: UploadListener, LoadingView {

    // 上传计数
    private var uploadCount = 0
    /**
     * uploadAlbum resets these counters, and a batch counts as finished when successCount plus
     * failCount equals uploadCount.
     */
    private var failCount = 0
    private var successCount = 0
    private var userId = 0L
    /**
     * Stays empty until uploadPicSuccess runs with pending names; deletePic strips it from a URL
     * before sending.
     */
    private var domainPrefix = ""
    /**
     * File names that uploaded successfully in the current batch; uploadPicSuccess clears it after
     * mapping them to URLs.
     */
    private val pendingFileNames = ArrayList<String>()
    /**
     * Maps each full album URL to its generated file name; uploadAlbum adds entries and nothing
     * here removes them.
     */
    private val urlMap = HashMap<String, String>()
    private val ossPathPref = XPreference("oss_path", "")
    private val avatarPref = XPreference("user_avatar", "")

    /**
     * Read through the XPreference delegate under "oss_path"; when empty, uploadPicSuccess builds
     * the prefix from the source domain instead.
     */
    private var mOssPath: String by ossPathPref
    private var mAvatar: String by avatarPref
    /**
     * Created on first use, with this object attached as its view so that presenter results come
     * back to the overrides below.
     */
    private val picPresenter by lazy { PicPresenter().also { it.attachView(this) } }

    /**
     * uploadAlbum and showPicDeleteDialog assign the caller's list object here, so inserts and
     * removals made here change that same list.
     */
    private var uploadedUrls = mutableListOf<String>()
    private var callback: StringListCallback? = null

    /**
     * Adds every URL whose file name appears in s, so one pending name can add more than one URL
     * if it is a substring of several names.
     */
    private fun collectMatchingKeys(s: String, list: MutableList<String>) {
        for ((key, value) in urlMap) {
            if (s.contains(value)) {
                list.add(key)
            }
        }
    }

    /**
     * Names ["a.jpg","b.png"] build "a.jpg#b.png#"; dropping the last character sends
     * "a.jpg#b.png". An empty list sends nothing.
     */
    private fun uploadPendingNames() {
        val sb = StringBuffer()
        if (pendingFileNames.size > 0) {
            for (fileName in pendingFileNames) {
                sb.append(fileName).append("#")
            }
            val fileName = sb.toString()
            val newFileName = fileName.substring(0, sb.toString().length - 1)
            // The second request argument is 0 here, while deletePic passes 1.
            picPresenter.uploadPersonImage(TLDCUploadPersonImage(userId, 0, newFileName), 0)
        }
    }

    /**
     * 压缩图片
     *
     * @param context 上下文
     * @param filePath 文件路径
     * @param callback 回调
     */
    fun compressImage(
        context: Context,
        filePath: String,
        callback: CallBackObj
    ) {
        // Runs on GlobalScope's background dispatcher, so callback is called off the main thread.
        // The callback gets null for an empty or missing path, a File on success, and the original
        // path String when no app context exists. It gets null on an exception.
        GlobalScope.launch {
            if (TextUtils.isEmpty(filePath)) {
                callback.onBack(null)
                return@launch
            }
            val file = File(filePath)
            if (!file.exists()) {
                callback.onBack(null)
                return@launch
            }
            try {
                DebugLog.logFlow("压缩图片：开始")
                val compressedFile =
                    AppContextHolder.context?.let { Compressor.compress(it, file) }
                if (null != compressedFile) {
                    DebugLog.logFlow("压缩图片：结束")
                    callback.onBack(compressedFile)
                } else {
                    DebugLog.logFlow("压缩图片：失败")
                    callback.onBack(filePath)
                }
            } catch (e: Exception) {
                DebugLog.logFlow("压缩图片：异常【" + e.message + "】")
                e.printStackTrace()
                callback.onBack(null)
            }
        }
    }

    override fun deletePic(position: Int) {
        // An out-of-range position does nothing: no request is sent and no callback fires.
        if (position < uploadedUrls.size) {
            DebugLog.logInfo("执行删除照片流程1" + uploadedUrls[position])
            userId = CacheData.mUserId

            // The stored album entry is passed through AppUtil.splitAlbumData, and domainPrefix is
            // removed so that only the relative part is sent.
            val request = TLDCUploadPersonImage(
                userId,
                1,
                AppUtil.splitAlbumData(uploadedUrls[position]).replace(domainPrefix, "")
            )
            DebugLog.logInfo("执行删除照片流程2" + uploadedUrls[position])
            DebugLog.logInfo("执行删除照片流程2" + request)
            ApiRequests.uploadPersonImage(
                ActivityStack.getMainActivity(),
                request,
                position,
                null,
                object : ApiCallback() {
                    override fun onFail(
                        msg: String,
                        code: Int,
                        subCode: Int
                    ) {
                        super.onFail(msg, code, subCode)
                        AppUtil.showToast("图片删除失败$msg")
                    }

                    override fun onSuccess(
                        response: Any?,
                        res: String,
                        code: Int,
                        requestCode: Int
                    ) {
                        super.onSuccess(response, res, code, requestCode)
                        AppUtil.showToast("图片删除成功")
                        // The entry is removed only after the server confirms; on failure the list
                        // stays as it is and a toast shows the message.
                        uploadedUrls.removeAt(position)
                        callback?.onStringList(0, position, uploadedUrls)
                    }
                })
        }
    }

    /**
     * Removes the entry at position and reports the shortened list with the position.
     */
    override fun deletePicSuccess(position: Int) {
        DebugLog.logInfo("图片后台删除成功")
        uploadedUrls.removeAt(position)
        callback?.onStringList(0, position, uploadedUrls)
    }

    /**
     * Uploads the picked photos to the album folder of the bucket, then hands their names to the
     * server (uploadImg); the list callback hears the new list.
     */
    fun uploadAlbum(activity: Activity, paths: List<String>, urlList: MutableList<String>) {
        userId = CacheData.mUserId
        uploadedUrls = urlList
        uploadCount = paths.size
        successCount = 0
        failCount = 0
        // Each entry becomes a full URL: source domain + "client/album/img/" + userId + "_" + file
        // name.
        val prefix = DataUtil.getSourceDomain(activity) + "client/album/img/" + userId + "_"
        paths.forEachIndexed { i, path ->
            val fileName = "p" + System.currentTimeMillis() + i + path.substring(path.lastIndexOf('.').coerceAtLeast(0))
            urlMap[prefix + fileName] = fileName
            UploadUtils.upload("client/album/img/", fileName, path, 0, this, activity, userId)
        }
    }

    /**
     * Replaces any earlier callback; only one listener receives list updates.
     */
    fun setListCallback(callback: StringListCallback) {
        this.callback = callback
    }

    fun showPicDeleteDialog(
        context: Activity, position: Int,
        urlList: MutableList<String>
    ) {
        // Keeps the caller's list so that a later deletePic or deletePicSuccess removes from it.
        this.uploadedUrls = urlList
        DebugLog.logInfo("图片上传后台成功,添加:" + urlList.size)
        DialogHelper().showDeletePicDialog(context, this, position)
    }

    fun saveAvatarUrl(url: String) {
        saveAvatar(url)
    }

    private fun saveAvatar(url: String) {
        // Written through the XPreference delegate under "user_avatar".
        this.mAvatar = url
    }

    override fun showError(code: Int, type: Int, msg: String) {
        DebugLog.logInfo("图片上传失败xxxx")
    }

    override fun uploadFail(errMsg: String) {
        DebugLog.logInfo("图片上传失败")
        failCount++
        if (successCount + failCount == uploadCount) {
            DialogHolder.dismissDialog()
            DebugLog.logInfo("图片上传成功")
            uploadPendingNames()
        }
    }

    override fun uploadPicSuccess() {
        DebugLog.logInfo("图片上传后台成功")
        val dataList = mutableListOf<String>()
        pendingFileNames.forEach { item ->
            if (TextUtils.isEmpty(domainPrefix)) {
                domainPrefix = if (TextUtils.isEmpty(mOssPath)) {
                    DataUtil.getSourceDomain(ActivityStack.getApplication()) + "client/album/img/" + userId + "_"
                } else {
                    mOssPath + "client/album/img/" + userId + "_"
                }
            }
            collectMatchingKeys(item, dataList)
        }
        // New URLs are inserted at index 0, so freshly uploaded photos come before the existing
        // ones.
        uploadedUrls.addAll(0, dataList)
        pendingFileNames.clear()
        // Reports position 0 with the whole updated list.
        callback?.onStringList(0, 0, uploadedUrls)
    }

    override fun publishDynamicSuccess(publishDynamicRequest: TLDCRefreshHello) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * The name is kept for uploadPendingNames. The final upload of a batch, whether it succeeds or
     * fails, triggers the dialog dismissal and the name submission.
     */
    override fun uploadSuccess(fileName: String, fileType: Int) {
        successCount++
        pendingFileNames.add(fileName)

        if (successCount + failCount == uploadCount) {
            DialogHolder.dismissDialog()
            DebugLog.logInfo("图片上传成功:" + fileName)
            uploadPendingNames()

        }
    }

    override fun uploadProgress(current: Long, total: Long) {
    }
}
