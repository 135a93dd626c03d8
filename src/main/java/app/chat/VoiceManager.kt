/*
 * Singleton that records microphone audio to a timestamped file and plays audio from a path or URL
 * through a single MediaPlayer. Recording goes through startRecord and ends with stopRecording or
 * a main-thread timeout, either of which reports success to the record listener. Playback goes
 * through startPlayback, which starts as soon as the player is prepared, or through startPlay,
 * which hands the start action to the caller. Recording and playback share currentPath. The most
 * recent record or play call therefore decides what getPath, getDuration and deleteRecording act
 * on.
 */
package app.chat

import android.Manifest
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.media.DebugLog
import com.jaltavel.baselibrary.callback.CallbackInt
import app.media.FileUtil
import app.media.MediaConfig
import app.media.NetworkStatus
import app.media.PermissionHelper
import app.media.ToastUtils

class VoiceManager private constructor() {

    companion object {

        fun getInstance() = instance

        private val instance = VoiceManager()
        /**
         * Resolved once, when the companion object is initialized.
         */
        private val audioDir = MediaConfig.getInstance().getDir(MediaConfig.MediaType2.audio)
        private val TAG = VoiceManager::class.java.simpleName

        /**
         * At the first missing permission, both permissions are requested together and the method
         * returns. The callback then runs only if the result code is 1. When everything is already
         * granted, it runs immediately.
         */
        fun requestPermissions(context: FragmentActivity, callback: ((() -> Unit)?)) {
            val needPers = listOf(

                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.RECORD_AUDIO,

            )
            for (permission in needPers) {
                if (!PermissionHelper.hasPermission(context, permission)) {
                    PermissionHelper.requestPermissions(context, CallbackInt {
                        if (it == 1) {
                            callback?.invoke()
                        }
                    }, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO)
                    return
                }
            }
            callback?.invoke()
        }




        fun stopPlayback() = getInstance().resetPlayer()
        /**
         * The player is always reset first, so passing false just leaves playback stopped.
         * resetPlayer drops any previous completion listener without notifying it.
         */
        fun togglePlay(playPath: String?, isPlaying: Boolean, onComplete: OnFinishListener?) {
            val vm = getInstance()
            vm.resetPlayer()
            if (playPath.isNullOrEmpty()) {
                return
            }
            if (isPlaying) {
                vm.startPlayback(playPath, onComplete)
            } else {
                vm.resetPlayer()
            }
        }




        /**
         * Runs from the handler when maxDuration elapses and counts as a successful recording. The
         * listener is cleared afterwards so that a later stopRecording does not notify it a second
         * time.
         */
        private fun stopRecordingOnTimeout(manager: VoiceManager) {
            manager.releaseRecorder()
            manager.notifyRecordFinished(true)
            manager.recordCallback = null
            ToastUtils.showMessage("已达到最大语音长度")
        }

        private fun onPlayCompleted(manager: VoiceManager, mp: MediaPlayer?) {
            manager.releasePlayer()
            manager.resetPlayback(true)
        }

        /**
         * The caller receives a function that starts the player. Playback begins only if the
         * caller invokes it.
         */
        private fun onPlayPrepared(onPrepared: (((() -> Unit) -> Unit)?), manager: VoiceManager, mp: MediaPlayer?) {
            onPrepared?.invoke {
                manager.mediaPlayer?.start()
            }
        }

    }




    interface OnFinishListener {
        fun onFinished(success: Boolean)
    }

    /**
     * Only the recording timeout is ever posted here, so removeCallbacksAndMessages(null) is
     * enough to cancel it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var currentPath: String? = null
    private var mediaRecorder: MediaRecorder? = null
    private var recordCallback: OnFinishListener? = null
    private var mediaPlayer: MediaPlayer? = null
    private var playCallback: OnFinishListener? = null
    var isPaused = false
        private set

    /**
     * False when there is no player or when it is paused.
     */
    val isPlaying: Boolean
        get() = mediaPlayer?.isPlaying ?: false

    private fun releasePlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * The pending timeout is cancelled first. MediaRecorder.stop throws when it is called too soon
     * after start, so that exception is logged and the recorder is still released.
     */
    private fun releaseRecorder() {
        handler.removeCallbacksAndMessages(null)
        try {
            mediaRecorder?.stop()
        } catch (e: Exception) {
            DebugLog.logErrorWithTag(TAG, "stopRecord failed" + e)
        }
        mediaRecorder?.release()
        mediaRecorder = null
    }

    /**
     * Does not release the player; callers release it before calling this.
     */
    private fun resetPlayback(success: Boolean) {
        playCallback?.onFinished(success)
        isPaused = false
        mediaPlayer = null
    }

    private fun notifyRecordFinished(success: Boolean) {
        recordCallback?.onFinished(success)
        mediaRecorder = null
    }


