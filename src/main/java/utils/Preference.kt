package utils

import android.content.Context
import android.content.SharedPreferences
import app.ext.getAppContext
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property stored in the app's preference file under [name]; [default] is returned when
 * nothing is stored and fixes the value type (String, Int, Long, Boolean or Float).
 */
class Preference<T>(private val name: String, private val default: T) : ReadWriteProperty<Any?, T> {

    // Looked up on each use (Android caches it), so a new Application gets its own file.
    private val prefs: SharedPreferences
        get() = getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = read(name, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = write(name, value)

    @Suppress("UNCHECKED_CAST")
    private fun read(key: String, def: T): T = with(prefs) {
        val value: Any? = when (def) {
            is String -> getString(key, def)
            is Int -> getInt(key, def)
            is Long -> getLong(key, def)
            is Boolean -> getBoolean(key, def)
            is Float -> getFloat(key, def)
            else -> throw IllegalArgumentException("unsupported preference type")
        }
        value as T
    }

    private fun write(key: String, value: T) = with(prefs.edit()) {
        when (value) {
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Boolean -> putBoolean(key, value)
            is Float -> putFloat(key, value)
            else -> throw IllegalArgumentException("unsupported preference type")
        }.apply()
    }

    companion object {
        /** The same file the app's other preference properties use. */
        const val FILE_NAME = "kotlin_demo_file"
    }
}
