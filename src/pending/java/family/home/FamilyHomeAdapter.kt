package family.home

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ckujth.yu.R
import com.jaltavel.baselibrary.bean.TLDCFamilyHomeMember
import ext.ImageLoader
import ext.bindText
import zyxd.fish.chat.widget.FamilyTagView

class FamilyHomeAdapter(
    private val layoutResId: Int = R.layout.comnearby_holder_item_family_home_people
) : BaseQuickAdapter<TLDCFamilyHomeMember, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: TLDCFamilyHomeMember) {
        // The layout must contain avatarIv and tagView, which use getView. nicknameTv uses
        // getViewOrNull, so a layout may leave it out.
        ImageLoader.load(holder.getView<ImageView>(R.id.avatarIv), item.userHeadImg)
        holder.getViewOrNull<TextView>(R.id.nicknameTv).bindText(item.userName)
        holder.getView<FamilyTagView>(R.id.tagView).setIdentityType(item.identity_type)
    }
}
