/*
 * Binds each TLDCChatUpUser2 into a chat-up row: a rounded avatar, the name, an optional location
 * line and a choice icon chosen by e. Every branch sets both the shown and the hidden case, so a
 * recycled row never keeps the previous item's location or icon.
 */
package app.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ckujth.yu.R
import com.ckujth.yu.R.id as IdRes
import com.jaltavel.baselibrary.bean.TLDCChatUpUser2
import app.media.AnchorSide
import app.media.ImageHelper

class ChatUpUserAdapter(data: MutableList<TLDCChatUpUser2>) :
    BaseQuickAdapter<TLDCChatUpUser2, BaseViewHolder>(R.layout.comnearby_chat_up_layout, data) {

    override fun convert(holder: BaseViewHolder, item: TLDCChatUpUser2) {
        val header = holder.getView<ImageView>(IdRes.chatup_heard)
        ImageHelper.loadCornerImage(header, item.avatar, AnchorSide.ALL, 6)
        val name = holder.getView<TextView>(IdRes.chatup_name)
        name.text = item.name
        val loc = holder.getView<TextView>(IdRes.fate_location)
        // TextUtils.isEmpty treats null and an empty string alike, so a missing location hides the
        // line with GONE and frees its space.
        if (!TextUtils.isEmpty(item.location)) {
            loc.visibility = View.VISIBLE
            loc.text = item.location
        } else {
            loc.visibility = View.GONE
        }
        val selected = holder.getView<ImageView>(IdRes.chatup_xuan)
        // An e of 0 shows the chose icon; any other value, such as 1 or -1, shows the normal icon.
        if (item.e == 0) {
            selected.setImageResource(R.mipmap.comnearby_lib_fate_item_chose_icon)
        } else {
            selected.setImageResource(R.mipmap.comnearby_lib_fate_item_chose_normal_icon)
        }

    }

}
