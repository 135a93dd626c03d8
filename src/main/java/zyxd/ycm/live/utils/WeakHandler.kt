package zyxd.ycm.live.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/** A main-thread handler that holds its owner weakly, so posted work does not keep it alive. */
class WeakHandler(owner: IHandler) : Handler(Looper.getMainLooper()) {

    interface IHandler {
        fun handleMsg(msg: Message)
    }

    private val owner = WeakReference(owner)

    override fun handleMessage(msg: Message) {
        owner.get()?.handleMsg(msg)
    }
}
