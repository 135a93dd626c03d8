package callback

/** The Kotlin name callers use for [BackEventCallback]. */
typealias BackCallback = BackEventCallback
