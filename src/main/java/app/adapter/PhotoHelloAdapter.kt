/*
 * Binds picture greetings into a grid. Each cell loads the greeting's image with all four corners
 * rounded by 8 and shows the tick view only for the chosen item.
 */
package app.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ckujth.yu.R
import com.jaltavel.baselibrary.bean.TLDCUserHelloContentVoV3
import app.media.AnchorSide
import app.media.AppUtils
import app.media.ImageHelper

/** The picture greetings of the chat-up dialog, the chosen one ticked. */
class PhotoHelloAdapter(data: MutableList<TLDCUserHelloContentVoV3>) :
    BaseQuickAdapter<TLDCUserHelloContentVoV3, BaseViewHolder>(R.layout.comnearby_photo_hello_item, data) {
    override fun convert(holder: BaseViewHolder, item: TLDCUserHelloContentVoV3) {
        ImageHelper.loadRoundedImage(holder.getView<ImageView>(R.id.photoHelloImg), AppUtils.getFullImageUrl(item.content), AnchorSide.ALL, 8)
        // setGone hides the view when its argument is true, so the tick is hidden for every item
        // whose d is false.
        holder.setGone(R.id.photoHelloCheck, !item.d)
    }
}
