package zyxd.fish.chat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import zyxd.fish.chat.R
import zyxd.fish.chat.data.bean.TLCFMsgBean

/** The frame of a message row: holds the row's content layout for the message it shows. */
class TLCFBaseCommonMessageLayout(context: Context) : FrameLayout(context) {
    var message: TLCFMsgBean? = null
        private set

    fun setMessage(item: TLCFMsgBean) {
        message = item
    }

    /** Shows layout as the row's content, in place of the previous one. */
    fun setContentLayout(@LayoutRes layout: Int) {
        removeAllViews()
        LayoutInflater.from(context).inflate(layout, this, true)
    }

    /** The failed mark (chatMsgSendStateFail) shows for a failed send (status 3), with the tap that resends. */
    fun setSendStatus(status: Int) {
        findViewById<View>(R.id.chatMsgSendStateFail)?.visibility = if (status == 3) View.VISIBLE else View.GONE
    }

    /** Sets text on the content's TextView id, when there is one. */
    fun setTextFor(@IdRes id: Int, text: CharSequence?) {
        findViewById<TextView>(id)?.text = text
    }
}
