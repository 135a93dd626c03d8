/*
 * Limits how far an AppBarLayout can scroll inside a CoordinatorLayout, so the header scrolls no
 * further than the rv_dynamic list below it needs. Each layout pass recomputes maxScrollOffset
 * from the measured sizes, and every later offset change is clamped against it.
 */
package com.jaltavel.baselibrary.utils

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.jaltavel.baselibrary.R
import com.jaltavel.baselibrary.widget.IRecyclerView
import kotlin.math.abs

class FamilyCenterBehavior : AppBarLayout.Behavior {

    private var recyclerHeight = 0
    private var maxScrollOffset = 0 // 最大滚动偏移

    constructor() {}
    /**
     * CoordinatorLayout needs this (Context, AttributeSet) constructor to create a behavior named
     * in layout XML.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    /**
     * 更新滚动限制
     */
    private fun updateScrollLimits(coordinatorLayout: CoordinatorLayout, child: AppBarLayout) {
        val rv = coordinatorLayout.findViewById<IRecyclerView>(R.id.rv_dynamic)
        val coordinatorHeight = coordinatorLayout.measuredHeight
        val topHeight = child.totalScrollRange

        // 获取 RecyclerView 的高度
        recyclerHeight = rv.recyclerView?.measuredHeight ?: 0
        val padding = rv.paddingTop

        // 计算最大滚动偏移
        maxScrollOffset = topHeight - coordinatorHeight + recyclerHeight + padding
        // For example, totalScrollRange 600, a 1800-tall parent and a 1500-tall list with no
        // padding give 600 - 1800 + 1500 = 300. A 1000-tall list gives -200, which is clamped to
        // 0.
        if (maxScrollOffset < 0) {
            maxScrollOffset = 0
        }
    }

    /**
     * With maxScrollOffset 300, an offset of -250 passes through unchanged and -400 becomes -300.
     * When the cap is 0, every offset becomes 0, which holds the bar in place.
     */
    override fun setTopAndBottomOffset(offset: Int): Boolean {
        // 偏移量绝对值达到 maxScrollOffset 时固定为 -maxScrollOffset
        val finalOffset = if (maxScrollOffset > abs(offset)) offset else -maxScrollOffset
        return super.setTopAndBottomOffset(finalOffset)
    }

    /**
     * The limits are refreshed before super lays out the bar, using sizes already measured, so the
     * cap follows changes in list content on every layout.
     */
    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        layoutDirection: Int
    ): Boolean {
        // 初始化或更新滚动限制
        updateScrollLimits(parent, child)
        // 让 AppBarLayout 处理对齐到布局
        return super.onLayoutChild(parent, child, layoutDirection)
    }
}
