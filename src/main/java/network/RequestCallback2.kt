/*
 * Declares the voice room's POST requests as Retrofit suspend functions: the announcement, the
 * more-function panel, syncing and entering a room, the shortcut list, mic seat moves and muting,
 * the audience list, and following. get() obtains an implementation from
 * RetrofitHelper.createApis, so calls go over whatever connection that helper builds. Each
 * function must be called from a coroutine and resumes with the server's wrapped result.
 */
package network

import com.jaltavel.baselibrary.bean.TLDCAnnouncementReq
import com.jaltavel.baselibrary.bean.TLDCHttpResult
import com.jaltavel.baselibrary.bean.TLDCHttpResult2
import com.jaltavel.baselibrary.bean.TLDCLantaRenShortcut
import com.jaltavel.baselibrary.bean.TLDCMicSeatInfo
import com.jaltavel.baselibrary.bean.TLDCMoreFunctionRequest
import com.jaltavel.baselibrary.bean.TLDCRoomCreateRsp
import com.jaltavel.baselibrary.bean.TLDCRoomIdReq
import com.jaltavel.baselibrary.bean.TLDCRoomMicReq
import com.jaltavel.baselibrary.bean.TLDCRoomMoreFunctionRsp
import com.jaltavel.baselibrary.bean.TLDCRoomUserMuteRsp
import com.jaltavel.baselibrary.bean.TLDCVoiceOnlineUser
import retrofit2.http.Body
import retrofit2.http.POST
import zyxd.ycm.live.http.RetrofitHelper

/** The voice room's server interface (the family room); each request's path is its method's name. */
interface RequestCallback2 {
    @POST("updateAnnouncement")
    suspend fun updateAnnouncement(@Body req: TLDCAnnouncementReq): TLDCHttpResult<Any>

    /**
     * The request type names which functions to fetch; the typed answer fills the room's
     * more-function panel.
     */
    @POST("moreFunction")
    suspend fun moreFunction(@Body req: TLDCMoreFunctionRequest): TLDCHttpResult<TLDCRoomMoreFunctionRsp>

    /**
     * Same body and payload type as enterRoom, but wrapped in TLDCHttpResult2 rather than
     * TLDCHttpResult, so its callers unwrap a different result type.
     */
    @POST("syncRoom")
    suspend fun syncRoom(@Body req: TLDCRoomIdReq): TLDCHttpResult2<TLDCRoomCreateRsp>

    @POST("shortcutList")
    suspend fun shortcutList(): TLDCHttpResult<List<TLDCLantaRenShortcut>>

    @POST("takeMic")
    suspend fun takeMic(@Body req: TLDCRoomMicReq): TLDCHttpResult<TLDCMicSeatInfo>

    /**
     * Takes the same room id request as syncRoom and answers with the same room data.
     */
    @POST("enterRoom")
    suspend fun enterRoom(@Body req: TLDCRoomIdReq): TLDCHttpResult<TLDCRoomCreateRsp>

    /**
     * Shares takeMic's request and answer types, so callers read the seat info the same way.
     */
    @POST("micJump")
    suspend fun micJump(@Body req: TLDCRoomMicReq): TLDCHttpResult<TLDCMicSeatInfo>

    /**
     * Takes TLDCRoomUserMuteRsp as its request body, the same type micMute and micUnMute send.
     */
    @POST("micKickOff")
    suspend fun micKickOff(@Body req: TLDCRoomUserMuteRsp): TLDCHttpResult<TLDCMicSeatInfo>

    /**
     * The ById variants send a TLDCRoomIdReq, while micMute and micUnMute send a
     * TLDCRoomUserMuteRsp; all four answer with untyped data.
     */
    @POST("micMuteById")
    suspend fun micMuteById(@Body req: TLDCRoomIdReq): TLDCHttpResult<Any>

    @POST("micMute")
    suspend fun micMute(@Body req: TLDCRoomUserMuteRsp): TLDCHttpResult<Any>

    @POST("micOff")
    suspend fun micOff(@Body req: TLDCRoomIdReq): TLDCHttpResult<TLDCMicSeatInfo>

    @POST("micUnMuteById")
    suspend fun micUnMuteById(@Body req: TLDCRoomIdReq): TLDCHttpResult<Any>

    @POST("micUnMute")
    suspend fun micUnMute(@Body req: TLDCRoomUserMuteRsp): TLDCHttpResult<Any>

    /**
     * The answer is one TLDCVoiceOnlineUser object, not a list.
     */
    @POST("roomAudience")
    suspend fun roomAudience(@Body req: TLDCRoomIdReq): TLDCHttpResult<TLDCVoiceOnlineUser>

    @POST("follow")
    suspend fun follow(@Body req: TLDCRoomIdReq): TLDCHttpResult<Any>

    @POST("unfollow")
    suspend fun unfollow(@Body req: TLDCRoomIdReq): TLDCHttpResult<Any>

    companion object {
        /** The interface on the app's server connection. */
        @JvmStatic
        fun get(): RequestCallback2 = RetrofitHelper.createApis(RequestCallback2::class.java)
    }
}
