package com.jaltavel.baselibrary.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Covers a page's content with a message when loading failed. When the state allows a retry, a
 * tap on it calls the listener set with setOnPlaceholderListener.
 */
class PlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val messageView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.GRAY)
        textSize = 14f
    }
    private var listener: (() -> Unit)? = null
    private var retryOnTap = false
    private var hideOnTap = false

    init {
        addView(messageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setBackgroundColor(Color.WHITE)
        visibility = GONE
        setOnClickListener {
            if (retryOnTap) {
                hide()
                listener?.invoke()
            } else if (hideOnTap) {
                hide()
            }
        }
    }

    fun setOnPlaceholderListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * Shows msg (or a default network hint when it is empty); with retry, a tap on it calls the
     * listener again (the media page's failed video, a web page that could not load).
     */
    fun showError(msg: String?, retry: Boolean) {
        retryOnTap = retry
        hideOnTap = false
        val text = if (msg.isNullOrEmpty()) "网络异常，请检查网络后重试" else msg
        messageView.text = if (retryOnTap) "$text\n点击重新加载" else text
        visibility = VISIBLE
    }

    /** Covers the content while it loads; cancelable lets a tap take the cover away. */
    fun showLoading(cancelable: Boolean) {
        retryOnTap = false
        hideOnTap = cancelable
        messageView.text = "加载中…"
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
