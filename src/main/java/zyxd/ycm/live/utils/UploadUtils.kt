/*
 * Uploads local files to Alibaba Cloud OSS and downloads gift animation files from it, reporting
 * upload outcomes through an UploadListener. Each public entry point writes the same timeouts and
 * retry limits into the shared conf, then launches a GlobalScope coroutine that asks
 * OssConfigManager for an endpoint. It builds an OSSClient from that endpoint, the shared
 * credentialProvider and conf, and hands the client to a private worker. Each worker asks
 * OssConfigManager for a bucket name and issues one asynchronous put or get; an empty endpoint or
 * bucket name ends the flow without any listener call. The three upload paths differ in object
 * key, network check and which fileType values receive progress.
 */
package zyxd.ycm.live.utils

import android.app.Activity
import android.util.Log
import app.api.OssConfigManager
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import app.media.AppUtils
import app.media.DebugLog
import app.media.NetworkStatus
import app.push.AppConfig
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 功能：上传文件公用类
 */
object UploadUtils {
    private const val TAG = "UploadUtils"
    /**
     * Fetches credentials from the app server URL joined with core/getYiduiOssAuth; this single
     * instance is passed to every OSSClient created in this object, for uploads and downloads
     * alike.
     */
    var credentialProvider: OSSCredentialProvider = OSSAuthCredentialsProvider(
        AppConfig.getServerUrl() + "core/getYiduiOssAuth"
    )
    /**
     * Shared by every client built here and mutable: download, upload, upload2 and upload3 each
     * overwrite the same four fields before building a client, so a change to these limits has to
     * be made in all four places.
     */
    var conf = ClientConfiguration()

    fun download(context: Activity, index: Int) {
        // Timeouts are in milliseconds, so 15 * 1000 gives 15 seconds for connecting and for
        // socket reads.
        conf.connectionTimeout = 15 * 1000
        conf.socketTimeout = 15 * 1000
        conf.maxConcurrentRequest = 5
        conf.maxErrorRetry = 2
        // The coroutine only starts the endpoint lookup; the client and the request are built
        // inside the lookup's callback.
        GlobalScope.launch {
            // Passes 0 where the upload paths pass a userId; if the returned endpoint is empty, no
            // download is tried and nothing reports it.
            OssConfigManager.getInstance().fetchOssEndPoint(
                context, 0
            ) { endPoint ->
                if (!AppUtils.isEmpty(endPoint)) {
                    //下载svga文件
                    UploadUtils.downloadSvgaFile(
                        OSSClient(context, endPoint, credentialProvider, conf),
                        context,
                        index
                    )
                }
            }
        }
    }

    /**
     * 上传
     */
    fun upload(
        destPath: String,
        fileName: String,
        srcPath: String,
        fileType: Int,
        listener: UploadListener,
        context: Activity?,
        userId: Long
    ) {
        // A null Activity drops the request without calling the listener, because both lookups and
        // OSSClient are given this context.
        if (context == null) return
        conf.connectionTimeout = 15 * 1000
        conf.socketTimeout = 15 * 1000
        conf.maxConcurrentRequest = 5
        conf.maxErrorRetry = 2
        GlobalScope.launch {
            // The same userId goes to the endpoint lookup here and later into the bucket lookup
            // and the object key in startUpload.
            OssConfigManager.getInstance().fetchOssEndPoint(
                context, userId
            ) { endPoint ->
                DebugLog.logFlow("开始上传 1")
                // With an empty endpoint nothing further happens: the listener receives neither
                // success nor failure.
                if (!AppUtils.isEmpty(endPoint)) {
                    DebugLog.logFlow("开始上传 2")
                    // A new client is built for every upload; nothing caches it between calls.
                    var oss: OSS = OSSClient(context, endPoint, credentialProvider, conf)
                    DebugLog.logFlow("当前上传的图片的路径 上传成功：$endPoint")
                    //开始上传文件
                    UploadUtils.startUpload(
                        context, destPath, fileName, srcPath, oss, fileType, listener, userId
                    )
                }
            }
        }
    }


