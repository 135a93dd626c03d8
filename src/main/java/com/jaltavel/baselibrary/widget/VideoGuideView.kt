/*
 * Overlays a dimmed layer with a centred white hint. A tap anywhere on it calls the dismiss
 * listener; the view never hides itself, so closing it is up to that listener.
 */
package com.jaltavel.baselibrary.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** The video dating guide: a dimmed overlay with its hint; a tap closes it (the dismiss listener). */
class VideoGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var dismissListener: (() -> Unit)? = null

    init {
        setBackgroundColor(Color.parseColor("#99000000"))
        addView(TextView(context).apply {
            text = "点击这里，和TA视频约会"
            setTextColor(Color.WHITE)
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // With no listener set, taps are consumed and do nothing.
        setOnClickListener { dismissListener?.invoke() }
    }

    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }
}
