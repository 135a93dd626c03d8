/*
 * Receives a broadcast, reads the current connection state through
 * NetworkStatus.isNetworkConnectedThree and passes that one value to both NetUtil.update and
 * NetUtil.update2 before logging it.
 */
package zyxd.ycm.live.event

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.media.DebugLog
import app.media.NetworkStatus

import zyxd.ycm.live.utils.NetUtil
import zyxd.ycm.live.utils.XPreference

// 全局监听是否联网了
class TLCFNetworkChangeReceiver : BroadcastReceiver() {
    private val hasNetwork by XPreference("has_network", true)
    override fun onReceive(context: Context, intent: Intent) {
        var netState = NetworkStatus.isNetworkConnectedThree(context)
        NetUtil.update(netState)
        NetUtil.update2(netState)
        DebugLog.logFlow("网络状态变化：$netState")
    }
}
