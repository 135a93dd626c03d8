/*
 * Binds home menu entries into rounded cards, joining consecutive entries that share a groupId
 * into one visual block. For each row, convert sets the label and an icon chosen from configType.
 * It then asks resolveCardPosition where the row sits in its run of same-group neighbours. That
 * position decides which corners are rounded and which vertical margins apply, so rows in a group
 * touch and separate groups are spaced apart.
 */
package app.home.menu

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import theme.UiChannel
import app.push.AppConfig
import app.media.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ckujth.yu.R
import com.jaltavel.baselibrary.bean.TLDCHomeMenuRes
import com.jaltavel.baselibrary.view.round.RoundRelativeLayout

class HomeMenuAdapter: BaseQuickAdapter<TLDCHomeMenuRes, BaseViewHolder>(R.layout.comnearby_holder_item_find_menu_uilele){
    override fun convert(
        holder: BaseViewHolder,
        item: TLDCHomeMenuRes
    ) {
        holder.setText(R.id.menuTv,item.getName())
        holder.getViewOrNull<ImageView>(R.id.iconIv)?.setImageResource(getMenuIcon(item.configType))
        // Subtracting headerLayoutCount turns the adapter position into an index into data; with
        // one header, adapter position 3 maps to data[2].
        val cardPosition = resolveCardPosition(holder.getAbsoluteAdapterPosition() - headerLayoutCount)

        holder.getViewOrNull<RoundRelativeLayout>(R.id.rootRl)?.run {
            // Only the outer ends of a run are rounded: SINGLE sets 20 on all four values, TOP on
            // the first two, BOTTOM on the last two and MIDDLE on none, so a run reads as one
            // card.
            when(cardPosition){
                CardPosition.SINGLE -> delegate.setCornerRadii(20, 20, 20, 20)
                CardPosition.TOP -> delegate.setCornerRadii(20, 20, 0, 0)
                CardPosition.MIDDLE -> delegate.setCornerRadii(0, 0, 0, 0)
                CardPosition.BOTTOM -> delegate.setCornerRadii(0, 0, 20, 20)
            }
        }
        (holder.itemView.layoutParams as RecyclerView.LayoutParams).run {
            val gap = AppUtils.dpToPx(12f)
            val isLast = holder.getAbsoluteAdapterPosition() == itemCount - 1
            // A run opens with a 12dp top gap (SINGLE or TOP) and its inner joins get no margins.
            // The space between groups therefore comes only from the next group's top margin, and
            // a bottom gap is added only on the very last adapter row.
            when (cardPosition) {
                CardPosition.SINGLE -> {
                    topMargin = gap
                    bottomMargin = if (isLast) gap else 0
                }
                CardPosition.TOP -> {
                    topMargin = gap
                    bottomMargin = 0
                }
                CardPosition.MIDDLE -> {
                    topMargin = 0
                    bottomMargin = 0
                }
                CardPosition.BOTTOM -> {
                    topMargin = 0
                    bottomMargin = if (isLast) gap else 0
                }
            }
            marginStart = AppUtils.dpToPx(16f)
            marginEnd = AppUtils.dpToPx(16f)
            // Every branch sets both margins, and the params are reassigned, so a recycled holder
            // never keeps margins from its previous position.
            holder.itemView.layoutParams = this
        }
    }



    /**
     * Compares groupId with the immediate neighbours only; for example, groupIds [5,5,5,7] give
     * TOP, MIDDLE, BOTTOM, SINGLE. getOrNull makes a missing neighbour count as a different group.
     */
    private fun resolveCardPosition(position: Int): CardPosition {
        if (position < data.size) {
            val bean = data[position]
            val hasPrevious = data.getOrNull(position - 1)?.let { it.groupId == bean.groupId } ?: false
            val hasNext = data.getOrNull(position + 1)?.let { it.groupId == bean.groupId } ?: false
            return when {
                !hasPrevious && !hasNext -> CardPosition.SINGLE
                !hasPrevious && hasNext -> CardPosition.TOP
                hasPrevious && hasNext -> CardPosition.MIDDLE
                else -> CardPosition.BOTTOM
            }
        }
        // An index at or past data.size, such as a footer row, falls back to a fully rounded
        // SINGLE card.
        return CardPosition.SINGLE
    }


    /**
     * Returns 0 for unlisted types or when the UI channel is not UI_LELE, and setImageResource(0)
     * leaves the icon with no drawable.
     */
    fun  getMenuIcon(type: Int): Int {
        //乐乐款
        if (AppConfig.uiChannel == UiChannel.UI_LELE) {
            return when (type) {
                3 -> {
                    R.mipmap.comnearby_app_ic_home_menu_ui_lele_icon2
                }

                4 -> {
                    R.mipmap.comnearby_app_ic_home_menu_ui_lele_icon3
                }

                1 -> {
                    R.mipmap.comnearby_app_ic_home_menu_ui_lele_icon4
                }

                2 -> {
                    R.mipmap.comnearby_app_ic_home_menu_ui_lele_icon1
                }

                1001 -> {
                    R.mipmap.comnearby_app_ic_home_menu_ui_lele_icon1001
                }

                1002 -> {
                    R.mipmap.comnearby_app_ic_home_menu_ui_lele_icon1002
                }

                8 -> {
                    R.mipmap.comnearby_app_ic_home_menu_ui_lele_icon6
                }

                9 -> {
                    R.mipmap.comnearby_app_ic_home_menu_ui_lele_icon7
                }

                10 -> {
                    R.mipmap.comnearby_app_ic_home_menu_ui_lele_icon8
                }

                else -> {
                    0
                }
            }
        }
        return 0
    }

}
