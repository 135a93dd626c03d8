/*
 * Binds one VIP goods item per row: price, bonus reward, day count and an optional badge image,
 * with selected or unselected colours taken from item.i. Price and bonus text are only written
 * when present, so on a recycled row a blank field leaves the previous item's text. The whole
 * price layout is registered as a child click view.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ckujth.yu.R
import com.ckujth.yu.R.id as IdRes
import com.jaltavel.baselibrary.bean.TLDCGoodsInfo
import app.media.DebugLog
import app.media.ImageHelper
import app.media.AppUtils
import app.view.ViewColorUtils
import zyxd.ycm.live.utils.AppUtil

class VipPriceAdapter(data: MutableList<TLDCGoodsInfo>) :
    BaseQuickAdapter<TLDCGoodsInfo, BaseViewHolder>(R.layout.comnearby_holder_item_vip_member_price_view, data) {

    override fun convert(holder: BaseViewHolder, item: TLDCGoodsInfo) {
        DebugLog.logInfoWithTag("TVipOpenPriceAdapter", item.toString())
        val container = holder.getView<LinearLayout>(IdRes.item_vip_member_price)
        val price = holder.getView<TextView>(IdRes.item_vip_price)
        val priceGold = holder.getView<TextView>(IdRes.item_vip_price_gold)
        val priceDay = holder.getView<TextView>(IdRes.item_vip_price_day)
        val priceWeek = holder.getView<ImageView>(IdRes.vip_price_sub)
        val priceTime = holder.getView<TextView>(IdRes.item_vip_price_time)
        // i 0 gives the unselected styling and 1 the selected styling. Any other value
        // keeps the background and colours the recycled view already had.
        when (item.i) {
            0 -> {
                ViewColorUtils.setBackgroundRes(container, R.drawable.comnearby_vip_price_noselect_bg)
                ViewColorUtils.setTextColor(price, context.resources.getColor(R.color.color_b39565_app))
                ViewColorUtils.setTextColor(priceGold, context.resources.getColor(R.color.color_b39565_app))
                ViewColorUtils.setTextColor(priceDay, context.resources.getColor(R.color.color_b39565_app))
                ViewColorUtils.setTextColor(priceTime, context.resources.getColor(R.color.color_b39565_app))
            }
            1 -> {
                ViewColorUtils.setBackgroundRes(container, R.drawable.comnearby_vip_price_select_bg)
                ViewColorUtils.setTextColor(price, context.resources.getColor(R.color.black_three))
                ViewColorUtils.setTextColor(priceGold, context.resources.getColor(R.color.black_three))
                ViewColorUtils.setTextColor(priceDay, context.resources.getColor(R.color.black_three))
                ViewColorUtils.setTextColor(priceTime, context.resources.getColor(R.color.black_three))
            }
        }

        // isNullOrBlank also rejects whitespace-only strings, so " " hides the badge just like
        // null.
        if (!item.icon.isNullOrBlank()) {
            priceWeek.visibility = View.VISIBLE
            ImageHelper.loadImageInverted(priceWeek, item.icon)
        } else {
            priceWeek.visibility = View.GONE
        }

        // A price of "30" shows as ¥30; a null or blank price leaves the old text.
        if (!item.price.isNullOrBlank()) {
            price.text = "¥" + item.price
        }

        if (!item.extra.isNullOrBlank()) {
            // extra is split on colons, and the parts go to AppUtil.getAmountAndUnit, whose result
            // is appended after 多送.
            val reward = AppUtils.splitText(item.extra, ":")
            priceGold.text = "多送" + AppUtil.getAmountAndUnit(context, reward)
        }

        // Unlike price and extra, the day count is written on every bind, through toString.
        val priceDayText = item.day.toString()
        priceDay.text = priceDayText

        addChildClickViewIds(IdRes.item_vip_member_price)
        bindViewClickListener(holder, IdRes.item_vip_member_price)
    }

}
