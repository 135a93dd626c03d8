package app.task

import android.os.Handler
import android.os.Looper

/**
 * Runs page work off the current call stack. Both callers update a WebView, which Android allows
 * only on the main thread, so the work is queued on the main looper.
 */
object BackgroundExecutors {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun execute(block: () -> Unit) {
        mainHandler.post { block() }
    }

    fun executeDelayed(delayMillis: Long, block: () -> Unit) {
        mainHandler.postDelayed({ block() }, delayMillis)
    }
}
