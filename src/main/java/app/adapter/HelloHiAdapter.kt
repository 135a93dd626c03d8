/*
 * Shows greeting lines either as a selectable list or as an editable one, fixed at construction by
 * selectable. In the non-selectable case each row shows a review or an edit control by kind. In
 * the selectable case the row draws a check mark for selectedPosition and highlights system-random
 * greetings. Both branches pass through SomeResult and NoneResult, and every row then gets its
 * text and the edit click id.
 */
package app.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ckujth.yu.R
import com.ckujth.yu.R.id as IdRes
import com.jaltavel.baselibrary.bean.TLDCUserHelloContentVoV3
import ext.NoneResult
import ext.SomeResult
import app.ext.ViewExt

class HelloHiAdapter(data: MutableList<TLDCUserHelloContentVoV3>, private val selectable: Boolean) :
    BaseQuickAdapter<TLDCUserHelloContentVoV3, BaseViewHolder>(R.layout.comnearby_hello_hi_item, data) {

    /**
     * The adapter position of the checked row, where -1 matches no row. convert only reads it, so
     * whoever changes it must also refresh the affected rows.
     */
    var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: TLDCUserHelloContentVoV3) {
        // The check mark is hidden whenever selectable is false.
        holder.setGone(IdRes.checkIv, !selectable)
        when (selectable) {
            true -> NoneResult
            // A kind of 1 hides review and shows edit, and any other kind does the reverse. The
            // SomeResult only wraps Unit, and its value is discarded.
            false -> SomeResult(
                if (item.kind == 1) {
                    ViewExt.gone(holder.getView(IdRes.helloHiReview))
                    ViewExt.visible(holder.getView(IdRes.helloHiEdit))
                } else {
                    ViewExt.visible(holder.getView(IdRes.helloHiReview))
                    ViewExt.gone(holder.getView(IdRes.helloHiEdit))
                }
            )
        }.let {
            when (it) {
                is SomeResult -> it.value
                NoneResult -> {
                    // Selection mode: check mark and highlight of system-random greetings
                    when (selectedPosition == holder.absoluteAdapterPosition) {
                        // A match with holder.absoluteAdapterPosition picks the check icon; every
                        // other row falls through to the un-check icon.
                        true -> SomeResult(R.mipmap.comnearby_app_conversation_manager_icon_check)
                        false -> NoneResult
                    }.let { checked ->
                        when (checked) {
                            is SomeResult -> checked.value
                            NoneResult -> R.mipmap.comnearby_app_conversation_manager_icon_un_check
                        }
                    }.run {
                        holder.setImageResource(IdRes.checkIv, this)
                    }
                    // A greeting counts as random when its content contains 系统随机. It then shows
                    // the refresh icon and the color_FF994F text colour; any other greeting hides
                    // the icon and uses main_color2.
                    item.content.contains("系统随机").let { random ->
                        holder.setGone(IdRes.refreshIv, !random)
                        if (random) holder.setTextColor(IdRes.helloHiTxt, ViewExt.color(R.color.color_FF994F))
                        else holder.setTextColor(IdRes.helloHiTxt, ViewExt.color(R.color.main_color2))
                    }
                }
            }
        }
        holder.getView<TextView>(IdRes.helloHiTxt).text = item.content
        addChildClickViewIds(IdRes.helloHiEdit)
        bindViewClickListener(holder, IdRes.helloHiEdit)
    }
}
