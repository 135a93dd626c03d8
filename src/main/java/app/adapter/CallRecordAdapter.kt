/*
 * Binds one call-record bean into a list row: a rounded image from field d, the "ID：" text from b,
 * an online marker from f, a display name that may later be replaced by a remark name fetched
 * asynchronously, and a status icon plus duration line chosen by g. formatDuration turns a second
 * count into an hours, minutes and seconds string, and is only used for statuses 3 and 4 with a
 * positive duration. Each bind also registers call_records_video for child clicks, so taps on it
 * reach the adapter's child click listener.
 */
package app.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ckujth.yu.R
import com.jaltavel.baselibrary.bean.TLDCCallRecord
import kotlin.jvm.internal.Ref
import app.media.AnchorSide
import app.media.DebugLog
import app.media.ImageHelper
import zyxd.ycm.live.utils.AppUtil

/**
 * 功能：通话记录适配器
 * 说明：负责渲染通话记录列表，包括头像、昵称（备注/本地优先）、在线状态、时长与状态文案。
 */
class CallRecordAdapter(dataResult: MutableList<TLDCCallRecord>) :
    BaseQuickAdapter<TLDCCallRecord, BaseViewHolder>(R.layout.comnearby_holder_item_call_records_user, dataResult) {

    override fun convert(helper: BaseViewHolder, item: TLDCCallRecord) {
        DebugLog.logInfoWithTag("通话记录 adapter：", item.toString())

        // Kotlin: 加载头像
        ImageHelper.loadCornerImage(helper.getView<ImageView>(R.id.call_records_iv_avatar), item.d, AnchorSide.ALL, 3)
        helper.setText(R.id.call_records_id, "ID：" + item.b)

        // Kotlin: 显示在线状态标识
        val onlineView = helper.getView<View>(R.id.call_records_user_state)
        // Both branches set visibility because holders are reused; GONE also frees the marker's
        // space.
        if (item.f) onlineView.visibility = View.VISIBLE else onlineView.visibility = View.GONE

        // Kotlin: 昵称优先使用本地字段，必要时查询备注名称
        val nickName = Ref.ObjectRef<String>()
        nickName.element = item.c
        if (!TextUtils.isEmpty(item.l)) {
            nickName.element = item.l
        }
        AppUtil.setNickName(nickName.element, helper.getView<TextView>(R.id.call_records_tv_nick), item.j, item.k)

        // The remark lookup runs only when l was empty, so a non-empty l is never replaced by a
        // remark name.
        if (item.l.isEmpty()) {
            AppUtil.getRemarkName(
                item.b,
                nickName.element
            ) { noteUserName: Any? ->
                if (noteUserName != null) {
                    val noteName = noteUserName as String
                    // The name is rewritten only for a non-empty remark that differs from the one
                    // already shown, which avoids a redundant setNickName call.
                    if (!TextUtils.isEmpty(noteName) && nickName.element != noteName) {
                        DebugLog.logInfo("通话记录昵称" + nickName.element + "--备注昵称= " + noteName + "--列表昵称= " + nickName.element)
                        AppUtil.setNickName(noteName, helper.getView<TextView>(R.id.call_records_tv_nick), item.j, item.k)
                    }
                }
            }
        }

        // Kotlin: 根据状态字段进行不同展示
        when (item.g) {
            // Statuses 1 and 2 hide the duration, and only 2 shows the status text; any value
            // other than 1 to 4 leaves all three views as they were.
            1 -> {
                helper.setImageResource(R.id.call_records_status_img, R.mipmap.comnearby_app_call_records_missed_my_icon)
                helper.getView<TextView>(R.id.call_records_status_txt).visibility = View.GONE
                helper.getView<TextView>(R.id.call_records_all_time).visibility = View.GONE
            }
            2 -> {
                helper.setImageResource(R.id.call_records_status_img, R.mipmap.comnearby_app_call_records_missed_icon)
                helper.getView<TextView>(R.id.call_records_status_txt).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.call_records_all_time).visibility = View.GONE
            }
            3 -> {
                helper.setImageResource(R.id.call_records_status_img, R.mipmap.comnearby_call_records_pass_icon)
                helper.getView<TextView>(R.id.call_records_status_txt).visibility = View.GONE
                helper.getView<TextView>(R.id.call_records_all_time).visibility = View.VISIBLE
                // A zero or negative duration clears the text instead of showing "0秒"; e.g. 0
                // gives "" and 125 gives "时长:2分5秒".
                if (item.i > 0L) {
                    helper.setText(R.id.call_records_all_time, "时长:" + formatDuration(item.i))
                } else {
                    helper.setText(R.id.call_records_all_time, "")
                }
            }
            4 -> {
                helper.setImageResource(R.id.call_records_status_img, R.mipmap.comnearby_app_call_records_missed_my_icon)
                helper.getView<TextView>(R.id.call_records_status_txt).visibility = View.GONE
                helper.getView<TextView>(R.id.call_records_all_time).visibility = View.VISIBLE
                if (item.i > 0L) {
                    helper.setText(R.id.call_records_all_time, "时长:" + formatDuration(item.i))
                } else {
                    helper.setText(R.id.call_records_all_time, "")
                }
            }
        }

        // A null or blank date leaves the date view with its previous text.
        if (!item.e.isNullOrBlank()) {
            helper.setText(R.id.call_records_date, item.e)
        }

        // Kotlin: 子View点击事件注册
        addChildClickViewIds(R.id.call_records_video)
        bindViewClickListener(helper, R.id.call_records_video)
    }

    /**
     * Integer division splits the count by range: 45 gives "45秒", 125 gives 125 / 60 = 2 and 125 %
     * 60 = 5 as "2分5秒", and 3725 gives 1 hour, 3725 % 3600 / 60 = 2 minutes and 5 seconds as
     * "1时2分5秒".
     */
    fun formatDuration(secondE: Long): String {
        // Kotlin: 将秒格式化为可读时间字符串
        var resultPer: String
        var second = secondE
        DebugLog.logInfo("通话转换秒：$second" + "秒")

        val SECONDS_PER_MINUTE = 60
        val SECONDS_PER_HOUR = 60 * 60
        var minute: Long

        if (second / SECONDS_PER_MINUTE < 1) {
            // In this branch minute is always 0 and is only logged.
            minute = second / SECONDS_PER_MINUTE
            DebugLog.logInfo("通话秒：" + second + "秒--转换分钟--" + minute)
            resultPer = second.toString() + "秒"
        } else if (second / SECONDS_PER_HOUR < 1) {
            minute = second / SECONDS_PER_MINUTE
            val seconds = second % SECONDS_PER_MINUTE
            DebugLog.logInfo("通话分秒：" + minute + "分" + seconds + "秒")
            resultPer = minute.toString() + "分" + seconds + "秒"
        } else {
            val hour = second / SECONDS_PER_HOUR
            minute = second % SECONDS_PER_HOUR / SECONDS_PER_MINUTE
            val seconds = second % SECONDS_PER_MINUTE
            DebugLog.logInfo("通话时分秒：" + hour + "时" + minute + "分" + seconds + "秒")
            resultPer = hour.toString() + "时" + minute + "分" + seconds + "秒"
        }
        return resultPer
    }
}
