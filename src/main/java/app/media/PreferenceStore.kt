package app.media

/**
 * Switches from the app-init answer and the stored user info, kept in the app's shared
 * preferences (through SpCache).
 */
object PreferenceStore {

    val instance: PreferenceStore get() = this

    /** Set when a family gift pushed to my group named me among its receivers. */
    fun setFlag(flag: Boolean) = SpCache.getInstance().putBoolean("family_gift_flag", flag)

    /** The family group visit pending (null: none, as after being put out of it). */
    @JvmStatic
    fun setPending(groupId: String?) = SpCache.getInstance().putString("family_pending", groupId)

    /** The part of the stored user info the chat pages need. */
    data class UserInfo(val familyId: Long)

    var partyConfig: Int
        get() = SpCache.getInstance().getInt("party_config", 0)
        set(value) = SpCache.getInstance().putInt("party_config", value)

    var activityConfig: Int
        get() = SpCache.getInstance().getInt("activity_config", 0)
        set(value) = SpCache.getInstance().putInt("activity_config", value)

    var guideConfig: Int
        get() = SpCache.getInstance().getInt("guide_config", 0)
        set(value) = SpCache.getInstance().putInt("guide_config", value)

    var lantaRenEntrance: Int
        get() = SpCache.getInstance().getInt("lanta_ren_entrance", 0)
        set(value) = SpCache.getInstance().putInt("lanta_ren_entrance", value)

    /** From the user's auth info: the auth page entry is shown. */
    var authPageEntrance: Boolean
        get() = SpCache.getInstance().getBoolean("auth_page_entrance", false)
        set(value) = SpCache.getInstance().putBoolean("auth_page_entrance", value)

    /** Keeps the user's coin balance as last loaded. */
    @JvmStatic
    fun saveBalance(balance: Long) = SpCache.getInstance().putLong("balance", balance)

    @JvmStatic
    fun getUserInfo(): UserInfo = UserInfo(SpCache.getInstance().getLong("family_id", 0L))

    /** The key of a per-user value: prefix followed by the id (a Long or a String id give the same key). */
    fun buildKey(prefix: String, id: Any?): String = prefix + id

    /** Same key as buildKey, for the per-user flags stored under a prefix (e.g. "key_same_city"). */
    fun getString(prefix: String, id: String?): String = buildKey(prefix, id)

    /** A permission request is always explained in a hint dialog before the system asks. */
    fun shouldShowPermissionHint(): Boolean = true
}
