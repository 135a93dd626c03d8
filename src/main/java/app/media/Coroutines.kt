/*
 * Runs work on the main thread or the IO dispatcher and sends failures to one shared handler that
 * prints the message and stack trace. launchOnIo and launchOnMain both go through realLaunch,
 * while runOnMainDelayed posts a plain block through a main-looper Handler.
 */
package app.media

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object Coroutines {

    private val mainScope = Dispatchers.Main
    private val ioDispatcher = Dispatchers.IO
    private val defaultDispatcher = Dispatchers.Default
    @JvmStatic
    val exceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, exception ->
            println("Coroutine Exception: ${exception.message}")
            exception.printStackTrace()
        }

    @JvmStatic
    fun runOnMainDelayed(delayMillis:Long,block:()->Unit){
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            block.invoke()
        }, delayMillis)
    }

    @JvmStatic
    fun launchOnIo(block: suspend CoroutineScope.() -> Unit) {
        realLaunch(ioDispatcher, block)
    }

    @JvmStatic
    fun launchOnMain(block: suspend CoroutineScope.() -> Unit) {
        realLaunch(mainScope, block)
    }


    /**
     * The handler is added to the context for throwables the try does not catch, and any Exception
     * thrown inside the block is caught and passed to the same handler, so both paths print the
     * same way.
     */
    private fun realLaunch(
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ) {
        GlobalScope.launch(context+exceptionHandler) {
            try {
                block.invoke(this)
            } catch (e: Exception) {
                exceptionHandler.handleException(context,e)
            }
        }
    }
}
