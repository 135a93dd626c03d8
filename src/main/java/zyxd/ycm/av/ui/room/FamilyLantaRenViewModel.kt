/*
 * Builds requests for a voice room and its mic seats, and shares the server results with the UI.
 * Each public method sends one request through RequestCallback2.get(). Most of them pass that call
 * to launchLive or launchLiveWithError and return the LiveData that comes back, so the caller has
 * to observe it to get the result. loadMoreFunction instead runs its call through launchTask and
 * writes the result into the shared moreFunction field. The private handler objects turn an
 * exception into a toast showing its message.
 */
package zyxd.ycm.av.ui.room

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.media.ToastUtils
import network.RequestCallback2
import com.jaltavel.baselibrary.bean.TLDCAnnouncementReq
import com.jaltavel.baselibrary.bean.TLDCHttpResult
import com.jaltavel.baselibrary.bean.TLDCHttpResult2
import com.jaltavel.baselibrary.bean.TLDCMicSeatInfo
import com.jaltavel.baselibrary.bean.TLDCMoreFunctionRequest
import com.jaltavel.baselibrary.bean.TLDCRoomCreateRsp
import com.jaltavel.baselibrary.bean.TLDCRoomIdReq
import com.jaltavel.baselibrary.bean.TLDCRoomMicReq
import com.jaltavel.baselibrary.bean.TLDCRoomMoreFunctionRsp
import com.jaltavel.baselibrary.bean.TLDCRoomUserMuteRsp
import com.jaltavel.baselibrary.bean.TLDCVoiceOnlineUser
import com.jaltavel.baselibrary.bean.TLDCLantaRenShortcut
import ext.NoneResult
import ext.SomeResult
import zyxd.ycm.basic.viewmodel.BaseViewModel

class FamilyLantaRenViewModel : BaseViewModel() {

    /**
     * All eleven handler objects have the same body, showing the exception's message through
     * ToastUtils. They differ only in which launchLiveWithError call receives them. This one is
     * used only by roomFollow.
     */
    private object ErrorLogHandler : (Exception) -> Unit {
        override fun invoke(it: Exception) {
            ToastUtils.showMessage(it.message)
        }
    }

    private object RoomSyncErrorHandler : (Exception) -> Unit {
        override fun invoke(it: Exception) {
            ToastUtils.showMessage(it.message)
        }
    }

    private object ShortcutListErrorHandler : (Exception) -> Unit {
        override fun invoke(it: Exception) {
            ToastUtils.showMessage(it.message)
        }
    }

    private object TakeMicErrorHandler : (Exception) -> Unit {
        override fun invoke(it: Exception) {
            ToastUtils.showMessage(it.message)
        }
    }

    private object MicJumpErrorHandler : (Exception) -> Unit {
        override fun invoke(it: Exception) {
            ToastUtils.showMessage(it.message)
        }
    }

    private object MicKickOffErrorHandler : (Exception) -> Unit {
        override fun invoke(it: Exception) {
            ToastUtils.showMessage(it.message)
        }
    }

    private object MicMuteByIdErrorHandler : (Exception) -> Unit {
        override fun invoke(it: Exception) {
            ToastUtils.showMessage(it.message)
        }
    }

    private object MicMuteErrorHandler : (Exception) -> Unit {
        override fun invoke(it: Exception) {
            ToastUtils.showMessage(it.message)
        }
    }

    private object MicOffErrorHandler : (Exception) -> Unit {
        override fun invoke(it: Exception) {
            ToastUtils.showMessage(it.message)
        }
    }

    private object MicUnMuteByIdErrorHandler : (Exception) -> Unit {
        override fun invoke(it: Exception) {
            ToastUtils.showMessage(it.message)
        }
    }

    private object MicUnMuteErrorHandler : (Exception) -> Unit {
        override fun invoke(it: Exception) {
            ToastUtils.showMessage(it.message)
        }
    }

    // region Getter
    val moreFunction = MutableLiveData<TLDCRoomMoreFunctionRsp>()

    /**
     * 修改房间公告
     */
    fun updateAnnouncement(req: TLDCAnnouncementReq): LiveData<TLDCHttpResult<Any>> =
        launchLive {
            // updateAnnouncement, enterRoom and roomAudience use launchLive and pass no handler
            // object, unlike the other LiveData-returning methods.
            RequestCallback2.get().updateAnnouncement(req)
        }

    /**
     * 更多功能菜单
     */
    fun loadMoreFunction(request: TLDCMoreFunctionRequest) {
        // Returns nothing. Callers read the outcome from moreFunction, so every call overwrites
        // the previous menu, even with a null data field.
        launchTask {
            // Assigning through value rather than postValue relies on this block running on the
            // main thread, because LiveData rejects setValue from other threads.
            moreFunction.value = RequestCallback2.get().moreFunction(request).data
        }

    }

