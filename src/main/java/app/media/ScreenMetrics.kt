/*
 * Caches the display metrics and screen size once init is called, and converts dp to pixels using
 * the cached density.
 */
package app.media

import android.content.Context
import android.util.DisplayMetrics

object ScreenMetrics {
    private var metrics: DisplayMetrics? = null
    var screenWidth: Int? = null
        private set
    var screenHeight: Int? = null
        private set
    private var screenDensityDpi: Int? = null
    fun init(context: Context) {
        metrics = context.resources.displayMetrics
        screenWidth = metrics?.widthPixels
        screenHeight = metrics?.heightPixels
        screenDensityDpi = metrics?.densityDpi
    }

    /**
     * init must run first, or the !! throws. Rounds half up: 16 dp at density 2.75 gives 44.5,
     * truncated to 44.
     */
    fun dpToPx(dp: Float): Int? {
        val density: Float = metrics!!.density
        return (dp * density + 0.5f).toInt()
    }

    private const val DESIGN_WIDTH = 1080
    private const val DESIGN_HEIGHT = 1920
}
