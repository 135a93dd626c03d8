package app.media

import android.app.Activity
import app.chat.VoiceManager

/**
 * One press-and-hold recording of the chat page, made by VoiceManager: the callback gets the
 * recording's path when it ends (at release or at VoiceManager's time limit), or null when it
 * could not be made.
 */
class VoiceRecorder {
    fun interface Callback {
        fun onRecorded(path: String?)
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun startRecording(activity: Activity) {
        val manager = VoiceManager.getInstance()
        manager.startRecord(object : VoiceManager.OnFinishListener {
            override fun onFinished(success: Boolean) {
                callback?.onRecorded(if (success) manager.getPath() else null)
            }
        })
    }

    fun stopRecording() {
        VoiceManager.getInstance().stopRecording()
    }

    /** Drops the recording: its file is deleted. */
    fun cancelRecording() {
        VoiceManager.getInstance().stopAndClear()
    }

    fun resetState() {
        VoiceManager.getInstance().clearRecordCallback()
    }
}
