package task

import app.media.ActivityStack

/** Runs a block on the main thread, after what is queued there. */
object BackgroundTaskRunner {
    fun post(block: () -> Unit) {
        ActivityStack.mainHandler.post(block)
    }

    /** ifTrue when condition holds, else ifFalse. */
    fun selectText(condition: Boolean, ifTrue: String, ifFalse: String): String = if (condition) ifTrue else ifFalse
}
