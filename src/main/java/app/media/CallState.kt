package app.media

/**
 * Process-wide state shared by the call, login and tracking code: the current call id, the
 * tracking key and channel, the current and previous page names and the login result.
 */
object CallState {

    /** The same object, under the name the IM code uses. */
    @JvmField
    val instance: CallState = this

    var callId: String? = ""

    /** The user's last active time (ms) as the server's package tells it. */
    var lastActiveTime: Long = 0

    var appKey: String? = ""

    var channelId: String? = ""

    var currentActivityName: String? = ""

    var previousActivityName: String? = ""

    var loginSuccess: Boolean = false

    /** The install parameters (channel data) sent with the login request; "" when none. */
    var initParams: String = ""

    /** True right after a registration, for the install-tracking SDK. */
    var isNewRegister: Boolean = false

    /** The register state after the profile was sent: -1 once registration is done. */
    var registerState: Int = 0

    /** The list type in front (GuardRecordAdapter: 0 shows a row's city, any other its job). */
    var listType: Int = 0

    fun currentType(): Int = listType

    /** A call is in progress while a call id is set; it is cleared to "" when the call ends. */
    fun isInCall(): Boolean = !callId.isNullOrEmpty()
}
