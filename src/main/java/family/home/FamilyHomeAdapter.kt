/*
 * Binds each family member into a list row, showing avatar, nickname and identity tag; a layout
 * passed to the constructor must hold all three view ids.
 */
package family.home

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ckujth.yu.R
import com.jaltavel.baselibrary.bean.TLDCFamilyHomeMember
import app.ext.ViewExt
import app.media.ImageHelper
import zyxd.fish.chat.widget.FamilyTagView

class FamilyHomeAdapter(
    private val layoutResId: Int = R.layout.comnearby_holder_item_family_home_people
) : BaseQuickAdapter<TLDCFamilyHomeMember, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: TLDCFamilyHomeMember) {
        ImageHelper.loadImage(holder.getView<ImageView>(R.id.avatarIv), item.userHeadImg)
        // The nickname view is looked up nullable, so a layout without it still binds; the avatar
        // and tag views are required.
        ViewExt.setTextSafe(holder.getViewOrNull<TextView>(R.id.nicknameTv), item.userName)
        holder.getView<FamilyTagView>(R.id.tagView).setIdentityType(item.identity_type)
    }
}
