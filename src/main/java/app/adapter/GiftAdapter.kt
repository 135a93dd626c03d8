/*
 * Binds one gift bean into a grid cell. A selected cell gets a highlight background and a scale
 * animation, and other cells get a plain color. The cell also shows an optional badge image, a
 * main image whose URL is built from f, a and g, and name and price text, with the price split out
 * of b. Every bind re-registers the cell as a child-click view.
 */
package app.adapter

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ckujth.yu.R
import com.jaltavel.baselibrary.bean.TLDCGiftItem
import app.media.ImageHelper
import app.view.ViewColorUtils

/**
 * 功能：礼物列表适配器
 * 说明：负责渲染礼物 Item 的图标、名称、价格，以及选中态与动画效果。
 */
class GiftAdapter(giftList: MutableList<TLDCGiftItem>) :
    BaseQuickAdapter<TLDCGiftItem, BaseViewHolder>(R.layout.comnearby_gift_item, giftList) {

    override fun convert(holder: BaseViewHolder, giftItem: TLDCGiftItem) {
        // Kotlin: 判断是否选中以设置背景与缩放动画
        if (giftItem.isSelect == giftItem.rank) {
            // A gift counts as selected when its isSelect equals its own rank.
            ViewColorUtils.setBackgroundRes(holder.getView<View>(R.id.gift_item), R.drawable.comnearby_gift_select_bg)
            val animSet = AnimationUtils.loadAnimation(context, R.anim.gift_image_scale)
            holder.getView<ImageView>(R.id.gift_img).startAnimation(animSet)
        } else {
            ViewColorUtils.setColor(holder.getView<View>(R.id.gift_item), 292644)
            // Clearing stops a scale animation left on a reused holder.
            holder.getView<ImageView>(R.id.gift_img).clearAnimation()
        }

        // Kotlin: 如有新礼物角标，展示并加载
        if (giftItem.h != null && giftItem.h != "") {
            holder.getView<ImageView>(R.id.gif_new).visibility = View.VISIBLE
            loadGiftImage(holder.getView(R.id.gif_new), giftItem.f + giftItem.h + ".png")
        } else {
            holder.getView<ImageView>(R.id.gif_new).visibility = View.GONE
        }

        // Kotlin: 加载礼物主图
        val imgUrl = giftItem.f + giftItem.a + ".png?" + giftItem.g
        loadGiftImage(holder.getView(R.id.gift_img), imgUrl)

        // Kotlin: 解析并设置名称与价格
        val temp = giftItem.b.split(":")
        // Price is the text after the first colon, or all of b when there is no colon: "x:10" and
        // "10" both give "10", and anything after a second colon is ignored.
        if (temp.size == 1) holder.setText(R.id.gift_name, giftItem.c).setText(R.id.gift_price, temp[0])
        if (temp.size >= 2) holder.setText(R.id.gift_name, giftItem.c).setText(R.id.gift_price, temp[1])

        // Kotlin: 注册子View点击与整体点击
        addChildClickViewIds(R.id.gift_item)
        bindViewClickListener(holder, R.id.gift_item)
    }

    private fun loadGiftImage(view: ImageView, url: String) {
        ImageHelper.loadImageWithPlaceholder(view, url, R.mipmap.comnearby_lib_iv_bg_gift)
    }
}
