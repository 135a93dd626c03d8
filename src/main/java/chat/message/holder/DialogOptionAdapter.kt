/*
 * Binds each option string of a list dialog into optTv with every "lr" removed from the shown
 * text, and tints options about removing, kicking out or withdrawing with msg_num_bg instead of
 * main_color2.
 */
package chat.message.holder

import app.ext.ViewExt
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import zyxd.fish.chat.R

class DialogOptionAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.comnearby_holder_item_family_dialog_opt, null) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.optTv, item.replace("lr", ""))
        if (item.contains("移除") || item == "撤回" || item.contains("踢出")) {
            holder.setTextColor(R.id.optTv, ViewExt.color(R.color.msg_num_bg))
        } else {
            holder.setTextColor(R.id.optTv, ViewExt.color(R.color.main_color2))
        }
    }

}
