/*
 * Binds one medal bean per row, setting its name text and loading its img into the icon view; the
 * adapter is created without a list, so rows come from data set on it later.
 */
package app.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ckujth.yu.R
import com.jaltavel.baselibrary.bean.TLDCMedalBean
import app.media.ImageHelper

/**
 * 功能：勋章适配器
 * 说明：负责渲染个人页的勋章图标与名称。
 */
class MedalAdapter : BaseQuickAdapter<TLDCMedalBean, BaseViewHolder>(R.layout.comnearby_holder_item_person_medal) {

    override fun convert(holder: BaseViewHolder, item: TLDCMedalBean) {
        // Kotlin: 渲染勋章名称与图标
        holder.setText(R.id.medalNameTv, item.name)
        ImageHelper.loadImage(holder.getView<ImageView>(R.id.iconIv), item.img)
    }
}