    /**
     * The file gets an .mp3 name but holds AAC audio in an MPEG-4 container. The default limit is
     * 60000 ms. If setup fails, the listener is told false and currentPath still points to the
     * new, unwritten file name.
     */
    fun startRecord(listener: OnFinishListener? = null, maxDuration: Long = 60000L) {
        recordCallback = listener
        try {
            currentPath = "$audioDir/${System.currentTimeMillis()}.mp3"
            mediaRecorder = MediaRecorder()
            mediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder?.setOutputFile(currentPath)
            mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder?.prepare()
            mediaRecorder?.start()
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ stopRecordingOnTimeout(this) }, maxDuration)
        } catch (e: Exception) {
            DebugLog.logErrorWithTag(TAG, "startRecord failed" + e)
            releaseRecorder()
            notifyRecordFinished(false)
        }
    }

    /**
     * When nothing is recording, this only notifies the listener if one is still set, and always
     * with true.
     */
    fun stopRecording() {
        releaseRecorder()
        notifyRecordFinished(true)
        recordCallback = null
    }

    fun stopAndClear() {
        deleteRecording()
        currentPath = null
    }

    fun getPath() = currentPath

    /**
     * Because currentPath is also set by playback, this deletes whatever path was last recorded or
     * played.
     */
    fun deleteRecording() {
        currentPath?.let { FileUtil.deleteFile(it) }
    }

    fun getDuration(): Int {
        // 按 "http" 拆分路径后只有一段非空内容时才计算时长
        if (currentPath?.split("http").countNonEmpty() != 1) {
            return 0
        }
        if (TextUtils.isEmpty(currentPath)) {
            return 0
        }
        var duration = 0
        try {
            MediaPlayer().apply {
                try {
                    setDataSource(currentPath)
                    // prepare is synchronous, so measuring a remote path blocks the calling
                    // thread.
                    prepare()
                    val rawDuration = this.duration
                    // Adding 500 before the division rounds to the nearest second. For example,
                    // 1499 ms becomes 1 and 1500 ms becomes 2. Anything under 1000 ms counts as 0,
                    // and so does a failure.
                    duration = if (rawDuration >= 1000) rawDuration + 500 else 0
                } finally {
                    release()
                }
            }
        } catch (e: Exception) {
            DebugLog.logErrorWithTag(TAG, "getDuration failed" + e)
        }
        return if (duration >= 0) duration / 1000 else 0
    }

    private fun List<String>?.countNonEmpty() =
        this?.count { it.isNotEmpty() } ?: 0

    /**
     * With no network connection, this returns silently without calling onComplete, even for a
     * local file.
     */
    fun startPlayback(playPath: String?, onComplete: OnFinishListener?) {
        if (!NetworkStatus.isNetworkConnected()) return
        if (playPath.isNullOrEmpty()) return
        currentPath = playPath
        playCallback = onComplete
        releasePlayer()
        try {
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setDataSource(playPath)
            // On completion the player is released first and then the listener is told true.
            mediaPlayer?.setOnCompletionListener { player -> onPlayCompletedAndReset(this@VoiceManager, player) }
            mediaPlayer?.setOnPreparedListener { player -> startOnPrepared(this@VoiceManager, player) }
            mediaPlayer?.prepareAsync()
        } catch (e: Exception) {
            DebugLog.logErrorWithTag(TAG, "startPlay failed" + e)
            // Setup failures, such as a bad data source, show a toast and report false. Errors
            // raised later, during asynchronous preparation, do not reach this catch.
            ToastUtils.showMessage("语音文件已损坏或不存在")
            releasePlayer()
            resetPlayback(false)
        }

    }


    /**
     * Same flow as startPlayback, except the start is deferred to onPrepared. When onPrepared is
     * null, the player is prepared but never started.
     */
    fun startPlay(playPath: String?, onComplete: OnFinishListener?, onPrepared: (((() -> Unit) -> Unit)?)) {
        if (!NetworkStatus.isNetworkConnected()) return
        if (playPath.isNullOrEmpty()) return
        currentPath = playPath
        playCallback = onComplete
        releasePlayer()
        try {
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setDataSource(playPath)
            mediaPlayer?.setOnCompletionListener { player -> onPlayCompleted(this@VoiceManager, player)
            }
            mediaPlayer?.setOnPreparedListener { player -> onPlayPrepared(onPrepared, this@VoiceManager, player)
                }
            mediaPlayer?.prepareAsync()
        } catch (e: Exception) {
            DebugLog.logErrorWithTag(TAG, "startPlay failed" + e)
            ToastUtils.showMessage("语音文件已损坏或不存在")
            releasePlayer()
            resetPlayback(false)
        }
    }

    private fun onPlayCompletedAndReset(manager: VoiceManager, mp: MediaPlayer?) {
        manager.releasePlayer()
        manager.resetPlayback(true)
    }

    private fun startOnPrepared(manager: VoiceManager, mp: MediaPlayer?) {
        manager.mediaPlayer?.start()
    }



    fun clearRecordCallback()  {
        this.recordCallback = null
    }


    /**
     * isPaused becomes true even without a player. If pause throws in an invalid player state, the
     * flag is left unchanged.
     */
    fun pausePlayback() {
        try {
            mediaPlayer?.pause()
            isPaused = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resumePlayback() {
        try {
            mediaPlayer?.start()
            isPaused = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * The completion listener is cleared without being called, so a play that is still in progress
     * never reports its end.
     */
    fun resetPlayer() {
        releasePlayer()
        playCallback = null
        isPaused = false
    }

    /**
     * stopRecording notifies a pending record listener with true, even when no recording is
     * active.
     */
    fun releaseAll() {
        resetPlayer()
        stopRecording()
    }


}
