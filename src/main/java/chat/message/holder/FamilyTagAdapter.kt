/*
 * Binds each icon-config item to the family-tag row layout and hands the row's root view to
 * ChatNavigator.loadTagItem to fill.
 */
package chat.message.holder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCIconCfgItem
import app.chat.ChatNavigator
import zyxd.fish.chat.R

class FamilyTagAdapter : BaseQuickAdapter<TLDCIconCfgItem, BaseViewHolder>(
    R.layout.comnearby_holder_item_family_tag_list
) {
    override fun convert(holder: BaseViewHolder, item: TLDCIconCfgItem) {
        ChatNavigator.loadTagItem(holder.itemView, item)
    }
}
