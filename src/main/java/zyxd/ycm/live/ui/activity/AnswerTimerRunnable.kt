/*
 * Advances AnswerActivity's call state by one second on each run. It bumps the elapsed counter,
 * counts down any remaining balance time, refreshes the visible timer and rewrites the per-minute
 * cost text once a minute. run does not repost itself, so repetition depends on whoever schedules
 * it.
 */
package zyxd.ycm.live.ui.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import app.media.AppConfig2
import app.media.DebugLog
import push.CallTimeFloat
import app.push.VideoFloatWindow
import app.ui.AppForegroundTracker
import zyxd.ycm.live.utils.AppUtil

import zyxd.ycm.live.R

// 通话计时任务，每秒刷新通话时长与余额提示
internal class AnswerTimerRunnable(private val activity: AnswerActivity) : Runnable {
    override fun run() {
        with(activity) {
        second++
        if (balanceTime>0){
            // Example: with balanceTime 5, this tick shows 4s. It appears in the pay icon when
            // isclosePay is set, or else in the balance panel, which also records an exposure
            // event on every such tick. Once balanceTime is 0, both are hidden.
            balanceTime--
            if(isclosePay) {
                findViewById<TextView>(R.id.call_pay_icon).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.call_balance_lin).visibility = View.GONE
                findViewById<TextView>(R.id.call_pay_icon).text = balanceTime.toString()+"s"
            }else{
                findViewById<RelativeLayout>(R.id.call_balance_lin).visibility = View.VISIBLE
                findViewById<TextView>(R.id.call_pay_icon).visibility = View.GONE
                findViewById<TextView>(R.id.call_balance_time).text = balanceTime.toString()+"s"

                //反诈提示卡曝光
                AppUtil.trackEvent(activity,"pop_bzyfztk_InVedioCall")
            }

        }else{
            findViewById<RelativeLayout>(R.id.call_balance_lin).visibility = View.GONE
            findViewById<TextView>(R.id.call_pay_icon).visibility = View.GONE
        }

        VideoFloatWindow.onCameraStateChanged(activity, 2)
        DebugLog.logFlow("正在通话中：" + second + "_" + AppForegroundTracker.isAppForeground())
        // Stays true for the whole call; backAction sets it back to false.
        AppConfig2.screenLocked = true
        consumeTime = second
        AppConfig2.level = consumeTime
        // Call types 1 and 3 update the sound-call timer, plus the floating timer when showFloat
        // is set; all other types update tv_time.
        if (callType == 1 || callType == 3) {
            if (showFloat) {
                CallTimeFloat.updateTime(second)
            }
            findViewById<TextView>(R.id.tv_sound_time).text =
                mGiftUtils.formatTime(second)
        } else {
            findViewById<TextView>(R.id.tv_time).text =
                mGiftUtils.formatTime(second)
        }
        // At 60, 120 and so on seconds, a positive lastFreeTime shows 0 coins per minute.
        // Otherwise the text uses payMoney, so 20 gives 视频通话消耗20金币/分钟.
        if (second % 60 == 0) {//每一分钟扣费
            if (lastFreeTime > 0) {
                findViewById<TextView>(R.id.connect_pay_remind)?.text = "视频通话消耗0金币/分钟"
            } else {
                val payRemind: String
                payRemind = "视频通话消耗" + payMoney + "金币/分钟"
                findViewById<TextView>(R.id.connect_pay_remind)?.text = payRemind
            }
        }
        }
    }
}
