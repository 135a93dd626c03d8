package app.chat.message

/**
 * Progress of the chat tasks (messages the user is asked to send) of the logged-in user, by peer.
 * A new IM login starts from none.
 */
object ChatTaskManager {

    private val progress = HashMap<String, Int>()

    @Synchronized
    fun reset() {
        progress.clear()
    }
}
