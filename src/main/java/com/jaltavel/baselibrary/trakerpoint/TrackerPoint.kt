/*
 * Collects app events, adds shared device information and user fields to each one, and sends it to
 * the server one at a time through RequestManagerNew. A caller first runs init on the single
 * instance from getInstance, which stores the TrackConfigBuilder and fills the companion's device
 * map. Each track overload then passes through trackEvent, addEvent and commitRealTimeEvent in
 * that order. Events go out only in REAL_TIME mode, and an optional per-day cap counts successful
 * uploads in SpCache.
 */
package com.jaltavel.baselibrary.trakerpoint

import androidx.annotation.Keep
import com.google.gson.Gson
import com.jaltavel.baselibrary.bean.TLDCPointUpload
import com.jaltavel.baselibrary.utils.http.RequestManagerNew
import com.jaltavel.baselibrary.utils.http.XRequestBack
import app.ext.getAppContext
import org.json.JSONObject
import app.device.DeviceInfoUtil
import app.device.TrackConfigBuilder
import app.device.TrackMode
import app.media.SpCache
import app.media.AppConfig3
import app.media.DebugLog
import app.media.DeviceInfo

@Keep
class TrackerPoint private constructor() {

    /**
     * Only init sets this. addEvent unwraps it with !!, so tracking before init throws, and the
     * try in trackEvent catches that and prints it.
     */
    private var config: TrackConfigBuilder? = null

    companion object {
        /**
         * Held in the companion, so every event that trackEvent builds starts from the same device
         * parameters gathered in init.
         */
        private var mDeviceInfo: Map<String, Any>? = null

        /**
         * Get TrackerPoint instance
         *
         * @return TrackerPoint instance.
         */
        fun getInstance(): TrackerPoint =
            SingletonHolder.instance
    }

    // This class is responsible for creating the singleton
    // instance of TrackerPoint.
    private object SingletonHolder {
        /**
         * The JVM creates this once, on first access to SingletonHolder, under
         * class-initialisation locking, so getInstance returns the same object to every thread.
         */
        val instance: TrackerPoint =
            TrackerPoint()

    }

    private fun uploadStrategy() {
        when (config!!.mode) {
            TrackMode.NEXT_KNOWN_MINUTER.value -> {
            }
        }
    }

    @Keep
    fun init(config: TrackConfigBuilder?) {
        // A null config throws IllegalArgumentException here, before anything is stored or
        // gathered.
        require(config != null) { "config can't be null" }
        setTrackerConfig(config)
        mDeviceInfo = DeviceInfoUtil.getCommonParams(getAppContext())
        DebugLog.logInfo("初始化本地打点类---设备信息：${mDeviceInfo}")
        uploadStrategy()
    }


