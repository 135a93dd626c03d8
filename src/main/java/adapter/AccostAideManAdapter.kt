package adapter

import android.widget.ImageView
import app.media.ImageHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ckujth.yu.R
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserManBean

/**
 * The pages of the online-notice banner (ActivityAccostAideMan): a recommended user's picture and nickname; the
 * page and its video button are reported to the child-click listener.
 */
class AccostAideManAdapter(data: MutableList<TLDCQuickAccostUserManBean>) :
    BaseQuickAdapter<TLDCQuickAccostUserManBean, BaseViewHolder>(R.layout.comnearby_item_accost_aide_man, data) {

    init {
        addChildClickViewIds(R.id.accostAideManItem, R.id.accostAideManToVideo)
    }

    override fun convert(holder: BaseViewHolder, item: TLDCQuickAccostUserManBean) {
        holder.setText(R.id.accostAideManNick, item.b ?: "")
        ImageHelper.loadImage(holder.getView<ImageView>(R.id.accostAideManAvatar), item.c)
    }
}
