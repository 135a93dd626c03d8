/*
 * Queues outgoing chat messages and sends them from one background thread that takes one message
 * per 300 ms round. Each message first goes to the app server through ChatApi.requestSend. The
 * server's reply updates the message's custom info and may replace its text; that info is
 * serialized into cloudCustomData before ChatApi.sendMessage sends it over IM. Outcomes are posted
 * as TLDCSendMessageCallback events, and enqueue keeps the thread alive and IM logged in. The
 * queue is shared between callers on any thread and the send thread.
 */
package app.chat.message

import com.tencent.imsdk.message.TextElement
import com.tencent.imsdk.v2.MessageUtils
import com.tencent.imsdk.v2.V2TIMMessage
import com.jaltavel.baselibrary.bean.TLDCLiveAct
import com.jaltavel.baselibrary.callback.IMRequestBack2
import app.event.EventDispatcher
import app.im.SendCallback
import app.push.ImLoginHelper
import ext.orDefault
import im.MessageCallback
import imcore.ImManager
import app.media.AppUtils
import app.media.DebugLog
import app.media.JsonParser
import app.media.ToastUtils
import zyxd.fish.chat.data.bean.TLCFMsgBean
import zyxd.fish.chat.data.bean.TLDCSendMessageBean
import zyxd.fish.chat.data.bean.TLDCSendMessageCallback
import java.util.concurrent.ConcurrentLinkedDeque

object MessageSender {

    /**
     * A concurrent deque lets enqueue callers add while the send thread polls, without locking;
     * add and poll make it FIFO.
     */
    private val queue = ConcurrentLinkedDeque<TLDCSendMessageBean>()
    /**
     * Stays null until the first start and is replaced whenever the previous thread has died.
     */
    private var sendThread: Thread? = null

    /**
     * Restarts the send thread if it is not running. Unless allowBlack is set, it also starts an
     * IM login and warns the user when IM is logged out; queued messages are not held back for the
     * login.
     */
    fun ensureReady(allowBlack: Boolean = false) {
        if (!isAlarmHandleThreadAlive()) {
            startSendThread()
        }
        if (!ImManager.isLoggedIn() && !allowBlack) {
            ImLoginHelper.loginIm()
            ToastUtils.showMessage("IM 未登录，重新登录中，如多次尝试无效请重启APP尝试。")
        }
    }

    /**
     * Adding before ensureReady means a restarted thread finds the message on its first round.
     */
    fun enqueue(sendMessageBean: TLDCSendMessageBean) {
        queue.add(sendMessageBean)
        ensureReady()
    }

    /**
     * Drops only messages still waiting in the queue; one already handed to doSend carries on.
     */
    fun clearQueue() {
        queue.clear()
        ChatApi.clear()
    }

    private fun startSendThread() {
        try {
            synchronized(this) {
                // The lock plus the second alive check stops two concurrent callers from starting
                // two threads; when AppUtils.checkInterval(1000) blocks the start, a later
                // ensureReady call tries again.
                if (AppUtils.checkInterval(1000) && !isAlarmHandleThreadAlive()) {
                    Thread {
                        sendLoop()
                    }.also { sendThread = it }.start()
                }
            }
        } catch (e: Exception) {
            // No thread is left running here, so the next enqueue or ensureReady retries the
            // start.
            ToastUtils.showMessage("消息发送线程创建失败，请重启APP尝试")
            e.printStackTrace()
        }
    }

    private fun isAlarmHandleThreadAlive(): Boolean {
        return sendThread != null && sendThread!!.isAlive
    }

    // Sends queued messages one at a time, pausing between rounds.
    private fun sendLoop() {
        // The loop never returns on its own; an exception from doSend or an interrupt during sleep
        // ends the thread, and ensureReady then sees it dead and starts a new one.
        while (true) {
            if (queue.isNotEmpty()) {
                // Only one message is taken per round, so a burst of 5 messages needs about 5 ×
                // 300 ms = 1.5 s to leave the queue.
                queue.poll()?.let { doSend(it) }
            }
            Thread.sleep(300)
        }
    }