    private fun trackEvent(
        eventName: String,
        properties: JSONObject?,
        checkLimit: Boolean
    ) {
        // Events from a user id below zero are dropped without a log or an upload.
        if (AppConfig3.getMUserId2() < 0) {
            return
        }
        var sendProperties = JSONObject(mDeviceInfo)
        // Any exception from here on is caught below and only printed, including JSON errors and a
        // missing config in addEvent.
        try {
            sendProperties.put("a", AppConfig3.getMUserId2())
            sendProperties.put("b", eventName)
            sendProperties.put("c", AppConfig3.getMSex2())
            sendProperties.put("h", AppConfig3.getRgTime2())
            if (properties != null) {
                DeviceInfoUtil.mergeJsonObject(properties, sendProperties)
            }
            DebugLog.logInfo("发送的数据-sendProperties: $sendProperties")
            // The payload is passed on as a JSON string, and commitRealTimeEvent parses it back
            // into TLDCPointUpload with Gson.
            addEvent(eventName, sendProperties.toString(), checkLimit)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addEvent(
        eventName: String,
        userData: String,
        checkLimit: Boolean
    ) {
        // Any mode other than REAL_TIME falls through, so the event is neither sent nor kept.
        if (config!!.mode == TrackMode.REAL_TIME.value) {
            commitRealTimeEvent(eventName, userData, checkLimit)
            DebugLog.logInfo("实时上传点位 - REAL_TIME - 用户数据 UserData:\n$userData" + "\n点位名：" + eventName)
        }
    }

    private fun commitRealTimeEvent(
        eventName: String,
        userData: String,
        checkLimit: Boolean
    ) {
        DebugLog.logInfo("实时上传点位：$userData")
        val pointDataUpload = Gson().fromJson(userData, TLDCPointUpload::class.java)
        val currentDateStr =
            DeviceInfo.formatDateWithPattern(System.currentTimeMillis(), "yyyy-MM-dd")
        // 生成唯一的键
        val key = "${pointDataUpload.a}_${pointDataUpload.b}_$currentDateStr"
        // The key joins the parsed a and b with today's yyyy-MM-dd date, so each pair starts a
        // fresh count every calendar day. With checkLimit false the count is neither read nor
        // written.
        if (checkLimit) {
            val lastCount = SpCache.getInstance(getAppContext()).getInt(key, 0)
            DebugLog.logInfo("实时上传参数打印：当前日期：$currentDateStr---当前事件拼接key：$key---上次存储的事件次数：$lastCount---")

            // The test is strictly greater than 10, so stored counts 0 through 10 still upload.
            // That allows at most 11 successful uploads per key per day, after which calls return
            // silently.
            if (lastCount > 10) {
                return
            }
        }
        // The upload runs with request id 0. A failure only logs and leaves the count alone, so
        // failed sends never use up the daily cap.
        RequestManagerNew.uploadPoint(
            pointDataUpload,
            0, object : XRequestBack() {
                override fun onFail(msg: String?, code: Int, requestId: Int) {
                    super.onFail(msg, code, requestId)
                    DebugLog.logInfo("上传点位失败: $msg --- $code---")
                }

                override fun onSuccess(
                    data: Any?,
                    msg: String?,
                    code: Int,
                    requestId: Int
                ) {
                    super.onSuccess(data, msg, code, requestId)
                    DebugLog.logInfo("上传成功，存储数据: $msg --- $code ---")
                    // 成功上传后，更新存储的计数
                    if (checkLimit) {
                        // Re-reads the stored value at success time instead of reusing the
                        // lastCount from before the request, then adds one. The key was built when
                        // the event was sent, so the count lands on the send date, not the reply
                        // date.
                        val lastCount = SpCache.getInstance(getAppContext()).getInt(key, 0)
                        SpCache.getInstance(getAppContext())
                            .putInt(key, lastCount + 1)
                        DebugLog.logInfo("上传成功，存储数据: 次数：${lastCount + 1}---key:$key")
                    }
                }
            })
    }

    /**
     * Ignores null. init has already rejected null, so from there this always replaces the stored
     * config.
     */
    private fun setTrackerConfig(config: TrackConfigBuilder?) {
        if (config != null) {
            this.config = config
        }
    }

    /**
     * Track an event.
     *
     * @param eventName  The name of event
     * @param properties A JSONObject containing the key value pairs of the properties
     * to include in this event. Pass null if no extra properties exist.
     */
    fun track(eventName: String, properties: JSONObject?) {
        // Each public overload logs, then calls trackEvent inside its own try, so a tracking error
        // is printed and never reaches the caller.
        DebugLog.logInfo("自定义打点事件：$eventName\n${properties}")
        try {
            trackEvent(eventName, properties, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun track(eventName: String, data: String) {
        DebugLog.logInfo("自定义打点事件：$eventName $data")
        try {
            trackEvent(eventName, null, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The only overload that can pass checkLimit as true, which turns on the per-day cap in
     * commitRealTimeEvent.
     */
    fun track(eventName: String, data: String, checkLimit: Boolean) {
        DebugLog.logInfo("自定义打点事件：$eventName $data")
        try {
            trackEvent(eventName, null, checkLimit)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun track(eventName: String) {
        DebugLog.logInfo("自定义打点事件：$eventName")
        try {
            trackEvent(eventName, null, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
