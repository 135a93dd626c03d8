/*
 * Binds daily reward task rows: a title with an optional hint icon, a description, a reward line
 * parsed from a "type:amount" string, an icon with a default fallback, and an action button styled
 * by the task status g. convert fills each view and calls bindGoldReward for the reward text and
 * bindButton for the button's text, colour and background. The button and the title are registered
 * as child clicks so the adapter's owner receives taps on them.
 */
package app.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.media.AppUtils
import app.media.DebugLog
import app.media.ImageHelper
import app.media.TextDrawableHelper
import theme.ThemeUtil
import app.view.ViewColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ckujth.yu.R
import com.jaltavel.baselibrary.bean.TLDCTaskInfo
import zyxd.ycm.live.data.CacheData

class RewardTaskAdapter(data: MutableList<TLDCTaskInfo>) :
    BaseQuickAdapter<TLDCTaskInfo, BaseViewHolder>(
        R.layout.comnearby_reward_check_in_task_item_view,
        data
    ) {
    private val columnCount = 3

    override fun convert(holder: BaseViewHolder, item: TLDCTaskInfo) {
        DebugLog.logInfo("每日奖励-真实交友：convert $item")
        val title = holder.getView<TextView>(R.id.reward_task_title)

        // 奖励标题
        if (!item.b.isNullOrBlank()) {
            // A blank title is cleared rather than skipped so a recycled row does not show the
            // previous task's title.
            title.text = item.b
        } else {
            title.text = ""
        }

        // label 标签为空的时候隐藏
        if (item.label.isNullOrEmpty()) {
            // A non-empty label adds the question-mark drawable to the title; both branches use
            // the same slot index 2.
            TextDrawableHelper.setCompoundDrawable(title, null, 2)
        } else {
            TextDrawableHelper.setCompoundDrawableRes(
                title,
                R.mipmap.comnearby_app_ic_question_mark_black,
                2
            )
        }

        // 金币和描述
        val goldView = holder.getView<TextView>(R.id.reward_task_gold)
        val descView = holder.getView<TextView>(R.id.reward_task_desc)

        // 描述只要有数据就显示
        if (!TextUtils.isEmpty(item.c)) {
            descView.visibility = View.VISIBLE
            descView.text = item.c
        } else {
            descView.visibility = View.GONE
        }

        // 奖励不为空时显示
        if (!TextUtils.isEmpty(item.d)) {
            goldView.visibility = View.VISIBLE
            // bindGoldReward can hide the view again when d does not split into exactly two parts.
            bindGoldReward(goldView, item.d)
        } else {
            goldView.visibility = View.GONE
        }

        // 添加顶部图标
        if (!item.h.isNullOrBlank()) {
            ImageHelper.loadImageWithPlaceholder(
                holder.getView<ImageView>(R.id.reward_task_icon),
                item.h,
                R.mipmap.comnearby_lib_iv_bg_tv_gift_default
            )
        } else {
            holder.getView<ImageView>(R.id.reward_task_icon)
                .setImageResource(R.mipmap.comnearby_lib_iv_bg_tv_gift_default)
        }

        // 按钮状态
        val btn = holder.getView<TextView>(R.id.rewardTaskDoTv)
        // 按钮文案为空时使用默认文案
        var taskButtonText: String
        // With no button text from m, the fallback depends on the current user's sex: 1 gets the
        // gold text, any other value the diamond text.
        if (item.m.isNullOrEmpty()) {
            DebugLog.logInfo("任务列表---按钮文案为空= " + item.m)
            taskButtonText = if (CacheData.mSex == 1) {
                AppUtils.getString(R.string.daily_get_gold)
            } else {
                AppUtils.getString(R.string.daily_get_diamond)
            }
        } else {
            taskButtonText = item.m
        }

        // g is 0 to do, 1 to claim and 2 done; any other value leaves the button as the previous
        // bind styled it.
        when (item.g) {
            // 按钮状态（0-表示去完成、1-表示去领取、2-表示已完成\已领取）
            0 -> { // 未完成 0
                DebugLog.logError("真实交友列表 去完成 ${item.g}")
                // 显示"去完成"按钮
                bindButton(
                    btn, taskButtonText, R.color.dynamic_main_color,
                    R.drawable.comnearby_reward_btn_get_bg
                )
            }
            1 -> { // 可领取 1
                DebugLog.logError("真实交友列表 领取 ${item.g}")
                bindButton(
                    btn, taskButtonText, R.color.white,
                    R.drawable.comnearby_reward_btn_get_gold_bg
                )
            }
            2 -> {// 已完成/已领取 2
                DebugLog.logError("真实交友列表 已完成 ${item.g}")

                // The done state uses white text in dark mode and the default main colour
                // otherwise.
                val color = if (ThemeUtil.isDarkMode()) {
                    R.color.white
                } else {
                    R.color.main_color_default
                }

                // For done tasks the finished text replaces m even when m is set.
                taskButtonText = AppUtils.getString(R.string.daily_reward_finish)
                // 显示"已完成"状态，用普通文本按钮
                bindButton(btn, taskButtonText, color, R.drawable.comnearby_reward_btn_finish_bg)
            }

        }

        // 注册按钮和标题的子控件点击事件
        addChildClickViewIds(R.id.rewardTaskDoTv, R.id.reward_task_title)
        bindViewClickListener(holder, R.id.rewardTaskDoTv)
        bindViewClickListener(holder, R.id.reward_task_title)
    }

    /**
     * Splits info on ":" into type and amount: "4:20" gives "+20 钻石" in blue with the diamond
     * icon, "1:50" gives "+50 金币", "6:3" gives "+3 天VIP". Anything that is not exactly two parts,
     * e.g. "1:2:3", hides the view.
     */
    private fun bindGoldReward(view: TextView, info: String) {
        val array = info.split(":")
        if (array.size != 2) {
            view.visibility = View.GONE
            return
        }
        val type = array[0]
        val score = array[1]
        val title = when (type) {
            "1", "5", "3" -> {
                "+$score 金币"
            }
            "4" -> {
                "+$score 钻石"
            }
            "6" -> {
                "+$score 天VIP"
            }
            else -> {
                ""
            }
        }
        view.text = title
        // Only the diamond text gets the blue style; VIP and unknown types, whose title is empty,
        // fall to the gold colour and coin icon.
        if (title.contains("钻石")) {
            ViewColorUtils.setTextColor(view, context.resources.getColor(R.color.color_366CFD))
            TextDrawableHelper.setCompoundDrawableRes(view, R.mipmap.comnearby_app_ic_like_diamond, 2)
        } else {
            ViewColorUtils.setTextColor(view, context.resources.getColor(R.color.color_F8BD5A))
            TextDrawableHelper.setCompoundDrawableRes(view, R.mipmap.comnearby_app_ic_like_coin, 2)
        }
    }

    /**
     * color and background are resource ids; the colour is resolved through the adapter's context
     * before it is applied.
     */
    private fun bindButton(view: TextView, title: String, color: Int, background: Int) {
        view.text = title
        ViewColorUtils.setTextColor(view, context.resources.getColor(color))
        ViewColorUtils.setBackgroundResource(view, background)
    }
}
