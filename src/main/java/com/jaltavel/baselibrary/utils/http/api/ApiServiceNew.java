/*
 * Declares the base library's server calls as Retrofit methods, each returning an RxJava
 * Observable of a reply envelope. Callers subscribe to a call and read the server's data from
 * either TLDCHttpResult or TLDCHttpResult2, whichever the method declares. Calling a method sends
 * nothing; each subscription performs its own HTTP request. Several calls share a request bean, so
 * changing such a bean changes the body of every call that takes it.
 */
package com.jaltavel.baselibrary.utils.http.api;

import com.jaltavel.baselibrary.bean.TLDCActivationReportReq;
import com.jaltavel.baselibrary.bean.TLDCCollectRequest;
import com.jaltavel.baselibrary.bean.TLDCDataLikeRequest;
import com.jaltavel.baselibrary.bean.TLDCEmoteSearchReq;
import com.jaltavel.baselibrary.bean.TLDCEventReportReq;
import com.jaltavel.baselibrary.bean.TLDCFamilyMsgFactoryReq;
import com.jaltavel.baselibrary.bean.TLDCFamilyReq;
import com.jaltavel.baselibrary.bean.TLDCFamilyTaskInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyTaskRewardRequest;
import com.jaltavel.baselibrary.bean.TLDCForceRecallRequest;
import com.jaltavel.baselibrary.bean.TLDCGetRedRequest;
import com.jaltavel.baselibrary.bean.TLDCGiftRequest;
import com.jaltavel.baselibrary.bean.TLDCGivePropFamilyRequest;
import com.jaltavel.baselibrary.bean.TLDCGivePropRequest;
import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCHttpResult2;
import com.jaltavel.baselibrary.bean.TLDCImPageInfo;
import com.jaltavel.baselibrary.bean.TLDCLongLongRequest;
import com.jaltavel.baselibrary.bean.TLDCMessageYiDunData;
import com.jaltavel.baselibrary.bean.TLDCMicSeatInfo;
import com.jaltavel.baselibrary.bean.TLDCMoreFunctionRequest;
import com.jaltavel.baselibrary.bean.TLDCNickNameResp;
import com.jaltavel.baselibrary.bean.TLDCPictureStatusReq;
import com.jaltavel.baselibrary.bean.TLDCPointUpload;
import com.jaltavel.baselibrary.bean.TLDCQuickTipsRequest;
import com.jaltavel.baselibrary.bean.TLDCRandomNameRequest;
import com.jaltavel.baselibrary.bean.TLDCRecallPinMessageRequest;
import com.jaltavel.baselibrary.bean.TLDCRedDotRequest;
import com.jaltavel.baselibrary.bean.TLDCRedIdList;
import com.jaltavel.baselibrary.bean.TLDCReportBugRequest;
import com.jaltavel.baselibrary.bean.TLDCRoomCreateRsp;
import com.jaltavel.baselibrary.bean.TLDCRoomFinishRep;
import com.jaltavel.baselibrary.bean.TLDCRoomIdReq;
import com.jaltavel.baselibrary.bean.TLDCRoomMicInviteReq;
import com.jaltavel.baselibrary.bean.TLDCRoomMicLockReq;
import com.jaltavel.baselibrary.bean.TLDCRoomMicMuteReq;
import com.jaltavel.baselibrary.bean.TLDCRoomMicReq;
import com.jaltavel.baselibrary.bean.TLDCSendGift;
import com.jaltavel.baselibrary.bean.TLDCSendGiftFamily;
import com.jaltavel.baselibrary.bean.TLDCSendImMessageRequestYIDUN;
import com.jaltavel.baselibrary.bean.TLDCSendInviteRequest;
import com.jaltavel.baselibrary.bean.TLDCSendRedRequest;
import com.jaltavel.baselibrary.bean.TLDCServerTimeRes;
import com.jaltavel.baselibrary.bean.TLDCSetFriendRemark;
import com.jaltavel.baselibrary.bean.TLDCTest;
import com.jaltavel.baselibrary.bean.TLDCTopicId;
import com.jaltavel.baselibrary.bean.TLDCUserCoReportReq;
import com.jaltavel.baselibrary.bean.TLDCUserIdReq;
import com.jaltavel.baselibrary.bean.TLDCUserInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCUserSecretPaperReq;
import com.jaltavel.baselibrary.bean.TLDCWishAddRequest;
import com.jaltavel.baselibrary.bean.TLDCWishDeleteRequest;
import com.jaltavel.baselibrary.bean.TLDCWishListRequest;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The base library's server interface, served through XRetrofitHelper. Each request is a POST
 * whose path is the method's own name, relative to the base URL, with the request bean as its JSON
 * body; the two calls without a parameter send an empty body.
 */
