package app.media

import app.push.AppConfig

/**
 * The distribution channel as the device parameters report it.
 */
object ChannelConfig {
    val channel: String
        get() = AppConfig.channel
}
