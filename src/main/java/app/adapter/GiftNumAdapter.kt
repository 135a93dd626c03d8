/*
 * Shows each Int of its list as a count row, and the row's gift_num_item view reports taps through
 * the adapter's child click listener.
 */
package app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ckujth.yu.R
import com.ckujth.yu.R.id as IdRes

class GiftNumAdapter(data: MutableList<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.comnearby_holder_item_gift_num, data) {

    /**
     * Writes the number as text and then registers and wires the click id; this runs again on
     * every bind of the holder.
     */
    protected fun bindCount(holder: BaseViewHolder, count: Int) {
        holder.setText(IdRes.tv_count, "$count")
        addChildClickViewIds(IdRes.gift_num_item)
        bindViewClickListener(holder, IdRes.gift_num_item)
    }

    override fun convert(holder: BaseViewHolder, item: Int) {
        bindCount(holder, item)
    }
}
