package zyxd.fish.chat.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/**
 * A family member's identity tag. The first commit names no identity labels, so each identity
 * type is a plain block of its own colour; a member without one (0) shows none.
 */
class FamilyTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    fun setIdentityType(type: Int) {
        visibility = if (type > 0) VISIBLE else GONE
        setBackgroundColor(COLOURS[Math.floorMod(type, COLOURS.size)])
    }

    private companion object {
        val COLOURS = intArrayOf(Color.GRAY, Color.rgb(0xE5, 0x39, 0x35), Color.rgb(0x1E, 0x88, 0xE5), Color.rgb(0x43, 0xA0, 0x47))
    }
}
