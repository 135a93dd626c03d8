package adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.media.AppUtils
import app.media.ImageHelper
import app.media.TextDrawableHelper
import app.view.ViewColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ckujth.yu.R
import com.jaltavel.baselibrary.bean.TLDCTaskInfo
import zyxd.ycm.live.data.CacheData

/**
 * Rows of the daily and intimacy task lists: title (with a question mark when the task has an
 * explanation), description, reward and the action button. The button and the title are
 * reported to the child-click listener.
 */
class RewardTaskListAdapter(data: MutableList<TLDCTaskInfo>) :
    BaseQuickAdapter<TLDCTaskInfo, BaseViewHolder>(R.layout.comnearby_reward_check_in_task_item_view, data) {

    init {
        addChildClickViewIds(R.id.rewardTaskDoTv, R.id.reward_task_title)
    }

    override fun convert(holder: BaseViewHolder, item: TLDCTaskInfo) {
        val title = holder.getView<TextView>(R.id.reward_task_title)
        title.text = item.b ?: ""
        if (item.label.isNullOrEmpty()) {
            TextDrawableHelper.setCompoundDrawable(title, null, 2)
        } else {
            TextDrawableHelper.setCompoundDrawableRes(title, R.mipmap.comnearby_app_ic_question_mark_black, 2)
        }

        val desc = holder.getView<TextView>(R.id.reward_task_desc)
        desc.visibility = if (item.c.isNullOrEmpty()) View.GONE else View.VISIBLE
        desc.text = item.c ?: ""

        val gold = holder.getView<TextView>(R.id.reward_task_gold)
        val reward = rewardText(item.d)
        gold.visibility = if (reward.isEmpty()) View.GONE else View.VISIBLE
        gold.text = reward

        if (!item.h.isNullOrBlank()) {
            ImageHelper.loadImageWithPlaceholder(
                holder.getView<ImageView>(R.id.reward_task_icon), item.h,
                R.mipmap.comnearby_lib_iv_bg_tv_gift_default
            )
        }

        // 0 go and do it, 1 claim, 2 done; the button text comes from m unless the task is done.
        val btn = holder.getView<TextView>(R.id.rewardTaskDoTv)
        val defaultText = if (item.m.isNullOrEmpty()) {
            AppUtils.getString(if (CacheData.mSex == 1) R.string.daily_get_gold else R.string.daily_get_diamond)
        } else {
            item.m
        }
        when (item.g) {
            0 -> bindButton(btn, defaultText, R.color.dynamic_main_color, R.drawable.comnearby_reward_btn_get_bg)
            1 -> bindButton(btn, defaultText, R.color.white, R.drawable.comnearby_reward_btn_get_gold_bg)
            2 -> bindButton(
                btn, AppUtils.getString(R.string.daily_reward_finish), R.color.main_color_default,
                R.drawable.comnearby_reward_btn_finish_bg
            )
        }
    }

    /** "type:score": types 1, 3 and 5 are coins, 4 diamonds, 6 VIP days; anything else is "". */
    private fun rewardText(info: String?): String {
        val parts = info?.split(":") ?: return ""
        if (parts.size != 2) return ""
        return when (parts[0]) {
            "1", "3", "5" -> "+${parts[1]} 金币"
            "4" -> "+${parts[1]} 钻石"
            "6" -> "+${parts[1]} 天VIP"
            else -> ""
        }
    }

    private fun bindButton(view: TextView, text: String, color: Int, background: Int) {
        view.text = text
        ViewColorUtils.setTextColor(view, context.resources.getColor(color))
        ViewColorUtils.setBackgroundResource(view, background)
    }
}