public interface ApiServiceNew {

    /**
     * The path strings have no leading slash, so Retrofit resolves them against the base URL's own
     * path; for that to work, the base URL must end in a slash.
     */
    @POST("activationReport")
    Observable<TLDCHttpResult<Object>> activationReport(@Body TLDCActivationReportReq request);

    /**
     * This call is typed with TLDCHttpResult2 rather than TLDCHttpResult; changing the envelope
     * here changes how the reply is parsed for all its callers.
     */
    @POST("cleanUserPackageRedDot")
    Observable<TLDCHttpResult2<Object>> cleanUserPackageRedDot(@Body TLDCRedDotRequest request);

    /**
     * collectDelete and collectGifFace send the same TLDCCollectRequest bean and differ only in
     * the path.
     */
    @POST("collectDelete")
    Observable<TLDCHttpResult2<Object>> collectDelete(@Body TLDCCollectRequest request);

    @POST("collectGifFace")
    Observable<TLDCHttpResult2<Object>> collectGifFace(@Body TLDCCollectRequest request);

    /**
     * TLDCUserIdReq is also the body of familyGroupSetting and familySign.
     */
    @POST("collectList")
    Observable<TLDCHttpResult<Object>> collectList(@Body TLDCUserIdReq request);

    @POST("dataLike")
    Observable<TLDCHttpResult<Object>> dataLike(@Body TLDCDataLikeRequest request);

    /**
     * TLDCRoomIdReq is the body of eight calls here (room lifecycle, heartbeat, mute, mic-off and
     * sync), so changing one of its fields touches all of them.
     */
    @POST("destroyRoom")
    Observable<TLDCHttpResult<String>> destroyRoom(@Body TLDCRoomIdReq request);

    @POST("enterRoom")
    Observable<TLDCHttpResult<String>> enterRoom(@Body TLDCRoomIdReq request);

    /**
     * enterRoom and destroyRoom answer with a String, but here the reply data is parsed into
     * TLDCRoomFinishRep.
     */
    @POST("exitRoom")
    Observable<TLDCHttpResult<TLDCRoomFinishRep>> exitRoom(@Body TLDCRoomIdReq request);

    @POST("familyGetRed")
    Observable<TLDCHttpResult<Object>> familyGetRed(@Body TLDCGetRedRequest request);

    @POST("familyGroupSetting")
    Observable<TLDCHttpResult<Object>> familyGroupSetting(@Body TLDCUserIdReq request);

    /**
     * TLDCFamilyReq is also the body of familyJoin.
     */
    @POST("familyHistoryRedList")
    Observable<TLDCHttpResult<Object>> familyHistoryRedList(@Body TLDCFamilyReq request);

    /**
     * TLDCGiftRequest is also the body of giftList and requestFamilyGiftListWithTab.
     */
    @POST("familyImPageConfig")
    Observable<TLDCHttpResult<Object>> familyImPageConfig(@Body TLDCGiftRequest request);

    /**
     * TLDCLongLongRequest is shared with getIntimacy, intimacySign and videoShow.
     */
    @POST("familyImPageInfo")
    Observable<TLDCHttpResult<Object>> familyImPageInfo(@Body TLDCLongLongRequest request);

