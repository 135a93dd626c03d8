package app.media

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * One Gson for the app. fromJson gives null for empty or broken text instead of throwing.
 */
object JsonParser {

    private val gson = Gson()

    /** The Gson itself: its fromJson throws on broken text. */
    val instance: Gson get() = gson

    fun toJson(value: Any?): String = gson.toJson(value)

    /** A list as JSON text, for storing. */
    fun parseList(list: List<*>): String = gson.toJson(list)

    /** json as a type: throws on empty or broken text. */
    fun <T> parse(json: String?, type: Class<T>): T = gson.fromJson(json, type) ?: throw IllegalArgumentException("empty json")

    fun <T> fromJson(json: String?, type: Type): T? {
        if (json.isNullOrEmpty()) {
            return null
        }
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            DebugLog.logError("JSON 解析失败：" + e.message)
            null
        }
    }
}
