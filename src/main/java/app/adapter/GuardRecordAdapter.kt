/*
 * Binds one guard record per row: avatar, nickname, guard days, age, a city or job line and the
 * days still left. The nickname first goes into three text views, then the callback of
 * AppUtil.getRemarkName may replace all three with a remark name. The row layout is registered as
 * a child click view.
 */
package app.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ckujth.yu.R
import com.ckujth.yu.R.id as IdRes
import com.jaltavel.baselibrary.bean.TLDCGuardRecordInfo
import app.media.DebugLog
import app.media.ImageHelper
import app.media.CallState
import zyxd.ycm.live.utils.AppUtil

class GuardRecordAdapter(data: MutableList<TLDCGuardRecordInfo>) :
    BaseQuickAdapter<TLDCGuardRecordInfo, BaseViewHolder>(R.layout.comnearby_holder_item_guardian_view, data) {
    override fun convert(holder: BaseViewHolder, item: TLDCGuardRecordInfo) {
        DebugLog.logInfoWithTag("守护列表 adapter：", item.toString())

        ImageHelper.loadImageFlat(holder.getView(IdRes.guardUserIcon), item.icon)
        holder.setText(IdRes.guardNick, item.name)

        //备注姓名
        holder.setText(IdRes.guardNick2, item.name)
            .setText(IdRes.guardNick3, item.name)
        // The three names are only overwritten when the callback yields a non-empty String that
        // differs from item.name; a null result leaves item.name shown. The cast assumes any
        // non-null result is a String.
        AppUtil.getRemarkName(item.userId, item.name) { o ->
            if (o != null) {
                val remark = o as String
                if (!TextUtils.isEmpty(remark) && item.name != remark) {
                    holder.setText(IdRes.guardNick, remark)
                        .setText(IdRes.guardNick2, remark)
                        .setText(IdRes.guardNick3, remark)
                }
            }
        }

        holder.setText(IdRes.guardTime, "已守护${item.guardDays}天")
            .setText(IdRes.guardAge, "${item.age}岁")
        val guardJob = holder.getView<TextView>(IdRes.guardJob)
        // A CallState.currentType() of 0 shows the city, and any other type shows the job. In both
        // cases an empty value hides the line with GONE.
        if (CallState.currentType() == 0) {
            if (!TextUtils.isEmpty(item.city)) {
                guardJob.visibility = View.VISIBLE
                guardJob.text = item.city
            } else {
                guardJob.visibility = View.GONE
            }
        } else {
            if (!TextUtils.isEmpty(item.job)) {
                guardJob.visibility = View.VISIBLE
                guardJob.text = item.job
            } else {
                guardJob.visibility = View.GONE
            }
        }

        val guardOver = holder.getView<TextView>(IdRes.guardOver) //本次还可以守护xx天
        // guardSurplusDays is tested as text, so null or empty hides the line, while "5" reads
        // 本次还可以守护5天.
        if (!TextUtils.isEmpty(item.guardSurplusDays)) {
            guardOver.visibility = View.VISIBLE
            guardOver.text = "本次还可以守护${item.guardSurplusDays}天"
        } else {
            guardOver.visibility = View.GONE
        }

        addChildClickViewIds(IdRes.guardLayout)
        bindViewClickListener(holder, IdRes.guardLayout)
    }
}
