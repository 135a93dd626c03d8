package com.jaltavel.baselibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A list in a frame: FamilyCenterBehavior measures its recyclerView and the frame's top padding. */
class IRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val recyclerView: RecyclerView? = RecyclerView(context).also {
        it.layoutManager = LinearLayoutManager(context)
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