    /**
     * 上传
     */
    private fun startUpload(
        context: Activity,
        destPath: String,
        fileName: String,
        srcPath: String,
        oss: OSS,
        fileType: Int,
        uploadListener: UploadListener,
        userId: Long
    ) {

        // bucketName is the name returned by fetchBucketName. If it is empty, the listener gets no
        // callback at all.
        OssConfigManager.getInstance().fetchBucketName(context, userId) { bucketName ->
            if (!AppUtils.isEmpty(bucketName)) {
                Log.i(TAG, "startUpload fileType = $fileType")
                // The key puts the user id and an underscore before the file name: destPath
                // "avatar/", userId 42 and fileName "a.jpg" give "avatar/42_a.jpg". destPath is
                // used as given, so it must carry its own trailing slash when a folder is meant.
                val put = PutObjectRequest(bucketName, destPath + userId + "_" + fileName, srcPath)
                DebugLog.logInfo("startUpload BucketName:$bucketName")
                DebugLog.logFlow("开始上传 3")
                // Of the three upload paths only this one checks the network, and only after the
                // bucket lookup; when offline it reports failure and returns before the put
                // starts.
                if (!NetworkStatus.isNetworkAvailable(context)) {
                    uploadListener.uploadFail("网络异常")
                    return@fetchBucketName
                }
                // Progress is forwarded only for fileType 1 or 2; any other type still gets
                // success or failure but never progress. The two checks cannot both match, so each
                // tick makes at most one listener call.
                put.progressCallback = OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
                    DebugLog.logInfo("currentSize: $currentSize totalSize: $totalSize")
                    DebugLog.logFlow("开始上传 size:$currentSize")
                    if (fileType == 2) {
                        DebugLog.logInfo("进度条")
                        uploadListener.uploadProgress(currentSize, totalSize)
                    }
                    if (fileType == 1) {
                        uploadListener.uploadProgress(currentSize, totalSize)
                    }
                }

                DebugLog.logInfo("start task")
                // The outcome of the put reaches the listener only through the callback object
                // below.
                val task = oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                        // The listener gets the bare fileName, not the full key with destPath and
                        // userId, so a caller that needs the stored path has to rebuild it.
                        uploadListener.uploadSuccess(fileName, fileType)
                        DebugLog.logFlow("开始上传 onSuccess")
                        DebugLog.logInfo("UploadSuccess fileType = $fileType")
                        DebugLog.logInfo(result.eTag)
                        DebugLog.logInfoWithTag(TAG, result.requestId)
                    }

                    override fun onFailure(
                        request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?
                    ) {
                        DebugLog.logFlow("开始上传 onFailure")
                        DebugLog.logInfo("上传失败----->" + clientException?.message)
                        clientException?.printStackTrace()
                        // When both exceptions are null, the listener receives an empty string.
                        val retVal = serviceException?.rawMessage ?: clientException?.message ?: ""
                        // The listener gets the service exception's raw message, or the client
                        // exception's message when there is no service exception.
                        uploadListener.uploadFail(retVal)
                        // Server-side details are logged only when the service reports an error; a
                        // client-side failure only has its stack trace printed above.
                        if (serviceException != null) {
                            Log.e(TAG, serviceException.errorCode)
                            Log.e(TAG, serviceException.requestId)
                            Log.e(TAG, serviceException.hostId)
                            Log.e(TAG, serviceException.rawMessage)
                        }
                    }
                })
            }
        }

    }

    /**
     * 上传
     */
    private fun startUpload2(
        context: Activity,
        destPath: String,
        fileName: String,
        srcPath: String,
        oss: OSS,
        fileType: Int,
        uploadListener: UploadListener,
        userId: Long
    ) {
        // Unlike startUpload, this path has no network check and logs the type before the bucket
        // lookup rather than after it.
        Log.i(TAG, "startUpload fileType = $fileType")
        OssConfigManager.getInstance().fetchBucketName(context, userId) { bucketName ->
            if (!AppUtils.isEmpty(bucketName)) {
                // Here the key is destPath followed directly by fileName, with no user id:
                // "avatar/" and "a.jpg" give "avatar/a.jpg", so the same name uploaded into the
                // same destPath by different users maps to the same key.
                val put = PutObjectRequest(bucketName, "$destPath$fileName", srcPath)
                DebugLog.logInfo("startUpload2 BucketName:" + bucketName)
                put.progressCallback = OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
                    DebugLog.logInfo("currentSize: " + currentSize + " totalSize: " + totalSize)
                    // Only fileType 2 receives progress here; type 1 does not, unlike in
                    // startUpload.
                    if (fileType == 2) {
                        DebugLog.logInfo("进度条")
                        uploadListener.uploadProgress(currentSize, totalSize)
                    }
                    // Success is reported from onSuccess once the server confirms the object, not
                    // from the progress callback.
                    if (totalSize > 0) {
                        if (currentSize == totalSize) {
                            DebugLog.logInfo("上传成功")
                        }
                    } else {
                        // A tick with totalSize of 0 or less calls uploadFail right away, once per
                        // such tick, independently of the completion callback below.
                        uploadListener.uploadFail("图片上传失败")
                    }
                }

                DebugLog.logInfo("start task")
                val task = oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    // Tells the listener of success once the server confirms the object.
                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                        uploadListener.uploadSuccess(fileName, fileType)
                        DebugLog.logInfo("UploadSuccess fileType = $fileType")
                        DebugLog.logInfo(result.eTag)
                        DebugLog.logInfoWithTag(TAG, result.requestId)
                    }

                    override fun onFailure(
                        request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?
                    ) {
                        DebugLog.logInfo("上传失败----->" + clientException?.message)
                        clientException?.printStackTrace()
                        // Same message choice as startUpload: the raw service message, else the
                        // client message, else an empty string.
                        val retVal = serviceException?.rawMessage ?: clientException?.message ?: ""
                        uploadListener.uploadFail(retVal)
                        // 请求异常
                        if (serviceException != null) {
                            Log.e(TAG, serviceException.errorCode)
                            Log.e(TAG, serviceException.requestId)
                            Log.e(TAG, serviceException.hostId)
                            Log.e(TAG, serviceException.rawMessage)
                        }
                    }
                })
            }
        }

    }

    /**
     * 上传
     */
    private fun startUpload3(
        context: Activity,
        destPath: String,
        fileName: String,
        srcPath: String,
        oss: OSS,
        fileType: Int,
        uploadListener: UploadListener,
        userId: Long
    ) {
        // Combines startUpload2's progress handling with startUpload's user-prefixed key, and
        // likewise has no network check.
        Log.i(TAG, "startUpload fileType = $fileType")
        OssConfigManager.getInstance().fetchBucketName(context, userId) { bucketName ->
            if (!AppUtils.isEmpty(bucketName)) {
                // Key matches startUpload's form: "avatar/", userId 42 and "a.jpg" give
                // "avatar/42_a.jpg".
                val put = PutObjectRequest(bucketName, "$destPath${userId}_$fileName", srcPath)
                DebugLog.logInfo("startUpload3 BucketName:" + bucketName)
                put.progressCallback = OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
                    DebugLog.logInfo("currentSize: " + currentSize + " totalSize: " + totalSize)
                    // As in startUpload2, only fileType 2 receives progress.
                    if (fileType == 2) {
                        DebugLog.logInfo("进度条")
                        uploadListener.uploadProgress(currentSize, totalSize)
                    }
                    // The same rule as startUpload2: success from onSuccess, and a failure on
                    // every tick without a positive totalSize.
                    if (totalSize > 0) {
                        if (currentSize == totalSize) {
                            DebugLog.logInfo("上传成功")
                        }
                    } else {
                        uploadListener.uploadFail("图片上传失败")
                    }
                }

                DebugLog.logInfo("start task")
                val task = oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                        // The listener again receives only fileName, not the key that contains the
                        // user id.
                        uploadListener.uploadSuccess(fileName, fileType)
                        DebugLog.logInfo("UploadSuccess fileType = $fileType")
                        DebugLog.logInfo(result.eTag)
                        DebugLog.logInfoWithTag(TAG, result.requestId)
                    }

                    override fun onFailure(
                        request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?
                    ) {
                        DebugLog.logInfo("上传失败----->" + clientException?.message)
                        clientException?.printStackTrace()
                        val retVal = serviceException?.rawMessage ?: clientException?.message ?: ""
                        // An empty string reaches the listener when neither exception is present.
                        uploadListener.uploadFail(retVal)
                        // 请求异常
                        if (serviceException != null) {
                            Log.e(TAG, serviceException.errorCode)
                            Log.e(TAG, serviceException.requestId)
                            Log.e(TAG, serviceException.hostId)
                            Log.e(TAG, serviceException.rawMessage)
                        }
                    }
                })
            }
        }

    }

    /**
     * 上传2
     */
    fun upload2(
        destPath: String,
        fileName: String,
        srcPath: String,
        fileType: Int,
        listener: UploadListener,
        context: Activity,
        userId: Long
    ) {
        // Takes a non-null Activity, so there is no null guard as in upload; the conf values
        // written are the same.
        conf.connectionTimeout = 15 * 1000
        conf.socketTimeout = 15 * 1000
        conf.maxConcurrentRequest = 5
        conf.maxErrorRetry = 2
        GlobalScope.launch {
            // An empty endpoint ends the call without notifying the listener.
            OssConfigManager.getInstance().fetchOssEndPoint(
                context, userId
            ) { OSSEndPoint ->
                if (!AppUtils.isEmpty(OSSEndPoint)) {
                    var oss: OSS = OSSClient(context, OSSEndPoint, credentialProvider, conf)
                    //开始上传文件
                    UploadUtils.startUpload2(
                        context, destPath, fileName, srcPath, oss, fileType, listener, userId
                    )
                }
            }
        }

    }

    /**
     * Same flow as upload2 but hands off to startUpload3, so the stored key includes the user id
     * prefix.
     */
    fun upload3(
        destPath: String,
        fileName: String,
        srcPath: String,
        fileType: Int,
        listener: UploadListener,
        context: Activity,
        userId: Long
    ) {
        conf.connectionTimeout = 15 * 1000
        conf.socketTimeout = 15 * 1000
        conf.maxConcurrentRequest = 5
        conf.maxErrorRetry = 2
        GlobalScope.launch {
            OssConfigManager.getInstance().fetchOssEndPoint(
                context, userId
            ) { OSSEndPoint ->
                if (!AppUtils.isEmpty(OSSEndPoint)) {
                    // Built per call with the shared credentialProvider and conf, as in the other
                    // entry points.
                    var oss: OSS = OSSClient(context, OSSEndPoint, credentialProvider, conf)
                    //开始上传文件
                    UploadUtils.startUpload3(
                        context, destPath, fileName, srcPath, oss, fileType, listener, userId
                    )
                }
            }
        }

    }

    /**
     * 下载svgafile
     */
    private fun downloadSvgaFile(oss: OSS, activity: Activity, giftId: Int) {
        // The bucket is looked up with user id 0, matching the endpoint lookup in download; an
        // empty bucket name skips the download with no callback.
        OssConfigManager.getInstance().fetchBucketName(activity, 0) { bucketName ->
            if (!AppUtils.isEmpty(bucketName)) {
                DebugLog.logInfo("downloadSvgaFile BucketName:$bucketName")
                // The key comes from the gift id alone, so giftId 15 reads "gift/15.svga"; the
                // result goes to an SvgaDownloadCallback built from the same activity and giftId.
                oss.asyncGetObject(
                    GetObjectRequest(bucketName, "gift/$giftId.svga"),
                    SvgaDownloadCallback(activity, giftId)
                )
            }
        }

    }


}