    private fun doSend(sendMessageBean: TLDCSendMessageBean) {
        // A bean without imMessage is dropped with no callback event.
        val message = sendMessageBean.imMessage ?: return
        val userId = sendMessageBean.userId
        val sendStr = sendMessageBean.content
        val targetId = sendMessageBean.groupId
        val familyGroupId = sendMessageBean.familyGroupId
        val customInfoBean = message.msgCustomInfoBean
        val uuid = customInfoBean.uuid.orDefault("")
        val isTop = customInfoBean.isTop
        val v2TIMMessage = message.imMessage
        ChatApi.requestSend(
            sendMessageBean, uuid, isTop,
            object : IMRequestBack2 {
                override fun onBack(o: Any?, errorMsg: String?, code: Int, flag: Int) {
                    val net = o as? TLDCLiveAct
                    // Re-read at callback time, then groupId and isTop are overwritten with the
                    // values captured before the request.
                    val customInfoBean = message.msgCustomInfoBean
                    customInfoBean.groupId = familyGroupId
                    customInfoBean.isTop = isTop

                    // Server fields are copied only when the reply is a TLDCLiveAct; any other
                    // reply leaves them as they were.
                    net?.apply {
                        customInfoBean.intimacy = e
                        customInfoBean.income = n
                        customInfoBean.incomeUserId = m
                        customInfoBean.timeout = timeout
                        customInfoBean.c = c
                        // When t is set, the message body is replaced by a single text element
                        // holding u. The original text is kept in violationContent unless u1 is
                        // set.
                        if (t) {
                            if (!u1) {
                                customInfoBean.violationContent = sendStr
                            }
                            val tmpMessage = MessageUtils.getMessage(v2TIMMessage)
                            val tmpTxtEle = TextElement()
                            tmpTxtEle.textContent = u
                            tmpMessage?.messageBaseElements?.clear()
                            tmpMessage?.addElement(tmpTxtEle)
                        }
                    }
                    // Serialized after every update above, so the IM copy carries the server's
                    // values.
                    v2TIMMessage.cloudCustomData = JsonParser.toJson(customInfoBean)
                    message.msgCustomInfoBean = customInfoBean
                    val targetIdList = v2TIMMessage.groupAtUserList
                    // With no @ list and no group the target is userId; else fUserId is null (the group's message).
                    val fUserId = if (targetIdList.isNullOrEmpty() && targetId.isNullOrEmpty()) userId.toString() else null
                    // A nonzero code tells the server's reason, marks the local message failed and skips the IM send.
                    if (code != 0) {
                        ToastUtils.showMessage(errorMsg)
                        val failMess = MessageUtils.getMessage(v2TIMMessage)
                        failMess?.messageStatus = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL
                        postCallback(message, false)
                        return
                    }
                    // Used only to log how long the IM send took.
                    val startTime = System.currentTimeMillis()
                    ChatApi.sendMessage(
                        v2TIMMessage,
                        fUserId,
                        targetId,
                        object : SendCallback {
                            override fun onSuccess(v2TimMsg: V2TIMMessage?) {
                                val duration = System.currentTimeMillis() - startTime
                                DebugLog.logError(">>>>>>>>>IM消息发送耗时：$duration")
                                v2TimMsg?.let {
                                    message.imMessage = it
                                }
                                postCallback(message, true)
                            }

                            override fun onFail(code: Int, msg: String?) {
                                val dur = System.currentTimeMillis() - startTime
                                DebugLog.logError(">>>>>>>>>IM消息发送耗时：$dur")
                                // Code 10007 gets a fixed text; any other failure shows the IM's
                                // own message.
                                ToastUtils.showMessage(
                                    if (code == 10007) "消息发送失败，当前用户已退出家族" else msg
                                )
                                postCallback(message, false)
                            }
                        }
                    )
                }
            }, object : MessageCallback {
                // This path posts false after replacing imMessage with the returned message.
                override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                    v2TIMMessage?.let { message.imMessage = it }
                    postCallback(message, false)
                }
            })
    }

    /**
     * isBack is true only from the IM onSuccess path; every other outcome posts false.
     */
    private fun postCallback(msg: TLCFMsgBean, isBack: Boolean) {
        EventDispatcher.getDefault().post(TLDCSendMessageCallback(msg, isBack))
    }
}
