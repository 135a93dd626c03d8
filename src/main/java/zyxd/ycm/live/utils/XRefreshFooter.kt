package zyxd.ycm.live.utils

import android.content.Context
import android.view.Gravity
import android.widget.TextView

/** The load-more footer of the post lists: tells when there is nothing more to load. */
class XRefreshFooter(context: Context?) : TextView(context) {
    init {
        gravity = Gravity.CENTER
    }

    fun setNoMore(noMore: Boolean) {
        text = if (noMore) "没有更多了" else ""
    }
}
