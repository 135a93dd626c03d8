package app.media

/** The user's coins, as the last package answer gave them. */
object CoinCache {
    var coins: Long = 0
}
