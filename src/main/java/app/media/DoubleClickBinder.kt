/*
 * Turns touch-up events on a view into single-click or double-click callbacks, holding the first
 * tap for 300 ms and letting a second tap inside that window turn it into a double click.
 */
package app.media

import android.view.MotionEvent
import android.view.View
import app.task.BackgroundExecutors
import com.jaltavel.baselibrary.callback.CallbackClick
import io.reactivex.disposables.Disposable

class DoubleClickBinder {
    private val delayMillis = 300L
    private var isFirstClick = true
    private var pendingDisposable: Disposable? = null

    fun setDoubleClickListener(view: View?, click: CallbackClick?) {
        view?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                v.performClick()
                // Cancels any pending single click: taps at 0 and 200 ms give one double click,
                // while taps at 0 and 400 ms give two single clicks.
                pendingDisposable?.dispose()
                if (isFirstClick) {
                    isFirstClick = false
                    // A second tap within the delay cancels this and counts as a double click
                    pendingDisposable = BackgroundExecutors.executeDelayed(delayMillis) {
                        isFirstClick = true
                        click?.onSingleClick()
                    }
                } else {
                    isFirstClick = true
                    click?.onDoubleClick()
                }
            }
            true
        }
    }
}
