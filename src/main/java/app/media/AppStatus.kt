package app.media

/**
 * The login status the one-key login setup reads: 1 picks the one-key app id, any other value
 * the SMS one. It starts at 0.
 */
object AppStatus {
    var lastStatus: Int = 0
}
