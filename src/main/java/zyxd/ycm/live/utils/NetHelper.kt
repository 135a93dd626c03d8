package zyxd.ycm.live.utils

import app.media.DebugLog
import zyxd.ycm.live.http.RetrofitHelper

/** The network layer's reset after the base url changed: the next request is built for the new url. */
object NetHelper {
    /** reason tells who changed it (4: the network switch). */
    fun reset(baseUrl: String, reason: Int) {
        DebugLog.logPrint("网络请求 reset：$baseUrl reason=$reason")
        RetrofitHelper.reset()
    }
}
