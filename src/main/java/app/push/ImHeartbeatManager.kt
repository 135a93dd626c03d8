/*
 * Sends the app's heartbeat to the server on a tick schedule, with the spacing set by an interval
 * the server returns. onHeartbeatTick receives a counter and decides when syncHeartbeat runs; the
 * response callbacks write heartbeatInterval back, which sets the spacing for later ticks.
 */
package app.push

import app.api.ApiCallback
import app.api.ApiRequests
import app.media.AppUtils
import app.media.DebugLog
import app.media.ImStatus
import app.media.ActivityStack
import com.jaltavel.baselibrary.bean.TLDCHeartTime
import com.tencent.imsdk.v2.V2TIMManager
import zyxd.ycm.live.data.CacheData

/**
 * IM心跳管理器
 */
class ImHeartbeatManager {

    /**
     * Ticks between heartbeats. It is reset to 5 on failure, or when the server returns null or 0.
     */
    private var heartbeatInterval = 5

    private fun syncHeartbeat() {
        if (!AppUtils.isIntervalPassed(1000)) return
        DebugLog.logErrorWithTag("IMInitLogin_", "当前IM登录状态==>" + V2TIMManager.getInstance().loginStatus)
        ApiRequests.sendHeartbeat(
            CacheData.mUserId,
            null,
            object : ApiCallback() {
                override fun onFail(msg: String, code: Int, subCode: Int) {
                    super.onFail(msg, code, subCode)
                    heartbeatInterval = 5
                    DebugLog.logErrorWithTag("IMInitLogin_", "APP 心跳同步失败")
                }

                override fun onSuccess(
                    obj: Any,
                    msg: String,
                    code: Int,
                    subCode: Int
                ) {
                    super.onSuccess(obj, msg, code, subCode)
                    ImStatus.heartbeatPending = false
                    val heartTime = obj as? TLDCHeartTime
                    // Zero is replaced because onHeartbeatTick uses this value as a modulo
                    // divisor.
                    heartbeatInterval = heartTime?.interval?.takeIf { it != 0 } ?: 5
                    DebugLog.logErrorWithTag("IMInitLogin_", "APP 心跳同步成功" + heartTime + "  " + msg)
                }
            }
        )
    }

    /**
     * Does nothing while no user id is cached. At init step 1 it moves to step 2 and sends one
     * heartbeat after 1000 ms. Otherwise, with an interval of 10, ticks 10, 20 and 30 send,
     * provided the 5000 ms gate also passes.
     */
    fun onHeartbeatTick(time: Int) {
        if (CacheData.mUserId == 0L) return

        if (AppInitHelper.getInstance().getInitStep() == 1) {
            AppInitHelper.getInstance().setInitStep(2)
            ActivityStack.mainHandler.postDelayed({ syncHeartbeat() }, 1000)
            return
        }
        if (time != 0 && time % heartbeatInterval == 0) {
            if (!AppUtils.isLongIntervalPassed(5000)) return
            syncHeartbeat()
        }
    }
}