    @POST("familyJoin")
    Observable<TLDCHttpResult<Object>> familyJoin(@Body TLDCFamilyReq request);

    @POST("familyMsgFactory")
    Observable<TLDCHttpResult2<Object>> familyMsgFactory(@Body TLDCFamilyMsgFactoryReq request);

    @POST("familySendRed")
    Observable<TLDCHttpResult<Object>> familySendRed(@Body TLDCSendRedRequest request);

    @POST("familySign")
    Observable<TLDCHttpResult<Object>> familySign(@Body TLDCUserIdReq request);

    /**
     * The body is a free-form map whose keys become the JSON field names, so a misspelled key is
     * sent as given and nothing checks it at compile time.
     */
    @POST("familyUpdateRole")
    Observable<TLDCHttpResult2<Object>> familyUpdateRole(@Body HashMap<String, Object> request);

    @POST("familyUserInfo")
    Observable<TLDCHttpResult<Object>> familyUserInfo(@Body TLDCUserInfoRequest request);

    @POST("forceRecall")
    Observable<TLDCHttpResult2<Object>> forceRecall(@Body TLDCForceRecallRequest request);

    /**
     * getemoteHotImg and getemoteSearch take the same TLDCEmoteSearchReq and differ only in the
     * path.
     */
    @POST("getemoteHotImg")
    Observable<TLDCHttpResult<Object>> getemoteHotImg(@Body TLDCEmoteSearchReq request);

    @POST("getemoteSearch")
    Observable<TLDCHttpResult<Object>> getemoteSearch(@Body TLDCEmoteSearchReq request);

    /**
     * This is declared with Map rather than HashMap, so any Map implementation can be passed as
     * the body.
     */
    @POST("getFamilyOnlineUser")
    Observable<TLDCHttpResult<Object>> getFamilyOnlineUser(@Body Map<String, Object> request);

    @POST("getFamilyRedListInfo")
    Observable<TLDCHttpResult<Object>> getFamilyRedListInfo(@Body TLDCRedIdList request);

    @POST("getFamilyTaskInfo")
    Observable<TLDCHttpResult<Object>> getFamilyTaskInfo(@Body TLDCFamilyTaskInfoRequest request);

    @POST("getFamilyTaskReward")
    Observable<TLDCHttpResult<Object>> getFamilyTaskReward(@Body TLDCFamilyTaskRewardRequest request);

    /**
     * The reply is typed: the data is parsed into TLDCImPageInfo instead of being left as Object
     * for the caller to convert.
     */
    @POST("getImpageinfo")
    Observable<TLDCHttpResult<TLDCImPageInfo>> getImpageinfo(@Body TLDCQuickTipsRequest request);

    @POST("getIntimacy")
    Observable<TLDCHttpResult2<Object>> getIntimacy(@Body TLDCLongLongRequest request);

    @POST("getOneUserSecretPaper")
    Observable<TLDCHttpResult<Object>> getOneUserSecretPaper(@Body TLDCUserSecretPaperReq request);

    @POST("getPictureMsgStatus")
    Observable<TLDCHttpResult<Object>> getPictureMsgStatus(@Body TLDCPictureStatusReq request);

    /**
     * The reply data here is a plain String.
     */
    @POST("getTencentConfig")
    Observable<TLDCHttpResult<String>> getTencentConfig();

    @POST("getTopic")
    Observable<TLDCHttpResult<Object>> getTopic(@Body TLDCTopicId request);

    @POST("giftList")
    Observable<TLDCHttpResult<Object>> giftList(@Body TLDCGiftRequest request);

    @POST("giveProp")
    Observable<TLDCHttpResult<Object>> giveProp(@Body TLDCGivePropRequest request);

