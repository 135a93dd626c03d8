/*
 * Blurs a bitmap in place with RenderScript's intrinsic Gaussian blur, and saves a bitmap as a
 * timestamped JPEG in the images media directory. The save runs on a background thread, and its
 * callback is posted back through the other executor.
 */
package app.chat

import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import app.task.BackgroundExecutors.runInBackground
import app.task.BackgroundExecutors.execute as runOnMain
import app.media.DebugLog
import app.media.MediaConfig
import com.blankj.utilcode.util.ImageUtils

object BlurUtils {


     /**
      * The blurred pixels are copied back into source, so the caller's bitmap is changed and the
      * same object is returned. If any step throws, the exception is logged and source comes back
      * as it was. The RenderScript context is destroyed in every case.
      */
     fun blur(source: Bitmap, blurRadius: Float): Bitmap {
         var bitmap: Bitmap? = null
         var rs: RenderScript? = null
        try {
            rs = RenderScript.create(ChatNavigator.getContext())

            //Create input and output allocation
            val input = Allocation.createFromBitmap(rs, source)
            val output = Allocation.createTyped(rs, input.type)

            //Create ScriptIntrinsicBlur and set radius
            val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            script.setInput(input)
            // ScriptIntrinsicBlur accepts only radii above 0 and up to 25; a value outside that
            // range throws, which the catch below handles.
            script.setRadius(blurRadius)
            script.forEach(output)
            output.copyTo(source)

        } catch (e: Exception) {
             DebugLog.logInfoWithTag("高斯模糊处理抛异常", "$e--msg= ${e.message}")
             e.printStackTrace()
         } finally {
             rs?.destroy()
         }
        bitmap = source
        return bitmap
    }


    /**
     * The file name uses the current time in milliseconds. The callback receives the path even
     * when the save failed, with success set to false.
     */
    fun saveImage(bitmap: Bitmap?, callback: (String, Boolean) -> Unit) {
        runInBackground {
            val dic = MediaConfig.getInstance().getPath(MediaConfig.MediaType2.images)
            val path = dic + "/cover_" +System.currentTimeMillis() + ".jpg"
            val success = ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG)
            runOnMain{
                callback.invoke(path, success)
            }
        }

    }




}
