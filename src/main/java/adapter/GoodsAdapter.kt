package adapter

import android.widget.TextView
import app.media.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ckujth.yu.R
import com.jaltavel.baselibrary.bean.TLDCGoodsInfo
import zyxd.ycm.live.utils.AppUtil

/**
 * The goods grid of the recharge dialogs (style 0 quick recharge, 1 first recharge): what each
 * goods gives and its price, the chosen one (i == 1) marked.
 */
class GoodsAdapter(data: MutableList<TLDCGoodsInfo>, private val style: Int) :
    BaseQuickAdapter<TLDCGoodsInfo, BaseViewHolder>(R.layout.comnearby_item_recharge_goods, data) {

    override fun convert(holder: BaseViewHolder, item: TLDCGoodsInfo) {
        val reward = AppUtils.splitText(item.extra, ":")
        holder.getView<TextView>(R.id.rechargeGoodsCoins).text =
            if (reward != null && reward.size > 1) AppUtil.getAmountAndUnit(context, reward) else ""
        holder.getView<TextView>(R.id.rechargeGoodsPrice).text = "¥" + item.price
        holder.getView<android.view.View>(R.id.rechargeGoodsItem).setBackgroundResource(
            if (item.i == 1) R.drawable.comnearby_bg_pay_chose else R.drawable.comnearby_bg_pay_unchose
        )
    }
}