    /**
     * givePropChatRoom and givePropFamily take the same bean and envelope; only the path picks the
     * target.
     */
    @POST("givePropChatRoom")
    Observable<TLDCHttpResult2<Object>> givePropChatRoom(@Body TLDCGivePropFamilyRequest request);

    @POST("givePropFamily")
    Observable<TLDCHttpResult2<Object>> givePropFamily(@Body TLDCGivePropFamilyRequest request);

    @POST("heartbeat")
    Observable<TLDCHttpResult<Object>> heartbeat(@Body TLDCRoomIdReq request);

    @POST("intimacySign")
    Observable<TLDCHttpResult2<Object>> intimacySign(@Body TLDCLongLongRequest request);

    /**
     * Every mic call from here to micUnMute answers with TLDCMicSeatInfo as its data, whether its
     * body is TLDCRoomIdReq, TLDCRoomMicReq or one of the lock, mute and invite beans.
     */
    @POST("micMute")
    Observable<TLDCHttpResult<TLDCMicSeatInfo>> micMute(@Body TLDCRoomIdReq request);

    /**
     * TLDCRoomMicReq is shared by accept-invite, jump, kick-off and take; micRoomInvite uses its
     * own TLDCRoomMicInviteReq.
     */
    @POST("micRoomAcceptInvite")
    Observable<TLDCHttpResult<TLDCMicSeatInfo>> micRoomAcceptInvite(@Body TLDCRoomMicReq request);

    @POST("micRoomInvite")
    Observable<TLDCHttpResult<TLDCMicSeatInfo>> micRoomInvite(@Body TLDCRoomMicInviteReq request);

    @POST("micRoomJump")
    Observable<TLDCHttpResult<TLDCMicSeatInfo>> micRoomJump(@Body TLDCRoomMicReq request);

    @POST("micRoomMicKickOff")
    Observable<TLDCHttpResult<TLDCMicSeatInfo>> micRoomMicKickOff(@Body TLDCRoomMicReq request);

    @POST("micRoomMicLock")
    Observable<TLDCHttpResult<TLDCMicSeatInfo>> micRoomMicLock(@Body TLDCRoomMicLockReq request);

    @POST("micRoomMicMute")
    Observable<TLDCHttpResult<TLDCMicSeatInfo>> micRoomMicMute(@Body TLDCRoomMicMuteReq request);

    @POST("micRoomMicOff")
    Observable<TLDCHttpResult<TLDCMicSeatInfo>> micRoomMicOff(@Body TLDCRoomIdReq request);

    @POST("micRoomTak")
    Observable<TLDCHttpResult<TLDCMicSeatInfo>> micRoomTak(@Body TLDCRoomMicReq request);

    @POST("micUnMute")
    Observable<TLDCHttpResult<TLDCMicSeatInfo>> micUnMute(@Body TLDCRoomIdReq request);

    /**
     * moreFunctionConfig and roomMoreFunctionConfig share TLDCMoreFunctionRequest and differ only
     * in the path.
     */
    @POST("moreFunctionConfig")
    Observable<TLDCHttpResult<Object>> moreFunctionConfig(@Body TLDCMoreFunctionRequest request);

    @POST("personalityTestInvite")
    Observable<TLDCHttpResult<String>> personalityTestInvite(@Body TLDCUserCoReportReq request);

    /**
     * The reply data is parsed into TLDCNickNameResp.
     */
    @POST("randomNickName")
    Observable<TLDCHttpResult<TLDCNickNameResp>> randomNickName(@Body TLDCRandomNameRequest request);

    @POST("recallPinMessage")
    Observable<TLDCHttpResult2<Object>> recallPinMessage(@Body TLDCRecallPinMessageRequest request);

    @POST("reportBug")
    Observable<TLDCHttpResult<Object>> reportBug(@Body TLDCReportBugRequest request);

    @POST("requestFamilyGiftListWithTab")
    Observable<TLDCHttpResult<Object>> requestFamilyGiftListWithTab(@Body TLDCGiftRequest request);

