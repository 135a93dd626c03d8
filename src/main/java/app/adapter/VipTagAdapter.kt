/*
 * Binds each VIP privilege tag into a tile: the icon as the view background, a title and an
 * optional subtitle. The tile container is wired for child clicks.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ckujth.yu.R
import com.ckujth.yu.R.id as IdRes
import com.jaltavel.baselibrary.bean.TLDCVipTag
import app.media.DebugLog

class VipTagAdapter(data: MutableList<TLDCVipTag>) :
    BaseQuickAdapter<TLDCVipTag, BaseViewHolder>(R.layout.comnearby_holder_item_vip_member_center_tab, data) {

    override fun convert(holder: BaseViewHolder, item: TLDCVipTag) {
        DebugLog.logInfo("会员中心特权：conv" + "ert " + item.tagIconId)
        val vipMemberTag = holder.getView<ImageView>(IdRes.vip_center_tab_img)
        // tagIconId is used as a drawable resource id and set as the background rather than the
        // image source.
        vipMemberTag.setBackgroundResource(item.tagIconId)

        // A blank title leaves whatever text the view already had, while a blank subtitle is
        // hidden with GONE.
        if (!item.tagTitle.isNullOrBlank()) {
            holder.getView<TextView>(IdRes.vip_center_tab_name_txt).text = item.tagTitle
        }

        if (!item.tagSubtitle.isNullOrBlank()) {
            holder.getView<TextView>(IdRes.vip_center_tab_subtitle_txt).visibility = View.VISIBLE
            holder.getView<TextView>(IdRes.vip_center_tab_subtitle_txt).text = item.tagSubtitle
        } else {
            holder.getView<TextView>(IdRes.vip_center_tab_subtitle_txt).visibility = View.GONE
        }
        addChildClickViewIds(IdRes.vip_center_tab_container)
        bindViewClickListener(holder, IdRes.vip_center_tab_container)
    }

}
