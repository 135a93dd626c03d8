/*
 * Wraps InputMethodManager to show and hide the soft keyboard for an EditText, and sets a
 * RecyclerView's height from a dp value. init() must run before either keyboard method, because
 * imm is lateinit and reading it earlier throws. Showing goes through a WeakHandler whose message
 * callback does nothing.
 */
package zyxd.ycm.live.utils

import android.content.Context
import android.os.Message
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.media.ScreenMetrics

class SoftManager : WeakHandler.IHandler {
    private val mContext: Context
    lateinit var imm: InputMethodManager
    private val mHandler = WeakHandler(this)

    constructor(context: Context) {
        this.mContext = context
    }

    fun init(): SoftManager {
        imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return this
    }

    //利用Handler打开软键盘
    fun showKeyboard(etInput: EditText) {
        // The show call is posted with a 100 ms delay and runs later on the handler's thread, not
        // inside this call.
        mHandler.postDelayed({ imm.showSoftInput(etInput, InputMethodManager.SHOW_FORCED) }, 100)
    }

    //关闭打开软键盘
    fun hideKeyboard(etInput: EditText) {
        imm.hideSoftInputFromWindow(etInput.windowToken, 0)
    }

    //动态修改ListView
    fun dynamicChangeListViewH(heightDp: Int, listView: RecyclerView) {
        val layoutParams = listView.layoutParams
        // heightDp is converted to pixels; !! throws if dpToPx returns null.
        layoutParams.height = ScreenMetrics.dpToPx(heightDp.toFloat())!!
        listView.layoutParams = layoutParams
    }

    override fun handleMsg(msg: Message) {}
}
