package task

import app.media.ActivityStack

/** Runs a block on the main thread, after what is queued there. */
object BackgroundTaskRunner {
    fun post(block: () -> Unit) {
        ActivityStack.mainHandler.post(block)
    }
}
