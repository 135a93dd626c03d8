/*
 * Binds each TLDCChatUpUser into one list row: a rounded avatar from c, the name from b, and a
 * choice icon picked by d. The library calls convert for every row it binds, and each branch sets
 * the icon either way, so a recycled row never keeps the previous item's icon.
 */
package app.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ckujth.yu.R
import com.ckujth.yu.R.id as IdRes
import com.jaltavel.baselibrary.bean.TLDCChatUpUser
import app.media.AnchorSide
import app.media.ImageHelper

class ChatUpGirlAdapter(data: MutableList<TLDCChatUpUser>) :
    BaseQuickAdapter<TLDCChatUpUser, BaseViewHolder>(R.layout.comnearby_chat_up_girl_layout, data) {
    override fun convert(holder: BaseViewHolder, item: TLDCChatUpUser) {
        val header = holder.getView<ImageView>(IdRes.chatup_heard)
        // The corner value 10 goes to the helper together with AnchorSide.ALL; ChatUpUserAdapter
        // passes 6 for the same view id.
        ImageHelper.loadCornerImage(header, item.c, AnchorSide.ALL, 10)
        val name = holder.getView<TextView>(IdRes.chatup_name)
        name.text = item.b
        val selected = holder.getView<ImageView>(IdRes.chatup_xuan)
        // d 0 shows the chose icon. Any other value shows the normal icon.
        if (item.d == 0) {
            selected.setImageResource(R.mipmap.comnearby_lib_fate_item_chose_icon)
        } else {
            selected.setImageResource(R.mipmap.comnearby_lib_fate_item_chose_normal_icon)
        }
    }
}
