package zyxd.ycm.live

import android.app.Application
import android.content.Context
import app.call.BaseCallManager
import app.media.ActivityStack
import app.push.SdkInitializer
import app.sdk.ExternalSdk
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * The Application. It records itself where the rest of the code looks for the app context, and
 * gives access to the call engine through [controller].
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        context = applicationContext
        ActivityStack.setApplication(this)
        com.blankj.utilcode.util.Utils.init(this)
        app.media.LogInitializer.initLogger(this)
    }

    fun getAppContext(): Context = applicationContext

    fun getCallInviteManager(): CallDelegate = controller.getCallDelegate()

    /**
     * Entry to the call engine (the TRTC client made by SdkInitializer) and to the other outside
     * SDKs the app starts.
     */
    class AppCallController {
        private var delegate: CallDelegate? = null

        fun getContext(): Context = context

        fun getCallDelegate(): CallDelegate {
            return delegate ?: CallDelegate(SdkInitializer.getSdkClient(context)).also { delegate = it }
        }

        /** The one-key phone login SDK. */
        fun getExternalSdk(): ExternalSdk? = ExternalSdk.getInstance()

        fun startRemoteView(userId: String, view: TXCloudVideoView) {
            getCallDelegate().client.startRemoteView(userId, view)
        }

        fun stopRemoteView(userId: String) {
            getCallDelegate().client.stopRemoteView(userId)
        }
    }

    /**
     * Hands the signalling events that CallManager receives to the call client, under the names
     * CallManager uses.
     */
    class CallDelegate(val client: BaseCallManager) {

        /** Clears the previous call's state before a new call starts. */
        fun prepareCall() = client.reset()

        fun startCall(inviteId: String?, inviter: String?, groupId: String?, inviteeList: List<String>?, data: String?) =
            client.onReceiveNewInvitation(inviteId, inviter, groupId, inviteeList, data)

        fun handleInvitationCancelled(inviteId: String?, inviter: String?, data: String?) =
            client.onInvitationCancelled(inviteId, inviter, data)

        fun handleInvitationTimeout(inviteId: String?, inviteeList: List<String>?) =
            client.onInvitationTimeout(inviteId, inviteeList)

        fun handleInviteeAccepted(inviteId: String?, invitee: String?, data: String?) =
            client.onInviteeAccepted(inviteId, invitee, data)

        fun handleInviteeRejected(inviteId: String?, invitee: String?, data: String?) =
            client.onInviteeRejected(inviteId, invitee, data)

        /** Records the invitation so the answer (or the refusal) goes to this inviter. */
        fun handleNewInvitation(inviter: String?, inviteId: String?) = client.setCallIds(inviter, inviteId)

        /**
         * Answers the recorded invitation while the user cannot take it (busy in video dating):
         * the inviter is told the call was refused.
         */
        fun showIncomingCall() = client.rejectCall()

        /** An invitation that arrived as an IM message instead of a signal. */
        fun handleInvite(inviteId: String?, userId: String?) = client.setCallIds(userId, inviteId)

        fun hangUp(callId: String?, duration: Int, cause: Int) = client.hangup(callId, duration, cause)

        /**
         * Ends whatever call state is left on logout. The client itself stays usable, because
         * SdkInitializer keeps handing out the same one.
         */
        fun release() = client.reset()
    }

    companion object {
        lateinit var INSTANCE: App

        lateinit var context: Context

        @JvmField
        val controller = AppCallController()

        val appCallController: AppCallController
            get() = controller

        fun getCallHandler(): CallDelegate = controller.getCallDelegate()

        /** The one-key phone login SDK, as the login page asks for it. */
        @JvmStatic
        fun getOneKeySdk(): ExternalSdk? = controller.getExternalSdk()

        @JvmStatic
        fun getInstance(): App = INSTANCE
    }
}
