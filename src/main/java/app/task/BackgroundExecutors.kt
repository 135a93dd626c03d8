package app.task

import android.os.Handler
import android.os.Looper
import app.media.DebugLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * Runs work off the current call stack. Page work updates a WebView, which Android allows only on
 * the main thread, so it is queued on the main looper; other work runs on a thread of its own.
 */
object BackgroundExecutors {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun execute(block: () -> Unit) {
        mainHandler.post { block() }
    }

    /** Runs block on a thread of its own. */
    fun runInBackground(block: () -> Unit) {
        Thread(block).start()
    }

    /** Runs block on the main thread after delayMillis; disposing the answer cancels it. */
    fun executeDelayed(delayMillis: Long, block: () -> Unit): Disposable {
        val task = Runnable { block() }
        mainHandler.postDelayed(task, delayMillis)
        return Disposables.fromRunnable { mainHandler.removeCallbacks(task) }
    }

    /** Ticks 0, 1, 2, ... on the main thread, the first after initialDelay, then every period. */
    fun interval(initialDelay: Long, period: Long, unit: TimeUnit, onTick: Consumer<Long>, onError: Consumer<Throwable>): Disposable =
        Observable.interval(initialDelay, period, unit, AndroidSchedulers.mainThread()).subscribe(onTick, onError)

    /** Logs an error of a repeating task. */
    class ErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            DebugLog.logError("定时任务异常：" + t.message)
        }
    }
}
