package app.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.media.ImageHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Told when a picture has loaded. */
interface LoadCallback {
    fun onSuccess(resource: Bitmap?)
}

/** Loads the pictures of the list rows; the bitmaps loaded for a callback are kept by url. */
object ImageLoader {
    @JvmField
    val bitmapCache = HashMap<String, Bitmap>()

    /** url into view, corners of radius dp (0 square), placeholder a drawable id (0 none). */
    @JvmStatic
    fun load(view: ImageView, url: String?, radius: Float, placeholder: Int) {
        if (placeholder != 0) view.setImageResource(placeholder)
        if (url.isNullOrEmpty()) return
        if (radius > 0) ViewExt.setRadius(view, radius)
        ImageHelper.loadImage(view, url)
    }

    @JvmStatic
    fun loadIcon(view: ImageView, url: String?) = ImageHelper.loadIcon(view, url)

    /** A url or a drawable id into view. */
    @JvmStatic
    fun loadWithPlaceholder(view: ImageView, source: Any?) {
        when (source) {
            is Int -> view.setImageResource(source)
            is String -> ImageHelper.loadImage(view, source)
        }
    }

    @JvmStatic
    fun loadWithCallback(context: Context, url: String, callback: LoadCallback) {
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val copy: Bitmap? = resource.copy(resource.config ?: Bitmap.Config.ARGB_8888, false)
                if (copy != null) bitmapCache[url] = copy
                callback.onSuccess(copy ?: resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }
}
