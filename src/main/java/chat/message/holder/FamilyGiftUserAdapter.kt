/*
 * Lists the users of a family gift as a row of avatars, one image per TLDCFamilyGiftUser, with no
 * other fields bound.
 */
package chat.message.holder

import android.widget.ImageView
import app.media.ImageHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCFamilyGiftUser
import zyxd.fish.chat.R

/*** 【家族礼物】 */
class FamilyGiftUserAdapter : BaseQuickAdapter<TLDCFamilyGiftUser, BaseViewHolder>(R.layout.comnearby_holder_item_family_user_gift, null) {

    override fun convert(holder: BaseViewHolder, item: TLDCFamilyGiftUser) {
        // Loads avatar into userGiftAvatarIv with ImageHelper's fade variant.
        ImageHelper.loadImageFade(holder.getView<ImageView>(R.id.userGiftAvatarIv), item.avatar)
    }

}
