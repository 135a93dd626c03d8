package app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ckujth.yu.R
import com.ckujth.yu.R.id as IdRes

class GiftNumAdapter(data: MutableList<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.comnearby_holder_item_gift_num, data) {

    /**
     * Shows the count as plain text and registers gift_num_item so child-click listeners receive
     * taps on it.
     */
    protected fun bindCount(h: BaseViewHolder, p: Int) {
        h.setText(IdRes.tv_count, "$p")
        addChildClickViewIds(IdRes.gift_num_item)
        bindViewClickListener(h, IdRes.gift_num_item)
    }

    override fun convert(holder: BaseViewHolder, item: Int) {
        bindCount(holder, item)
    }
}