    /**
     * The body bean is TLDCTest, and the reply data is parsed into TLDCServerTimeRes.
     */
    @POST("requestServerTime")
    Observable<TLDCHttpResult<TLDCServerTimeRes>> requestServerTime(@Body TLDCTest request);

    @POST("roomMoreFunctionConfig")
    Observable<TLDCHttpResult<Object>> roomMoreFunctionConfig(@Body TLDCMoreFunctionRequest request);

    /**
     * This shares its body type with enterRoom but answers with TLDCRoomCreateRsp.
     */
    @POST("roomSync")
    Observable<TLDCHttpResult<TLDCRoomCreateRsp>> roomSync(@Body TLDCRoomIdReq request);

    @POST("sendFamilyInvite")
    Observable<TLDCHttpResult<Object>> sendFamilyInvite(@Body TLDCSendInviteRequest request);

    @POST("sendGift")
    Observable<TLDCHttpResult<Object>> sendGift(@Body TLDCSendGift request);

    /**
     * sendGiftFamily and sendGiftLantaRen send the same TLDCSendGiftFamily bean; only the path
     * decides what the server does with it.
     */
    @POST("sendGiftFamily")
    Observable<TLDCHttpResult<Object>> sendGiftFamily(@Body TLDCSendGiftFamily request);

    @POST("sendGiftLantaRen")
    Observable<TLDCHttpResult<Object>> sendGiftLantaRen(@Body TLDCSendGiftFamily request);

    /**
     * Both YiDun message calls take the same request bean and reply with TLDCMessageYiDunData; the
     * Family variant differs only in the path.
     */
    @POST("sendImMessageV2ByYiDun")
    Observable<TLDCHttpResult<TLDCMessageYiDunData>> sendImMessageV2ByYiDun(@Body TLDCSendImMessageRequestYIDUN request);

    @POST("sendImMessageV2ByYiDunFamily")
    Observable<TLDCHttpResult<TLDCMessageYiDunData>> sendImMessageV2ByYiDunFamily(@Body TLDCSendImMessageRequestYIDUN request);

    /**
     * This sends a TLDCSetFriendRemark bean as its body and is the only call here that uses it.
     */
    @POST("sendMissedCallSysMsg")
    Observable<TLDCHttpResult2<Object>> sendMissedCallSysMsg(@Body TLDCSetFriendRemark request);

    /**
     * Like familyUpdateRole, the event is sent as a free-form HashMap whose keys become the body's
     * field names.
     */
    @POST("trackEvent")
    Observable<TLDCHttpResult<Object>> trackEvent(@Body HashMap<String, Object> request);

    /**
     * uploadPoint and uploadPoint2 use different paths with different beans, TLDCPointUpload and
     * TLDCEventReportReq.
     */
    @POST("uploadPoint")
    Observable<TLDCHttpResult<Object>> uploadPoint(@Body TLDCPointUpload request);

    @POST("uploadPoint2")
    Observable<TLDCHttpResult<Object>> uploadPoint2(@Body TLDCEventReportReq request);

    @POST("videoShow")
    Observable<TLDCHttpResult<String>> videoShow(@Body TLDCLongLongRequest request);

    @POST("wishGiftAdd")
    Observable<TLDCHttpResult<Object>> wishGiftAdd(@Body TLDCWishAddRequest request);

    /**
     * The body carries the single field a given to TLDCWishDeleteRequest's constructor.
     */
    @POST("wishGiftDelete")
    Observable<TLDCHttpResult<Object>> wishGiftDelete(@Body TLDCWishDeleteRequest request);

    /**
     * This sends no body, unlike wishListGet, which posts a TLDCWishListRequest.
     */
    @POST("wishGiftGet")
    Observable<TLDCHttpResult<Object>> wishGiftGet();

    @POST("wishListGet")
    Observable<TLDCHttpResult<Object>> wishListGet(@Body TLDCWishListRequest request);
}
