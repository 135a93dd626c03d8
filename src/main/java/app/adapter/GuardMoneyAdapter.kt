/*
 * Turns each colon-separated guard price string into a row with a day label and a price. guardType
 * and CacheData.mSex choose the wording. Index 2 of the split parts gives the day count and index
 * 3 gives the amount, and the row layout is registered for child clicks.
 */
package app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ckujth.yu.R
import com.ckujth.yu.R.id as IdRes
import app.media.DebugLog
import app.media.AppUtils
import zyxd.ycm.live.data.CacheData

class GuardMoneyAdapter(data: MutableList<String>, private val guardType: Int) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.comnearby_dialog_guard_money_item_view, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        DebugLog.logInfo("守护金额：conv" + "ert " + item + "--守护类型--" + guardType)
        // Shadows item with the split parts; when splitText returns null, convert returns early
        // and the row keeps whatever its views showed before.
        val item = AppUtils.splitText(item, ":") ?: return
        // A guardType of 0 or 1 gives a guard offer, 2 gives an extension and any other value
        // gives an empty label. An mSex of 0 picks the invite wording, and anything else picks the
        // 她 wording.
        val day: String? =
            when (guardType) {
                0, 1 -> {
                    if (CacheData.mSex == 0) {
                        "邀请守护${item[2]}天"
                    } else {
                        "守护她${item[2]}天"
                    }
                }

                2 -> {
                    if (CacheData.mSex == 0) {
                        "邀请延长守护${item[2]}天"
                    } else {
                        "延长守护她${item[2]}天"
                    }
                }

                else -> {
                    ""
                }
            }
        holder.setText(IdRes.guardItemDay, day)

        // The currency follows the same mSex test: "30" reads 30钻石 when mSex is 0 and 30金币
        // otherwise.
        val money = if (CacheData.mSex == 0) {
            item[3] + "钻石"
        } else {
            item[3] + "金币"
        }

        holder.setText(IdRes.guardItemMoney, money)
        addChildClickViewIds(IdRes.guardItemLayout)
        bindViewClickListener(holder, IdRes.guardItemLayout)
    }

}
