/*
 * Saves a base64-encoded image to the gallery and shares images or web links through the WX SDK.
 * Each method checks its input on the calling thread, then hands decoding, thumbnail building and
 * sending to a GlobalScope coroutine, so the caller returns before the work finishes and gets no
 * result back. Saving reports its outcome by posting a toast to ActivityStack.mainHandler, while
 * the share methods only log failures. Both share paths call WeChatApi.isInstalled first and show
 * a toast instead of sending when it returns false.
 */
package zyxd.ycm.live.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.ckujth.yu.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.push.WeChatApi
import app.media.ActivityStack
import app.media.AppUtils
import app.media.DebugLog
import app.media.FileUtil
import app.media.ToastUtils
import app.ui.ImageSaver
import zyxd.ycm.live.App

class ShareUtils {

    @Synchronized
    fun isContainPackName(mContext: Context, packName: String): Boolean {
        var flag = false
        try {
            val packageInfo = mContext.packageManager.getPackageInfo(
                packName,
                256
            )
            flag = if (packageInfo != null) true else false
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return flag
    }



    //TODO 检查权限
    //储存权限
    fun saveBase64ToPicture(context: Activity, base64Data: String) :Unit{
        // Empty input returns before any coroutine starts, and the user sees no message.
        if(TextUtils.isEmpty(base64Data)) return
        DebugLog.logInfo("saveBase64ToPicture--base64Data= $base64Data")
        // GlobalScope is not tied to the Activity's lifecycle, so the Activity stays referenced
        // until decoding and saving end.
        GlobalScope.launch {
            //base64转bitmap
            val bitMap = FileUtil.base64ToBitmap(base64Data)
            DebugLog.logFlow("saveBase64ToPicture--base64转bitmap= $bitMap")
            // If the bitmap fails to decode, the coroutine ends silently and neither toast is
            // shown.
            if(bitMap != null){
                // The file name is the current millisecond count followed by .jpg, so two saves in
                // the same millisecond request the same name.
                val uri = ImageSaver.saveBitmap(bitMap,context,System.currentTimeMillis().toString()+".jpg")
                DebugLog.logFlow("saveBase64ToPicture--保存图片uri= $uri")
                if(uri != null){
                    // The toasts are posted to the main handler because this block runs on a
                    // background coroutine thread.
                    ActivityStack.mainHandler.post{
                        ToastUtils.showMessage("图片保存成功，可以去相册查看")
                    }
                }else{
                    ActivityStack.mainHandler.post{
                        ToastUtils.showMessage("图片保存失败")
                    }
                }
            }
        }
    }


    fun shareToWXPicture(context: Activity, base64Data: String) {
        if(TextUtils.isEmpty(base64Data)) return
        DebugLog.logInfo("shareToWXPicture--base64Data= $base64Data")

        //校验是否安装了微信
        if (!WeChatApi.isInstalled(context)) {
            App.getInstance().showToast(AppUtils.getString(R.string.plase_install_wx))
            return
        }

        GlobalScope.launch {
            // Any exception from decoding, scaling or sending is caught and only logged, and the
            // caller is not told.
            try {
                //base64转bitmap
                val bitMap = FileUtil.base64ToBitmap(base64Data)
                if(bitMap != null){
                    DebugLog.logInfo("shareToWXPng--bitMap= ${bitMap.byteCount}")
                    //初始化 WXImageObject 和 WXMediaMessage 对象
                    val imageObject = WXImageObject(bitMap)
                    val msg = WXMediaMessage()
                    msg.mediaObject = imageObject
                    //设置缩略图
                    val thumbBmp = Bitmap.createScaledBitmap(bitMap,100,100,true)
                    DebugLog.logInfo("shareToWXPng--thumbBmp= ${thumbBmp.rowBytes * thumbBmp.height}")
                    bitMap.recycle()
                    msg.thumbData = FileUtil.bitmapToJpegBytes(thumbBmp)
                    val req = SendMessageToWX.Req()
                    // The transaction id is the current time in milliseconds, so two shares
                    // started in the same millisecond get the same id.
                    req.transaction = System.currentTimeMillis().toString()
                    req.message = msg
                    req.scene = 0
                    WeChatApi.sendRequest(context,req)
                }else{
                    DebugLog.logFlow("shareToWXPng--bitMap为空")
                }
            }catch (e: Exception){
                DebugLog.logFlow("shareToWXPng--抛异常--eMsg= ${e.message}")
            }
        }
    }

    fun shareToWxUrl2(
        flag: Int, //微信类型，0：聊天 1：朋友圈
        context: Activity,
        url: String,
        title: String,
        content: String,
        image: String
    ) {
        if (!WeChatApi.isInstalled(context)) {
            App.getInstance().showToast(AppUtils.getString(R.string.plase_install_wx))
            return
        }
        // The web page object and the message text are built on the calling thread; only the
        // thumbnail fetch and the send run in the coroutine.
        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        DebugLog.logFlow("分享地址= $url")
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = content
        //通过 Glide.with(...).asBitmap().load(...).submit(...).get() 获取了图片的 Bitmap
        GlobalScope.launch {
            try {
                // Glide's submit(...).get() blocks until the 100x100 image is loaded, which is why
                // it runs inside the coroutine. A failed load throws and is logged below, and
                // nothing is sent, so the link is shared only when a thumbnail is obtained.
                val bitmap = Glide.with(context).asBitmap().load(image).submit(100, 100).get()
                if(bitmap != null){
                    DebugLog.logFlow("weiXinShare--thumb= $" + bitmap.rowBytes * bitmap.height)
                    msg.thumbData = FileUtil.bitmapToJpegBytes(bitmap)
                    val req = SendMessageToWX.Req()
                    req.transaction = System.currentTimeMillis().toString()
                    req.message = msg
                    // Only 0 selects the chat scene; any other value, not just 1, selects the
                    // timeline.
                    req.scene = if (flag == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
                    WeChatApi.sendRequest(context, req)
                }
            }catch (e: Exception){
                DebugLog.logFlow("weiXinShare--抛异常--eMsg= ${e.message}")
            }
        }
    }
}