    fun roomSync(roomId: Long): LiveData<TLDCHttpResult2<TLDCRoomCreateRsp>> =
        launchLiveWithError(RoomSyncErrorHandler) {
            // This is the only method whose result type is TLDCHttpResult2 rather than
            // TLDCHttpResult.
            RequestCallback2.get().syncRoom(TLDCRoomIdReq(roomId))
        }

    fun shortcutList(): LiveData<TLDCHttpResult<List<TLDCLantaRenShortcut>>> =
        launchLiveWithError(ShortcutListErrorHandler) {
            RequestCallback2.get().shortcutList()
        }

    fun takeMic(roomId: Long, micIndex: Int): LiveData<TLDCHttpResult<TLDCMicSeatInfo>> =
        launchLiveWithError(TakeMicErrorHandler) {
            // The room id and seat index are packed into TLDCRoomMicReq in that order. micJump
            // builds the same request type from its seatIdx.
            RequestCallback2.get().takeMic(TLDCRoomMicReq(roomId, micIndex))
        }

    //endregion

    //region Action

    fun enterRoom(roomId: Long): LiveData<TLDCHttpResult<TLDCRoomCreateRsp>> {
        return launchLive {
            RequestCallback2.get().enterRoom(TLDCRoomIdReq(roomId))
        }
    }

    fun micJump(roomId: Long, seatIdx: Int): LiveData<TLDCHttpResult<TLDCMicSeatInfo>> =
        launchLiveWithError(MicJumpErrorHandler) {
            RequestCallback2.get().micJump(TLDCRoomMicReq(roomId, seatIdx))
        }

    fun micKickOff(roomId: Long, userId: Long): LiveData<TLDCHttpResult<TLDCMicSeatInfo>> =
        launchLiveWithError(MicKickOffErrorHandler) {
            // TLDCRoomUserMuteRsp serves as the request body here, carrying the room id and the
            // target user id. micMute and micUnMute send the same type.
            RequestCallback2.get().micKickOff(TLDCRoomUserMuteRsp(roomId, userId))
        }

    fun micMuteById(roomId: Long): LiveData<TLDCHttpResult<Any>> =
        launchLiveWithError(MicMuteByIdErrorHandler) {
            // The ById variants send only TLDCRoomIdReq(roomId), so no user id goes into the
            // request.
            RequestCallback2.get().micMuteById(TLDCRoomIdReq(roomId))
        }

    fun micMute(roomId: Long, userId: Long): LiveData<TLDCHttpResult<Any>> =
        launchLiveWithError(MicMuteErrorHandler) {
            RequestCallback2.get().micMute(TLDCRoomUserMuteRsp(roomId, userId))
        }

    fun micOff(roomId: Long): LiveData<TLDCHttpResult<TLDCMicSeatInfo>> =
        launchLiveWithError(MicOffErrorHandler) {
            // micOff also sends only the room id, while its result is the same TLDCMicSeatInfo
            // type that takeMic and micJump return.
            RequestCallback2.get().micOff(TLDCRoomIdReq(roomId))
        }

    fun micUnMuteById(roomId: Long): LiveData<TLDCHttpResult<Any>> =
        launchLiveWithError(MicUnMuteByIdErrorHandler) {
            RequestCallback2.get().micUnMuteById(TLDCRoomIdReq(roomId))
        }

    fun micUnMute(roomId: Long, userId: Long): LiveData<TLDCHttpResult<Any>> =
        launchLiveWithError(MicUnMuteErrorHandler) {
            RequestCallback2.get().micUnMute(TLDCRoomUserMuteRsp(roomId, userId))
        }

    /**
     * 在线用户
     */
    fun roomAudience(roomId: Long): LiveData<TLDCHttpResult<TLDCVoiceOnlineUser>> {
        return launchLive {
            RequestCallback2.get().roomAudience(TLDCRoomIdReq(roomId))
        }
    }

    fun roomFollow(roomId: Long, isFollow: Boolean): LiveData<TLDCHttpResult<Any>> {
        // Exactly one request is made per call. For isFollow = true, follow runs and its result is
        // wrapped in SomeResult, then unwrapped. For isFollow = false, the result is NoneResult
        // and unfollow runs instead. Either way the LiveData receives that request's
        // TLDCHttpResult.
        return launchLiveWithError(ErrorLogHandler) {
            // Follow when requested, otherwise unfollow
            when (val result = if (isFollow) SomeResult(RequestCallback2.get().follow(TLDCRoomIdReq(roomId))) else NoneResult) {
                is SomeResult -> {
                    // The follow result was already fetched while building the when subject, so
                    // this branch only hands it back.
                    result.value
                }
                NoneResult -> {
                    // Unfollow is requested only in this branch, so an isFollow = false call never
                    // sends a follow request.
                    RequestCallback2.get().unfollow(TLDCRoomIdReq(roomId))
                }
            }
        }
    }

    //endregion

}
