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

    fun putString(key: String, value: String?) {
        SpCache.getInstance().putString(key, value ?: "")
    }
}
