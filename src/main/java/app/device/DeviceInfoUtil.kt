/*
 * Gathers device identifiers and common request fields for logging and requests. getImei and
 * getDeviceAndroidId each try TrackAgent first and fall back to DeviceConfig, and getCommonParams
 * puts their results next to the version name and channel. getAndroidId instead reads the Android
 * ID from BooleanStore under "key_android_id" and stores it there after the first successful
 * system read. buildThrowable packs an interface name, the current time, the user id, messages and
 * a code into the message of a new Throwable that it returns without throwing.
 */
package app.device

import android.content.Context
import android.provider.Settings
import app.push.AppConfig
import app.media.BooleanStore
import app.media.ChannelConfig
import app.media.DebugLog
import app.media.SystemUtil
import com.umeng.commonsdk.statistics.common.DeviceConfig
import com.jaltavel.baselibrary.track.TrackAgent
import org.json.JSONObject
import java.util.Collections

/**
 * 设备信息工具类
 * 
 * 功能说明：
 * - 获取 IMEI 和 Android ID
 * - 获取通用参数（版本号、渠道号等）
 * - 合并 JSONObject
 * - 构建异常信息
 */
object DeviceInfoUtil {
    /**
     * Holds the last value getAndroidId produced; each call overwrites it from BooleanStore first.
     */
    private var androidId : String = ""

    /**
     * 获取设备 Android ID（综合方式）
     */
    fun getDeviceAndroidId(context: Context?): String {
        var id = ""
        // A non-empty TrackAgent value wins; otherwise a non-null DeviceConfig value is used, and
        // if neither qualifies the result stays "".
        if ((TrackAgent.getAndroidId() != "")) {
            id = TrackAgent.getAndroidId()
        } else if ((DeviceConfig.getAndroidId(context) != null)) {
            id = DeviceConfig.getAndroidId(context)
        }
        DebugLog.logInfo("统计的用户设备 Imei :$id")
        return id
    }

    /**
     * 获取 Android ID（带缓存）
     */
    fun getAndroidId(context: Context): String {
        // The stored value is read on every call, so BooleanStore rather than this field acts as
        // the cache; an empty stored value triggers a fresh system read.
        androidId = BooleanStore.getString("key_android_id", "")
        if (androidId.isEmpty()) {
            try {
                // Any exception is swallowed and nothing is stored, so the next call tries the
                // system read again.
                androidId = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                BooleanStore.putString("key_android_id", androidId)
            } catch (e: Exception) {
            }
        }
        return androidId
    }

    /**
     * 获取通用设备参数
     * 
     * @return 通用参数 Map（版本号、渠道号、IMEI、Android ID）
     */
    fun getCommonParams(context: Context): Map<String, Any> {
        // Keys "d", "e", "f" and "g" hold the version name, channel, IMEI and Android ID; the map
        // is wrapped as unmodifiable before it is returned.
        val pieceMap = HashMap<String, Any>()
        pieceMap["d"] = SystemUtil.getVersionName(context)
        pieceMap["e"] = ChannelConfig.channel
        pieceMap["f"] = getImei(context)
        pieceMap["g"] = getDeviceAndroidId(context)
        return Collections.unmodifiableMap(pieceMap)
    }

    /**
     * 获取 IMEI 设备号（综合方式）
     */
    fun getImei(context: Context?): String {
        var imei = ""
        // Sources are tried in order: TrackAgent, then DeviceConfig.getDeviceId, getImei and
        // getImeiNew. The first one that passes its check supplies the value, and "" is returned
        // when none does.
        if ((TrackAgent.getImei() != "")) {
            imei = TrackAgent.getImei()
        } else if ((DeviceConfig.getDeviceId(context) != "")) {
            imei = DeviceConfig.getDeviceId(context)
        } else if ((DeviceConfig.getImei(context) != null)) {
            imei = DeviceConfig.getImei(context)
        } else if ((DeviceConfig.getImeiNew(context) != null)) {
            imei = DeviceConfig.getImeiNew(context)
        }
        DebugLog.logInfo("统计的用户设备 Imei :$imei")
        return imei
    }

    /**
     * 获取当前时间
     */
    val currentTime: String
        get() {
            // A fresh timestamp is produced on every read, formatted as "yyyy-MM-dd HH:mm:ss".
            return SystemUtil.formatDateWithPattern(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        }

    /**
     * 合并 JSONObject
     * 
     * @param source 源 JSON 对象
     * @param dest 目标 JSON 对象（将被修改）
     */
    fun mergeJsonObject(source: JSONObject, dest: JSONObject) {
        DebugLog.logInfo("mergeJSONObject 参数：" + source + "-" + dest)
        try {
            // Source keys overwrite equal keys in dest, and dest keys missing from source stay, so
            // source {a:1} merged into dest {a:0,b:2} gives {a:1,b:2}. An exception partway
            // through leaves dest partly merged.
            val keys = source.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                dest.put(key, source.get(key))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 构建异常信息
     */
    fun buildThrowable(
        context: Context?,
        interfaceName: String,
        customMsg: String,
        throwableMsg: String,
        code: Int
    ): Throwable {
        val userId = "${AppConfig.mUserId}"
        // 记录自定义异常
        DeviceInfoUtil.logCustomException(context, interfaceName)
        val hashMap = HashMap<String, String>()
        hashMap["interfaceName"] = interfaceName
        hashMap["currentTime"] = DeviceInfoUtil.currentTime
        hashMap["userId"] = userId
        hashMap["customMsg"] = customMsg
        hashMap["throwableMsg"] = throwableMsg
        hashMap["code"] = code.toString()
        DebugLog.logInfo("自定义异常 hashMap：接口名 $hashMap")
        // The message is the map's toString, so all six fields end up as key=value pairs in one
        // string.
        return Throwable(hashMap.toString())
    }
    
    /**
     * 记录自定义异常
     */
    fun logCustomException(context: Context?, interfaceName: String) {
        // Only the interface name is logged here.
        DebugLog.logInfo("自定义异常参数：接口名 $interfaceName")
        val userId = "${AppConfig.mUserId}"
    }
}
