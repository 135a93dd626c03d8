package app.media

/**
 * Whether the floating call window is on screen.
 */
class FloatCallTracker {
    companion object {
        @Volatile
        private var showing = false

        fun onFloatShown() {
            showing = true
            DebugLog.logFlow("通话悬浮窗：显示")
        }

        fun onFloatHidden() {
            showing = false
            DebugLog.logFlow("通话悬浮窗：隐藏")
        }
    }
}
