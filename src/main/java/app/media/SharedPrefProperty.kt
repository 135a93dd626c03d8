/*
 * Provides a property delegate that reads and writes one key in a single shared, lazily opened
 * SharedPreferences file obtained from AppContextHolder. The type of the default value picks the
 * storage: Long, String, Int, Boolean and Float use native preference calls, and anything else is
 * Java-serialized, URL-encoded and stored as a string. Reads return the default when the key is
 * absent, and writes are saved asynchronously with apply.
 */
package app.media

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import kotlin.reflect.KProperty

class SharedPrefProperty<T>(private val key: String, private val defaultValue: T) {

    companion object PrefsCompanion {
        /**
         * Opened on first access and then shared by every delegate instance, whatever its key.
         */
        private val prefsLazy = lazy {
            AppContextHolder.getContext().getSharedPreferences("SystemMessageInfoData", Context.MODE_PRIVATE)
        }

        private fun getPrefs(): SharedPreferences {
            return prefsLazy.value
        }
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return readPref(key, defaultValue)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        writePref(key, value)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <A> deserialize(s: String): A {
        val redStr = URLDecoder.decode(s, "UTF-8")
        // ISO-8859-1 maps each char back to exactly one byte, undoing the encoding used in
        // serialize so the serialized bytes survive the string round trip.
        val byteInput = ByteArrayInputStream(redStr.toByteArray(Charset.forName("ISO-8859-1")))
        val objectInput = ObjectInputStream(byteInput)
        val obj = objectInput.readObject() as A
        objectInput.close()
        byteInput.close()
        return obj
    }

    @Suppress("UNCHECKED_CAST")
    private fun readPref(key: String, default: T): T {
        return getPrefs().run {
            // Dispatch is on the default's runtime type, so a delegate always uses the same getter
            // for its key. For other types, the serialized default is the fallback, so a missing
            // key deserializes back to the default.
            when (default) {
                is Long -> getLong(key, default)
                is String -> getString(key, default)
                is Int -> getInt(key, default)
                is Boolean -> getBoolean(key, default)
                is Float -> getFloat(key, default)
                // Other types are kept as URL-encoded Java serialization
                else -> deserialize<Any?>(getString(key, serialize(default)).toString())
            }
        } as T
    }

    @SuppressLint("CommitPrefEdits")
    private fun writePref(key: String, value: T) {
        getPrefs().edit().apply {
            when (value) {
                is Long -> putLong(key, value)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, serialize(value))
            }
        }.apply()
    }

    private fun <A> serialize(o: A): String {
        val byteOutput = ByteArrayOutputStream()
        val objectOutput = ObjectOutputStream(byteOutput)
        objectOutput.writeObject(o)
        // URL-encoding keeps the arbitrary serialized bytes in a text-safe string.
        val serStr = URLEncoder.encode(byteOutput.toString("ISO-8859-1"), "UTF-8")
        objectOutput.close()
        byteOutput.close()
        return serStr
    }
}
