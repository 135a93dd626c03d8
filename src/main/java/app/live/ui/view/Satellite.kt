/*
 * Pairs a view with the parameters for moving it around a center.
 */
package app.live.ui.view

import android.view.View

data class Satellite(
    val view: View,
    val radius: Float, // 距离中心的半径
    val initialAngle: Float,
    val direction: Int = 1,
    val speedFactor: Float = 1f // 速度倍率
)
