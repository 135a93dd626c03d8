package app.media

/**
 * Small values kept in the app's shared preferences (through SpCache), such as the review-user
 * flag, the teen-mode switch and the cached Android id.
 */
object BooleanStore {

    private const val KEY_TEEN_MODEL = "key_teen_model"

    var teenModel: Boolean
        get() = SpCache.getInstance().getBoolean(KEY_TEEN_MODEL, false)
        set(value) = SpCache.getInstance().putBoolean(KEY_TEEN_MODEL, value)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        SpCache.getInstance().getBoolean(key, defaultValue)

    fun getString(key: String, defaultValue: String): String =
        SpCache.getInstance().getString(key) ?: defaultValue

    fun putBoolean(key: String, value: Boolean) {
        SpCache.getInstance().putBoolean(key, value)
    }

    /** Stores value as JSON under key. */
    @JvmStatic
    fun put(key: String, value: Any?) {
        putString(key, JsonParser.toJson(value))
    }

    /** The value stored by put under key, or null. */
    fun <T> getObject(key: String, type: Class<T>): T? = JsonParser.fromJson(SpCache.getInstance().getString(key), type)

    fun putString(key: String, value: String?) {
        SpCache.getInstance().putString(key, value ?: "")
    }
}
