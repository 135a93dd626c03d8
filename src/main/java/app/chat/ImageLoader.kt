/*
 * Loads chat hint background images with Glide and keeps every loaded drawable in a map keyed by
 * URL. The first request for a URL starts an asynchronous load and returns null; the drawable
 * arrives later through the callback. Later requests return the cached drawable at once. The map
 * is never cleared here, and two calls for the same URL made before the first load finishes each
 * start a load, with the later result replacing the earlier entry. setBitmapToView sizes an
 * ImageView's width from a bitmap's dimensions.
 */
package app.chat

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import app.media.AppContextHolder
import app.media.AppUtils
import app.media.DebugLog
import app.media.DynamicNavigator
import app.media.ImageHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * 功能：聊天提示背景图片加载与缓存工具。
 */
object ImageLoader {

    val bitmapCache = HashMap<String, Bitmap>()
    private val drawableCache = HashMap<String, Drawable>()



    /**
     * 加载图片
     *
     * @param url 图片URL
     * @param size 图片大小
     * @param isCached 命中缓存时是否回调
     * @param callback 加载完成回调
     */
    fun loadDrawable(
        url: String?,
        size: Int,
        isCached: Boolean = false,
        callback: ImageHelper.DrawableCallback?
    ): Drawable?{
        if (url == null || TextUtils.isEmpty(url)) {
            return null
        }
        DebugLog.logPrint("聊天提示背景加载 ${drawableCache.size}")
        DebugLog.logPrint("聊天提示背景加载 $url")

        // 优先从缓存获取
        if (drawableCache.containsKey(url)) {
            DebugLog.logPrint("聊天提示背景加载 获取")
            val drawable = drawableCache[url]
            // On a cache hit, the callback fires only when isCached is true, so by default the
            // caller uses the return value instead.
            if (isCached && callback != null){
                callback.onDrawableReady(drawable)
            }
            return drawable
        }
        val context = AppContextHolder.getContext().applicationContext ?: return null

        // The image is scaled to size by size pixels and its source data is kept in Glide's disk
        // cache.
        Glide.with(context)
            .load(url)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .override(size, size).listener(object : RequestListener<Drawable> {
                // Returning true consumes the failure. No callback is invoked, so a caller waiting
                // on onDrawableReady never hears about a failed load.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    DebugLog.logPrint("聊天提示背景加载 失败")
                    return true
                }

                override fun onResourceReady(
                    drawable: Drawable, model: Any, target: Target<Drawable>?,
                    dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    DebugLog.logPrint("加载成功动态一张图")
                    if (drawable != null) {
                        DebugLog.logPrint("聊天提示背景加载 成功")
                        // Caching happens before the callback, so a request made from inside the
                        // callback already gets a cache hit.
                        drawableCache.put(url,drawable)
                        callback?.onDrawableReady(drawable)
                    }
                    return true
                }
            }).submit()
        return null

    }

    /**
     * 设置Bitmap到ImageView
     */
    fun setBitmapToView(bitmap: Bitmap, imgView: ImageView?, radius: Float) {
        // Only the width is replaced, using the first element of computeSize's result. The radius
        // is converted from dp to pixels before it is passed in. A null view is left untouched.
        val params = imgView?.layoutParams
        val targetWidth =
            DynamicNavigator.computeSize(bitmap.width, bitmap.height, AppUtils.dpToPx(radius))

        params?.width = targetWidth[0]
        imgView?.setImageBitmap(bitmap)
        imgView?.layoutParams = params
    }
}
