/*
 * Declares the app's server calls for Retrofit to implement: each method maps to one endpoint, and
 * calling it only builds the request, which is sent when the returned RxJava Observable is
 * subscribed, once per subscription. Many endpoints share one request bean, such as the call flow
 * around TLDCVideoCall or the room moderation calls around TLDCRoomUserOptReq, so a field added to
 * such a bean goes out on all of them. Answers are typed per call: most as TLDCHttpResult with a
 * bean, Object or List as data, some as TLDCHttpResult2, and a few as a bare TLDCRefreshHello.
 */
package zyxd.ycm.live.http.api;

import com.jaltavel.baselibrary.bean.BeautyConfigBean;
import com.jaltavel.baselibrary.bean.TLDCAccostRequest;
import com.jaltavel.baselibrary.bean.TLDCAddBlack;
import com.jaltavel.baselibrary.bean.TLDCAddHelloContentRequest;
import com.jaltavel.baselibrary.bean.TLDCAliSdkRequest;
import com.jaltavel.baselibrary.bean.TLDCAnchorApprove;
import com.jaltavel.baselibrary.bean.TLDCAppInitRequest;
import com.jaltavel.baselibrary.bean.TLDCBannerList;
import com.jaltavel.baselibrary.bean.TLDCBannerRequest;
import com.jaltavel.baselibrary.bean.TLDCBindInvite;
import com.jaltavel.baselibrary.bean.TLDCCallFeeRequest;
import com.jaltavel.baselibrary.bean.TLDCCallFeeResult;
import com.jaltavel.baselibrary.bean.TLDCCallRecord;
import com.jaltavel.baselibrary.bean.TLDCCancelFollow;
import com.jaltavel.baselibrary.bean.TLDCChangeContactData;
import com.jaltavel.baselibrary.bean.TLDCChatUpUserList;
import com.jaltavel.baselibrary.bean.TLDCChatUpUserList2;
import com.jaltavel.baselibrary.bean.TLDCCommentDeleteReq;
import com.jaltavel.baselibrary.bean.TLDCDelHelloContentRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicCommentRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicDeleteRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailRespond;
import com.jaltavel.baselibrary.bean.TLDCDynamicFamilyRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicMineRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyMsgList;
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyReq;
import com.jaltavel.baselibrary.bean.TLDCEditHelloContentRequest;
import com.jaltavel.baselibrary.bean.TLDCEditUserDetailRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyAddRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyApplyListRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyAuditRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyBlackReq;
import com.jaltavel.baselibrary.bean.TLDCFamilyCreateRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyDelRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyExitRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyInviteRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyListRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyMemberRequest;
import com.jaltavel.baselibrary.bean.TLDCFindPicOrVideo;
import com.jaltavel.baselibrary.bean.TLDCFirstPayGiftCheckRes;
import com.jaltavel.baselibrary.bean.TLDCFollow;
import com.jaltavel.baselibrary.bean.TLDCFollowResult;
import com.jaltavel.baselibrary.bean.TLDCGetGiftRequest;
import com.jaltavel.baselibrary.bean.TLDCGiftFamilyRequest;
import com.jaltavel.baselibrary.bean.TLDCGiftWithTab;
import com.jaltavel.baselibrary.bean.TLDCGold;
import com.jaltavel.baselibrary.bean.TLDCGuardRequest;
import com.jaltavel.baselibrary.bean.TLDCH5menuResult;
import com.jaltavel.baselibrary.bean.TLDCHeart;
import com.jaltavel.baselibrary.bean.TLDCHeartTime;
import com.jaltavel.baselibrary.bean.TLDCIntimacyInfoRespond;
import com.jaltavel.baselibrary.bean.TLDCHelloCfgReq;
import com.jaltavel.baselibrary.bean.TLDCHelloContentAdviceListRequest;
import com.jaltavel.baselibrary.bean.TLDCHelloData;
import com.jaltavel.baselibrary.bean.TLDCHideRequest;
import com.jaltavel.baselibrary.bean.TLDCHomeFollow;
import com.jaltavel.baselibrary.bean.TLDCHomeMenuReq;
import com.jaltavel.baselibrary.bean.TLDCHomeTabObjectList;
import com.jaltavel.baselibrary.bean.TLDCTvResInfo;
import com.jaltavel.baselibrary.bean.TLDCHttpResult2;
import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCImQuestionRequest;
import com.jaltavel.baselibrary.bean.TLDCInteractReq;
import com.jaltavel.baselibrary.bean.TLDCIntimacyBlackRequest;
import com.jaltavel.baselibrary.bean.TLDCIntimacyInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCIntimacyInfo;
import com.jaltavel.baselibrary.bean.TLDCIntimacyRequest;
import com.jaltavel.baselibrary.bean.TLDCLikeDynamicRequest;
import com.jaltavel.baselibrary.bean.TLDCLikeDynamicRespond;
import com.jaltavel.baselibrary.bean.TLDCLikeReq;
import com.jaltavel.baselibrary.bean.TLDCLiveAct;
import com.jaltavel.baselibrary.bean.TLDCLoginRequest;
import com.jaltavel.baselibrary.bean.TLDCLongLongRequest;
import com.jaltavel.baselibrary.bean.TLDCLoveNotPassRequest;
import com.jaltavel.baselibrary.bean.TLDCLoveStoryEnterInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCLoveStoryRequest;
import com.jaltavel.baselibrary.bean.TLDCLoveNotPassRespond;
import com.jaltavel.baselibrary.bean.TLDCMapLocationReq;
import com.jaltavel.baselibrary.bean.TLDCMedalInviteRequest;
import com.jaltavel.baselibrary.bean.TLDCMediaListRequest;
import com.jaltavel.baselibrary.bean.TLDCModifySelfIntroductionReq;
import com.jaltavel.baselibrary.bean.TLDCModifyUserInfo;
import com.jaltavel.baselibrary.bean.TLDCMyTabRes;
import com.jaltavel.baselibrary.bean.TLDCMyDressEditRequest;
import com.jaltavel.baselibrary.bean.TLDCMyDressRespond;
import com.jaltavel.baselibrary.bean.TLDCMyHelloContentCfg;
import com.jaltavel.baselibrary.bean.TLDCMyInfo;
import com.jaltavel.baselibrary.bean.TLDCMyPropBean;
import com.jaltavel.baselibrary.bean.TLDCNickNameResp;
import com.jaltavel.baselibrary.bean.TLDCNoticeAuthRequest;
import com.jaltavel.baselibrary.bean.TLDCOpenGuardRequest;
import com.jaltavel.baselibrary.bean.TLDCOrderId;
import com.jaltavel.baselibrary.bean.TLDCOrderRequest;
import com.jaltavel.baselibrary.bean.TLDCOrderResponds;
import com.jaltavel.baselibrary.bean.TLDCOrderStateRequest;
import com.jaltavel.baselibrary.bean.TLDCOrderStateRespond;
import com.jaltavel.baselibrary.bean.TLDCOssRespond;
import com.jaltavel.baselibrary.bean.TLDCPageRequest2;
import com.jaltavel.baselibrary.bean.TLDCPageRequest;
import com.jaltavel.baselibrary.bean.TLDCPerfect;
import com.jaltavel.baselibrary.bean.TLDCPerfectNew;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespondList;
import com.jaltavel.baselibrary.bean.TLDCPersonaInfoProgressRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaRequest;
import com.jaltavel.baselibrary.bean.TLDCPhoneCodeRequest;
import com.jaltavel.baselibrary.bean.TLDCPublishDynamicRequest;
import com.jaltavel.baselibrary.bean.TLDCPublishVoiceReq;
import com.jaltavel.baselibrary.bean.TLDCPushButtonRequest;
import com.jaltavel.baselibrary.bean.TLDCPushNoticeRequest;
import com.jaltavel.baselibrary.bean.TLDCQuickAccostRequest;
import com.jaltavel.baselibrary.bean.TLDCQuickAccostToUserRequest;
import com.jaltavel.baselibrary.bean.TLDCQuickAccostToUserResult;
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserManResult;
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserManBean;
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserResult;
import com.jaltavel.baselibrary.bean.TLDCRandomNameRequest;
import com.jaltavel.baselibrary.bean.TLDCRealNameVerifyRequest;
import com.jaltavel.baselibrary.bean.TLDCRechargeData;
import com.jaltavel.baselibrary.bean.TLDCRechargeInfo;
import com.jaltavel.baselibrary.bean.TLDCRecommendListRequest;
import com.jaltavel.baselibrary.bean.TLDCRefreshHello2;
import com.jaltavel.baselibrary.bean.TLDCRefreshHello;
import com.jaltavel.baselibrary.bean.TLDCRelationRequest;
import com.jaltavel.baselibrary.bean.TLDCReportRequest;
import com.jaltavel.baselibrary.bean.TLDCRequestDataOne;
import com.jaltavel.baselibrary.bean.TLDCRequestOnlineUserBean;
import com.jaltavel.baselibrary.bean.TLDCRequestUserInfo;
import com.jaltavel.baselibrary.bean.TLDCRequestVideoUpdate;
import com.jaltavel.baselibrary.bean.TLDCResetAccountRequest;
import com.jaltavel.baselibrary.bean.TLDCRespondOnlineUserList;
import com.jaltavel.baselibrary.bean.TLDCRoomUserOptReq;
import com.jaltavel.baselibrary.bean.TLDCSayHelloInfo;
import com.jaltavel.baselibrary.bean.TLDCSendChatUpHttpResultV2;
import com.jaltavel.baselibrary.bean.TLDCSendChatUpUser2;
import com.jaltavel.baselibrary.bean.TLDCSendGift;
import com.jaltavel.baselibrary.bean.TLDCSendImMessageRequest;
import com.jaltavel.baselibrary.bean.TLDCSendInviteRequest;
import com.jaltavel.baselibrary.bean.TLDCServerTimeRes;
import com.jaltavel.baselibrary.bean.TLDCSetFriendRemark;
import com.jaltavel.baselibrary.bean.TLDCStartAppReq;
import com.jaltavel.baselibrary.bean.TLDCStartMatchRequest;
import com.jaltavel.baselibrary.bean.TLDCSystemMessageReq;
import com.jaltavel.baselibrary.bean.TLDCTaskInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCTaskInfoResponds;
import com.jaltavel.baselibrary.bean.TLDCTaskResponds;
import com.jaltavel.baselibrary.bean.TLDCTest;
import com.jaltavel.baselibrary.bean.TLDCNextUserList;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.bean.TLDCEditUserDetailInfo;
import com.jaltavel.baselibrary.bean.TLDCIntroduceState;
import com.jaltavel.baselibrary.bean.TLDCHtmlInfo;
import com.jaltavel.baselibrary.bean.TLDCSettingInfo;
import com.jaltavel.baselibrary.bean.TLDCReportResult;
import com.jaltavel.baselibrary.bean.TLDCPersonInfoCompletion;
import com.jaltavel.baselibrary.bean.TLDCPaiResult;
import com.jaltavel.baselibrary.bean.TLDCPicOrVideoList;
import com.jaltavel.baselibrary.bean.TLDCUserCoReportRes;
import com.jaltavel.baselibrary.bean.TLDCTipsReq;
import com.jaltavel.baselibrary.bean.TLDCTopicReq;
import com.jaltavel.baselibrary.bean.TLDCTopicSquareData;
import com.jaltavel.baselibrary.bean.TLDCTrueWordRequest;
import com.jaltavel.baselibrary.bean.TLDCUploadPersonImage;
import com.jaltavel.baselibrary.bean.TLDCUploadUserAuthData;
import com.jaltavel.baselibrary.bean.TLDCUploadVideoCoverRequest;
import com.jaltavel.baselibrary.bean.TLDCUrlRequest;
import com.jaltavel.baselibrary.bean.TLDCUserCoReportReq;
import com.jaltavel.baselibrary.bean.TLDCUserId;
import com.jaltavel.baselibrary.bean.TLDCUserIdReq;
import com.jaltavel.baselibrary.bean.TLDCUserInfo;
import com.jaltavel.baselibrary.bean.TLDCUserInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCUserMoney;
import com.jaltavel.baselibrary.bean.TLDCUserSecretPaperReq;
import com.jaltavel.baselibrary.bean.TLDCUserSecretPaperTipsReq;
import com.jaltavel.baselibrary.bean.TLDCUserStartApp;
import com.jaltavel.baselibrary.bean.TLDCVersionCheck;
import com.jaltavel.baselibrary.bean.TLDCVideoCall;
import com.jaltavel.baselibrary.bean.TLDCVideoCall2;
import com.jaltavel.baselibrary.bean.TLDCRoomConfig;
import com.jaltavel.baselibrary.bean.TLDCIdT;
import com.jaltavel.baselibrary.bean.TLDCModifyUserInfoRes;
import com.jaltavel.baselibrary.bean.TLDCRoomSig;
import com.jaltavel.baselibrary.bean.TLDCSpjc;
import com.jaltavel.baselibrary.bean.TLDCCallVideoJP;
import com.jaltavel.baselibrary.bean.TLDCVideoComeReportRequest;
import com.jaltavel.baselibrary.bean.TLDCVideoConfig;
import com.jaltavel.baselibrary.bean.TLDCVideoPreferenceBean;
import com.jaltavel.baselibrary.bean.TLDCVoiceOptReq;
import com.jaltavel.baselibrary.bean.TLDCVoiceReq;
import com.jaltavel.baselibrary.bean.TLDCWishListRequest;
import com.jaltavel.baselibrary.bean.TLDCWritePaperReq;
import com.jaltavel.baselibrary.bean.VersionInfo;
import com.jaltavel.baselibrary.bean.TLDCImSig;
import com.jaltavel.baselibrary.bean.TLDCLoginResponse;
import com.jaltavel.baselibrary.bean.TLDCPerfectRespond;
import com.jaltavel.baselibrary.bean.TLDCAppInitResult;
import com.jaltavel.baselibrary.bean.TLDCUrlRespond;
import com.jaltavel.baselibrary.bean.TLDCSwitchConfigRes;
import com.jaltavel.baselibrary.bean.TLDCUserAuthInfoRespond;
import com.jaltavel.baselibrary.bean.TLDCLoveStoryEnterInfoRespond;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import zyxd.fish.chat.data.bean.TLCFSystemMessage;
import zyxd.ycm.live.mvp.bean.User;

/**
 * The app's server interface, served through RetrofitHelper. Each request is a POST whose path is
 * the method's own name, relative to the base URL, and whose body is the request bean as JSON
 * (RequestEncryptInterceptor then codes it). Answers come back as TLDCHttpResult (code, msg, data)
 * or, for the status-only calls, TLDCHttpResult2.
 */
public interface ApiService {

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path; it comes
     * from this string alone, so renaming the Java method leaves the endpoint unchanged, while
     * editing the string moves the request to another endpoint.
     */
    @POST("addBlackList")
    Observable<TLDCHttpResult<Object>> addBlackList(@Body TLDCAddBlack request);

    /**
     * TLDCFamilyBlackReq is also the body of removeFamilyBlack and familyForbid, so the same
     * fields go out for adding, removing and forbidding and only the path differs.
     */
    @POST("addFamilyBlack")
    Observable<TLDCHttpResult<Object>> addFamilyBlack(@Body TLDCFamilyBlackReq request);

    @POST("addRemarkName")
    Observable<TLDCHttpResult<Object>> addRemarkName(@Body TLDCSetFriendRemark request);

    @POST("removeFamilyBlack")
    Observable<TLDCHttpResult<Object>> removeFamilyBlack(@Body TLDCFamilyBlackReq request);

    /**
     * One of nine room calls that post TLDCRoomUserOptReq with untyped data: query, report,
     * blacklist add and remove, kick, mute, unmute, set admin and remove admin.
     */
    @POST("queryRoomUser")
    Observable<TLDCHttpResult<Object>> queryRoomUser(@Body TLDCRoomUserOptReq request);

    @POST("reportRoomUser")
    Observable<TLDCHttpResult<Object>> reportRoomUser(@Body TLDCRoomUserOptReq request);

    @POST("addRoomBlackList")
    Observable<TLDCHttpResult<Object>> addRoomBlackList(@Body TLDCRoomUserOptReq request);

    /**
     * The data is typed Object, so no bean is built for it and callers must read any fields out of
     * the untyped value themselves.
     */
    @POST("aliYunCSSubmitAuth")
    Observable<TLDCHttpResult<Object>> aliYunCSSubmitAuth(@Body TLDCAliSdkRequest request);

    @POST("anchorApprove")
    Observable<TLDCHttpResult<Object>> anchorApprove(@Body TLDCAnchorApprove request);

    /**
     * With the RxJava call adapter, an HTTP error status reaches the subscriber as onError, while
     * a normal answer whose code reports a failure still arrives through onNext, so the subscriber
     * has to check code and msg itself.
     */
    @POST("appInit")
    Observable<TLDCHttpResult<TLDCAppInitResult>> appInit(@Body TLDCAppInitRequest request);

    @POST("applyLogout")
    Observable<TLDCHttpResult<Object>> applyLogout(@Body TLDCResetAccountRequest request);

    @POST("appResLoad")
    Observable<TLDCHttpResult<Object>> appResLoad();

    /**
     * Answered as TLDCHttpResult2, while robQuickMatchOrder and sendMissedCallSysMsg post the same
     * TLDCLongLongRequest but are read as TLDCHttpResult, so the three answers go through
     * different wrapper classes.
     */
    @POST("backgroundWaitQuickMatch")
    Observable<TLDCHttpResult2<Object>> backgroundWaitQuickMatch(@Body TLDCLongLongRequest request);

    /**
     * Shares TLDCBindInvite with updateInteractHelloId.
     */
    @POST("bindInvite")
    Observable<TLDCHttpResult<Object>> bindInvite(@Body TLDCBindInvite request);

    /**
     * TLDCUserIdReq, a different type from TLDCUserId, is the body here and for the family, star,
     * voice, paper and video-preference calls further down; the two cannot be swapped in these
     * signatures.
     */
    @POST("buyStar")
    Observable<TLDCHttpResult<Object>> buyStar(@Body TLDCUserIdReq request);

    @POST("cancelFollow")
    Observable<TLDCHttpResult<Object>> cancelFollow(@Body TLDCCancelFollow request);

    @POST("commitComment")
    Observable<TLDCHttpResult<Object>> commitComment(@Body TLDCDynamicCommentRequest request);

    @POST("commonUseCancel")
    Observable<TLDCHttpResult<Object>> commonUseCancel(@Body TLDCOrderId request);

    /**
     * Posts TLDCPerfectNew and reads TLDCPerfectRespond, whereas uploadUserInfo posts the separate
     * TLDCPerfect bean and leaves its data untyped.
     */
    @POST("completeBaseInfo")
    Observable<TLDCHttpResult<TLDCPerfectRespond>> completeBaseInfo(@Body TLDCPerfectNew request);

    @POST("dataVoiceLike")
    Observable<TLDCHttpResult<Object>> dataVoiceLike(@Body TLDCLikeReq request);

    @POST("deleteComment")
    Observable<TLDCHttpResult<Object>> deleteComment(@Body TLDCCommentDeleteReq request);

    @POST("deleteDynamic")
    Observable<TLDCHttpResult<Object>> deleteDynamic(@Body TLDCDynamicDeleteRequest request);

    @POST("deletePaper")
    Observable<TLDCHttpResult<Object>> deletePaper(@Body TLDCUserSecretPaperReq request);

    /**
     * The whole JSON answer is read into TLDCRefreshHello with no TLDCHttpResult around it;
     * publishDynamic, updateVideoCover, uploadVideoCover and useVideoCover are answered the same
     * way, so code that unwraps TLDCHttpResult does not apply to these five.
     */
    @POST("delVideoCover")
    Observable<TLDCRefreshHello> delVideoCover(@Body TLDCRequestUserInfo request);

    @POST("delVisitor")
    Observable<TLDCHttpResult2<Object>> delVisitor(@Body TLDCUserId request);

    @POST("dynamicDetailRequest")
    Observable<TLDCHttpResult<TLDCDynamicDetailRespond>> dynamicDetailRequest(@Body TLDCDynamicDetailRequest request);

    @POST("dynamicInteractNotify")
    Observable<TLDCHttpResult<TLDCDynamicNotifyMsgList>> dynamicInteractNotify(@Body TLDCDynamicNotifyReq request);

    @POST("editMyDressShow")
    Observable<TLDCHttpResult<Object>> editMyDressShow(@Body TLDCMyDressEditRequest request);

    /**
     * The body is a raw HashMap whose entries become the JSON object's fields, so key names and
     * value types are not checked at compile time; familyGroupGet, familyGroupSetUpdate and
     * getSecretPaper are built the same way.
     */
    @POST("familyAddPre")
    Observable<TLDCHttpResult<Object>> familyAddPre(@Body HashMap<String, Object> request);

    @POST("familyApplyList")
    Observable<TLDCHttpResult<Object>> familyApplyList(@Body TLDCFamilyApplyListRequest request);

    @POST("familyAuditApply")
    Observable<TLDCHttpResult<Object>> familyAuditApply(@Body TLDCFamilyAuditRequest request);

    @POST("familyCreate")
    Observable<TLDCHttpResult<Object>> familyCreate(@Body TLDCFamilyCreateRequest request);

    @POST("familyCreatePre")
    Observable<TLDCHttpResult<Object>> familyCreatePre(@Body TLDCUserIdReq request);

    /**
     * familyDel, familyExit, familyGroupAdd and familySign are the family calls answered as
     * TLDCHttpResult2; every other family call here is read as TLDCHttpResult.
     */
    @POST("familyDel")
    Observable<TLDCHttpResult2<Object>> familyDel(@Body TLDCFamilyDelRequest request);

    @POST("familyExit")
    Observable<TLDCHttpResult2<Object>> familyExit(@Body TLDCFamilyExitRequest request);

    @POST("familyForbid")
    Observable<TLDCHttpResult<Object>> familyForbid(@Body TLDCFamilyBlackReq request);

    @POST("familyGroupAdd")
    Observable<TLDCHttpResult2<Object>> familyGroupAdd(@Body TLDCFamilyAddRequest request);

    @POST("familyGroupAddList")
    Observable<TLDCHttpResult<Object>> familyGroupAddList(@Body TLDCTipsReq request);

    @POST("familyGroupGet")
    Observable<TLDCHttpResult<Object>> familyGroupGet(@Body HashMap<String, Object> request);

    @POST("familyGroupInviteList")
    Observable<TLDCHttpResult<Object>> familyGroupInviteList(@Body TLDCFamilyInviteRequest request);

    @POST("familyGroupList")
    Observable<TLDCHttpResult<Object>> familyGroupList(@Body TLDCFamilyListRequest request);

    @POST("familyGroupSetUpdate")
    Observable<TLDCHttpResult<Object>> familyGroupSetUpdate(@Body HashMap<String, Object> request);

    @POST("familyGroupStoryList")
    Observable<TLDCHttpResult<Object>> familyGroupStoryList(@Body TLDCDynamicFamilyRequest request);

    /**
     * TLDCFamilyMemberRequest is also the body of familyMemberVisitorList and
     * getSendGiftFamilyMember.
     */
    @POST("familyMemberList")
    Observable<TLDCHttpResult<Object>> familyMemberList(@Body TLDCFamilyMemberRequest request);

    @POST("familyMemberVisitorList")
    Observable<TLDCHttpResult<Object>> familyMemberVisitorList(@Body TLDCFamilyMemberRequest request);

    @POST("familySign")
    Observable<TLDCHttpResult2<Object>> familySign(@Body TLDCUserIdReq request);

    @POST("firstPayGiftCheck")
    Observable<TLDCHttpResult<TLDCFirstPayGiftCheckRes>> firstPayGiftCheck(@Body TLDCUserId request);

    /**
     * TLDCFollow is also posted by updateChatV2; only this call types its data, as
     * TLDCFollowResult.
     */
    @POST("follow")
    Observable<TLDCHttpResult<TLDCFollowResult>> follow(@Body TLDCFollow request);

    /**
     * Posts TLDCVideoCall2, unlike the six call-flow endpoints that follow, which post
     * TLDCVideoCall.
     */
    @POST("getVideoRoomId")
    Observable<TLDCHttpResult<TLDCRoomConfig>> getVideoRoomId(@Body TLDCVideoCall2 request);

    /**
     * getCallInfo, connectCall, cancelCall, rejectCall, disconnectCall and heartbeat1v1 all post
     * TLDCVideoCall and differ in their data: TLDCRoomSig here, TLDCIdT for connect and heartbeat,
     * TLDCModifyUserInfoRes for disconnect, and untyped for cancel and reject.
     */
    @POST("getCallInfo")
    Observable<TLDCHttpResult<TLDCRoomSig>> getCallInfo(@Body TLDCVideoCall request);

    @POST("connectCall")
    Observable<TLDCHttpResult<TLDCIdT>> connectCall(@Body TLDCVideoCall request);

    @POST("cancelCall")
    Observable<TLDCHttpResult<Object>> cancelCall(@Body TLDCVideoCall request);

    @POST("rejectCall")
    Observable<TLDCHttpResult<Object>> rejectCall(@Body TLDCVideoCall request);

    @POST("disconnectCall")
    Observable<TLDCHttpResult<TLDCModifyUserInfoRes>> disconnectCall(@Body TLDCVideoCall request);

    /**
     * The path is sent exactly as written, lower-case check included, so it must match the
     * server's spelling character for character.
     */
    @POST("getcheckVideoCall")
    Observable<TLDCHttpResult<TLDCCallVideoJP>> getcheckVideoCall(@Body TLDCSpjc request);

    /**
     * The add, edit and delete greeting calls each take their own request bean;
     * TLDCDelHelloContentRequest is also the body of uploadVoiceSign.
     */
    @POST("getaddHelloContent")
    Observable<TLDCHttpResult<Object>> getaddHelloContent(@Body TLDCAddHelloContentRequest request);

    /**
     * Shares TLDCVoiceReq with getSelfVoice, while setVoiceSign and voiceDelete post
     * TLDCVoiceOptReq.
     */
    @POST("getAllVoice")
    Observable<TLDCHttpResult<Object>> getAllVoice(@Body TLDCVoiceReq request);

    /**
     * TLDCBannerRequest is also the body of getwechatAuthorTwo and weekCallDetail; only this call
     * types its data, as TLDCBannerList.
     */
    @POST("getBannerList")
    Observable<TLDCHttpResult<TLDCBannerList>> getBannerList(@Body TLDCBannerRequest request);

    @POST("getBarrageNotifyContent")
    Observable<TLDCHttpResult<TLDCTvResInfo>> getBarrageNotifyContent(@Body TLDCUserId request);

    /**
     * The second call without a body parameter, so the POST goes out empty; its answer is still
     * read into a typed BeautyConfigBean.
     */
    @POST("getBeautyConfig")
    Observable<TLDCHttpResult<BeautyConfigBean>> getBeautyConfig();

    @POST("getCallFee")
    Observable<TLDCHttpResult<TLDCCallFeeResult>> getCallFee(@Body TLDCCallFeeRequest request);

    /**
     * The data is a JSON array; the generic List<TLDCCallRecord> stays in the method signature,
     * which is how the converter learns the element type. getVisiterList also posts TLDCHomeFollow
     * and reads a list.
     */
    @POST("getCallRecordList")
    Observable<TLDCHttpResult<List<TLDCCallRecord>>> getCallRecordList(@Body TLDCHomeFollow request);

    /**
     * TLDCH5menuResult is the request body here and in getUserAuthInfo and requestDaySign.
     */
    @POST("getcertifiInfo")
    Observable<TLDCHttpResult<Object>> getcertifiInfo(@Body TLDCH5menuResult request);

    /**
     * TLDCTest is the body of eleven calls, among them the cover list, next users, OSS info,
     * accost users, match config, server time, family gift wall and recalledLogout, so a change to
     * it reaches all of them.
     */
    @POST("getchatuplist")
    Observable<TLDCHttpResult<TLDCChatUpUserList>> getchatuplist(@Body TLDCTest request);

    @POST("getdelHelloContent")
    Observable<TLDCHttpResult<Object>> getdelHelloContent(@Body TLDCDelHelloContentRequest request);

    /**
     * Shares TLDCDynamicMineRequest and TLDCPersonaDynamicRespondList with requestDynamicMine;
     * requestPersonaDynamic reads the same list type from its own request bean.
     */
    @POST("getdynamicPlaza")
    Observable<TLDCHttpResult<TLDCPersonaDynamicRespondList>> getdynamicPlaza(@Body TLDCDynamicMineRequest request);

    @POST("getEditDetailInfo")
    Observable<TLDCHttpResult<TLDCEditUserDetailInfo>> getEditDetailInfo(@Body TLDCEditUserDetailRequest request);

    @POST("geteditHelloContent")
    Observable<TLDCHttpResult<Object>> geteditHelloContent(@Body TLDCEditHelloContentRequest request);

    @POST("getGift")
    Observable<TLDCHttpResult<Object>> getGift(@Body TLDCGetGiftRequest request);

    @POST("getGuardList")
    Observable<TLDCHttpResult<Object>> getGuardList(@Body TLDCGuardRequest request);

    @POST("getHomeBanner")
    Observable<TLDCHttpResult<Object>> getHomeBanner(@Body TLDCHomeMenuReq request);

    /**
     * Posts TLDCUserId, the body type used by the most calls here (sixteen, from delVisitor to
     * vipGet).
     */
    @POST("getHomeTableList")
    Observable<TLDCHttpResult<TLDCHomeTabObjectList>> getHomeTableList(@Body TLDCUserId request);

    @POST("getHelloContentAdviceList")
    Observable<TLDCHttpResult<Object>> getHelloContentAdviceList(@Body TLDCHelloContentAdviceListRequest request);

    @POST("getHtmlUrl")
    Observable<TLDCHttpResult<TLDCHtmlInfo>> getHtmlUrl(@Body TLDCUserId request);

    /**
     * The body type is written fully qualified because it is not imported; bindAccount does the
     * same for TLDCBindAccount.
     */
    @POST("getVerifyCode")
    Observable<TLDCHttpResult<Object>> getVerifyCode(@Body zyxd.ycm.live.mvp.bean.Code request);

    @POST("bindAccount")
    Observable<TLDCHttpResult<Object>> bindAccount(@Body com.jaltavel.baselibrary.bean.TLDCBindAccount request);

    /**
     * Posts the User bean from the mvp package, as getImSig does, rather than a base-library
     * request bean.
     */
    @POST("getSettingInfo")
    Observable<TLDCHttpResult<TLDCSettingInfo>> getSettingInfo(@Body User request);

    @POST("getImageList")
    Observable<TLDCHttpResult<TLDCPicOrVideoList>> getImageList(@Body TLDCFindPicOrVideo request);

    @POST("getImSig")
    Observable<TLDCHttpResult<TLDCImSig>> getImSig(@Body User request);

    /**
     * Takes TLDCIntimacyRequest; requestIntimacyInfoListV2 and requestUserRemarkName post
     * TLDCIntimacyInfoRequest instead.
     */
    @POST("getIntimacy")
    Observable<TLDCHttpResult<TLDCIntimacyInfo>> getIntimacy(@Body TLDCIntimacyRequest request);

    @POST("getlikeDynamic")
    Observable<TLDCHttpResult<TLDCLikeDynamicRespond>> getlikeDynamic(@Body TLDCLikeDynamicRequest request);

    @POST("getLoveStoryEnterInfo")
    Observable<TLDCHttpResult<TLDCLoveStoryEnterInfoRespond>> getLoveStoryEnterInfo(@Body TLDCLoveStoryEnterInfoRequest request);

    @POST("getLoveStoryNotPassInfo")
    Observable<TLDCHttpResult<TLDCLoveNotPassRespond>> getLoveStoryNotPassInfo(@Body TLDCLoveNotPassRequest request);

    @POST("getmyVideoCoverList")
    Observable<TLDCHttpResult<Object>> getmyVideoCoverList(@Body TLDCTest request);

    /**
     * Answers with TLDCNextUserList, the type CacheData.useranim_msg keeps as JSON.
     */
    @POST("getNextUserList")
    Observable<TLDCHttpResult<TLDCNextUserList>> getNextUserList(@Body TLDCTest request);

    @POST("getOssInfo")
    Observable<TLDCHttpResult<TLDCOssRespond>> getOssInfo(@Body TLDCTest request);

    @POST("getPerfectInfoBar")
    Observable<TLDCHttpResult<Object>> getPerfectInfoBar(@Body TLDCUserId request);

    /**
     * getPersonaHome and getPersonaInfo take and return the same types, so only the path separates
     * them; getUserData and rejectGuard post TLDCPersonaRequest as well.
     */
    @POST("getPersonaHome")
    Observable<TLDCHttpResult<TLDCPersonaRespond>> getPersonaHome(@Body TLDCPersonaRequest request);

    /**
     * The data is read as a list of strings; java.util.List is spelled out here though List is
     * imported, and both name the same type.
     */
    @POST("getFamilyGiftWall")
    Observable<TLDCHttpResult<java.util.List<String>>> getFamilyGiftWall(@Body TLDCTest request);

    @POST("getPersonaInfo")
    Observable<TLDCHttpResult<TLDCPersonaRespond>> getPersonaInfo(@Body TLDCPersonaRequest request);

    @POST("getPersonaInfoProgress")
    Observable<TLDCHttpResult<TLDCPersonInfoCompletion>> getPersonaInfoProgress(@Body TLDCPersonaInfoProgressRequest request);

    /**
     * The three accost-user reads have three answer types: TLDCQuickAccostUserResult here,
     * TLDCQuickAccostUserManResult for getQuickAccostUserMan, and TLDCChatUpUserList2 for the V2
     * call, which also posts its own TLDCQuickAccostRequest instead of TLDCTest.
     */
    @POST("getQuickAccostUser")
    Observable<TLDCHttpResult<TLDCQuickAccostUserResult>> getQuickAccostUser(@Body TLDCTest request);

    @POST("getQuickAccostUserMan")
    Observable<TLDCHttpResult<TLDCQuickAccostUserManResult>> getQuickAccostUserMan(@Body TLDCTest request);

    @POST("getQuickAccostUserManV2")
    Observable<TLDCHttpResult<TLDCChatUpUserList2>> getQuickAccostUserManV2(@Body TLDCQuickAccostRequest request);

    @POST("getQuickMatchConfig")
    Observable<TLDCHttpResult<Object>> getQuickMatchConfig(@Body TLDCTest request);

    @POST("getRechargeInfo")
    Observable<TLDCHttpResult<TLDCRechargeInfo>> getRechargeInfo(@Body TLDCRechargeData request);

    @POST("getRecommendList")
    Observable<TLDCHttpResult<Object>> getRecommendList(@Body TLDCRecommendListRequest request);

    @POST("getRelationList")
    Observable<TLDCHttpResult<Object>> getRelationList(@Body TLDCRelationRequest request);

    @POST("getReportInfo")
    Observable<TLDCHttpResult<TLDCReportResult>> getReportInfo(@Body TLDCReportRequest request);

    @POST("getSecretPaper")
    Observable<TLDCHttpResult<Object>> getSecretPaper(@Body HashMap<String, Object> request);

    @POST("getSelfVoice")
    Observable<TLDCHttpResult<Object>> getSelfVoice(@Body TLDCVoiceReq request);

    @POST("getSendGiftFamilyMember")
    Observable<TLDCHttpResult<Object>> getSendGiftFamilyMember(@Body TLDCFamilyMemberRequest request);

    @POST("getStarConfig")
    Observable<TLDCHttpResult<Object>> getStarConfig(@Body TLDCUserIdReq request);

    /**
     * The only TLDCHttpResult2 call that types its data, as TLDCUserStartApp; the others declare
     * Object.
     */
    @POST("getSyncUserStartApp")
    Observable<TLDCHttpResult2<TLDCUserStartApp>> getSyncUserStartApp(@Body TLDCStartAppReq request);

    @POST("getTelCode")
    Observable<TLDCHttpResult<Object>> getTelCode(@Body TLDCPhoneCodeRequest request);

    @POST("getTVNotifyContent")
    Observable<TLDCHttpResult<Object>> getTVNotifyContent(@Body TLDCUserId request);

    @POST("getUrlPrefix")
    Observable<TLDCHttpResult<TLDCUrlRespond>> getUrlPrefix(@Body TLDCUrlRequest request);

    @POST("getUserAuthInfo")
    Observable<TLDCHttpResult<TLDCUserAuthInfoRespond>> getUserAuthInfo(@Body TLDCH5menuResult request);

    /**
     * Shares TLDCPageRequest2 and TLDCMyPropBean with getUserExpiredGiftList; userPropLog posts
     * the same request but leaves its data untyped.
     */
    @POST("getUserCommonPropList")
    Observable<TLDCHttpResult<TLDCMyPropBean>> getUserCommonPropList(@Body TLDCPageRequest2 request);

    @POST("getUserData")
    Observable<TLDCHttpResult<Object>> getUserData(@Body TLDCPersonaRequest request);

    @POST("getUserExpiredGiftList")
    Observable<TLDCHttpResult<TLDCMyPropBean>> getUserExpiredGiftList(@Body TLDCPageRequest2 request);

    @POST("getUserInfo")
    Observable<TLDCHttpResult<TLDCUserInfo>> getUserInfo(@Body TLDCUserInfoRequest request);

    @POST("getUserPackage")
    Observable<TLDCHttpResult<TLDCUserMoney>> getUserPackage(@Body TLDCUserId request);

    @POST("getUserReport")
    Observable<TLDCHttpResult<TLDCUserCoReportRes>> getUserReport(@Body TLDCUserCoReportReq request);

    @POST("getUserSecretPaper")
    Observable<TLDCHttpResult<Object>> getUserSecretPaper(@Body TLDCUserIdReq request);

    @POST("getVoiceConfig")
    Observable<TLDCHttpResult<Object>> getVoiceConfig(@Body TLDCUserIdReq request);

    /**
     * Posted with TLDCHomeFollow like getCallRecordList; the data is a JSON array of
     * TLDCQuickAccostUserManBean.
     */
    @POST("getVisiterList")
    Observable<TLDCHttpResult<List<TLDCQuickAccostUserManBean>>> getVisiterList(@Body TLDCHomeFollow request);

    @POST("getwechatAuthorTwo")
    Observable<TLDCHttpResult<Object>> getwechatAuthorTwo(@Body TLDCBannerRequest request);

    @POST("heartbeat1v1")
    Observable<TLDCHttpResult<TLDCIdT>> heartbeat1v1(@Body TLDCVideoCall request);

    /**
     * Two overloads share the path interact: Java picks one by the argument's static type,
     * TLDCAccostRequest here with TLDCPaiResult data, and Retrofit builds each from its own
     * annotations, so both POST to the same endpoint.
     */
    @POST("interact")
    Observable<TLDCHttpResult<TLDCPaiResult>> interact(@Body TLDCAccostRequest request);

    /**
     * The TLDCInteractReq overload, with untyped data; a bare null argument would not compile
     * without a cast, because both overloads take one reference parameter.
     */
    @POST("interact")
    Observable<TLDCHttpResult<Object>> interact(@Body TLDCInteractReq request);

    @POST("intimacyMedal")
    Observable<TLDCHttpResult<Object>> intimacyMedal(@Body TLDCWishListRequest request);

    @POST("intimacyMedalInvite")
    Observable<TLDCHttpResult2<Object>> intimacyMedalInvite(@Body TLDCMedalInviteRequest request);

    @POST("introduceCheck")
    Observable<TLDCHttpResult<TLDCIntroduceState>> introduceCheck(@Body TLDCUserId request);

    @POST("modifySelfIntroduction")
    Observable<TLDCHttpResult<Object>> modifySelfIntroduction(@Body TLDCModifySelfIntroductionReq request);

    @POST("modifyUserInfo")
    Observable<TLDCHttpResult<Object>> modifyUserInfo(@Body TLDCModifyUserInfo request);

    @POST("myHelloContentCfg")
    Observable<TLDCHttpResult<TLDCMyHelloContentCfg>> myHelloContentCfg(@Body TLDCHelloCfgReq request);

    @POST("myHelloContentListV3")
    Observable<TLDCHttpResult<TLDCMyHelloContentCfg>> myHelloContentListV3(@Body TLDCUserId request);

    @POST("myHelloContentList")
    Observable<TLDCHttpResult<Object>> myHelloContentList(@Body TLDCRequestUserInfo request);

    @POST("myTab")
    Observable<TLDCHttpResult<TLDCMyTabRes>> myTab(@Body TLDCUserId request);

    /**
     * Uses the same request and answer types as reLogin, so the path alone decides which server
     * call is made.
     */
    @POST("newlogin")
    Observable<TLDCHttpResult<TLDCLoginResponse>> newlogin(@Body TLDCLoginRequest request);

    /** A login asked of the first server: it signs in, or names the server to log in on instead. */
    @POST("reLogin")
    Observable<TLDCHttpResult<TLDCLoginResponse>> reLogin(@Body TLDCLoginRequest request);

    @POST("noticeAuth")
    Observable<TLDCHttpResult<Object>> noticeAuth(@Body TLDCNoticeAuthRequest request);

    @POST("onlineUserList")
    Observable<TLDCHttpResult<TLDCRespondOnlineUserList>> onlineUserList(@Body TLDCRequestOnlineUserBean request);

    @POST("openGuard")
    Observable<TLDCHttpResult<Object>> openGuard(@Body TLDCOpenGuardRequest request);

    @POST("orderState")
    Observable<TLDCHttpResult<TLDCOrderStateRespond>> orderState(@Body TLDCOrderStateRequest request);

    /**
     * Read straight into TLDCRefreshHello, while sendDynamicImg posts the same
     * TLDCPublishDynamicRequest and is answered inside TLDCHttpResult.
     */
    @POST("publishDynamic")
    Observable<TLDCRefreshHello> publishDynamic(@Body TLDCPublishDynamicRequest request);

    @POST("publishVoice")
    Observable<TLDCHttpResult<Object>> publishVoice(@Body TLDCPublishVoiceReq request);

    /**
     * pushButton and pushNotice are both answered as TLDCHttpResult2, each with its own request
     * bean.
     */
    @POST("pushButton")
    Observable<TLDCHttpResult2<Object>> pushButton(@Body TLDCPushButtonRequest request);

    @POST("pushNotice")
    Observable<TLDCHttpResult2<Object>> pushNotice(@Body TLDCPushNoticeRequest request);

    /**
     * Answers with TLDCHelloData, as sendAutoHelloInfo does, though each posts a different request
     * bean.
     */
    @POST("quickAccostToUserByMan")
    Observable<TLDCHttpResult<TLDCHelloData>> quickAccostToUserByMan(@Body TLDCSendChatUpUser2 request);

    @POST("quickAccostToUser")
    Observable<TLDCHttpResult<TLDCQuickAccostToUserResult>> quickAccostToUser(@Body TLDCQuickAccostToUserRequest request);

    @POST("randomNickName")
    Observable<TLDCHttpResult<TLDCNickNameResp>> randomNickName(@Body TLDCRandomNameRequest request);

    @POST("realNameVerify")
    Observable<TLDCHttpResult<Object>> realNameVerify(@Body TLDCRealNameVerifyRequest request);

    @POST("recalledLogout")
    Observable<TLDCHttpResult<Object>> recalledLogout(@Body TLDCTest request);

    /**
     * Posts TLDCPersonaRequest, while openGuard and getGuardList each take their own guard request
     * bean.
     */
    @POST("rejectGuard")
    Observable<TLDCHttpResult<Object>> rejectGuard(@Body TLDCPersonaRequest request);

    @POST("rejectQuickMatch")
    Observable<TLDCHttpResult<Object>> rejectQuickMatch(@Body TLDCUserId request);

    @POST("removeRoomBlackList")
    Observable<TLDCHttpResult<Object>> removeRoomBlackList(@Body TLDCRoomUserOptReq request);

    @POST("requestDaySign")
    Observable<TLDCHttpResult<Object>> requestDaySign(@Body TLDCH5menuResult request);

    @POST("requestDynamicMine")
    Observable<TLDCHttpResult<TLDCPersonaDynamicRespondList>> requestDynamicMine(@Body TLDCDynamicMineRequest request);

    /**
     * Both gift-list calls answer with TLDCGiftWithTab; this one posts TLDCGiftFamilyRequest and
     * requestGiftListWithTab posts TLDCRequestUserInfo.
     */
    @POST("requestFamilyGiftListWithTab")
    Observable<TLDCHttpResult<TLDCGiftWithTab>> requestFamilyGiftListWithTab(@Body TLDCGiftFamilyRequest request);

    @POST("requestGiftListWithTab")
    Observable<TLDCHttpResult<TLDCGiftWithTab>> requestGiftListWithTab(@Body TLDCRequestUserInfo request);

    /**
     * TLDCRequestUserInfo is also the body of delVideoCover, myHelloContentList,
     * requestGiftListWithTab and useVideoCover.
     */
    @POST("requestIntimacy")
    Observable<TLDCHttpResult<Object>> requestIntimacy(@Body TLDCRequestUserInfo request);

    @POST("requestIntimacyInfoListV2")
    Observable<TLDCHttpResult<TLDCIntimacyInfoRespond>> requestIntimacyInfoListV2(@Body TLDCIntimacyInfoRequest request);

    @POST("requestMyDressShow")
    Observable<TLDCHttpResult<TLDCMyDressRespond>> requestMyDressShow(@Body TLDCMyInfo request);

    @POST("requestPersonaDynamic")
    Observable<TLDCHttpResult<TLDCPersonaDynamicRespondList>> requestPersonaDynamic(@Body TLDCPersonaDynamicRequest request);

    @POST("requestQuestion")
    Observable<TLDCHttpResult<Object>> requestQuestion(@Body TLDCImQuestionRequest request);

    @POST("requestServerTime")
    Observable<TLDCHttpResult<TLDCServerTimeRes>> requestServerTime(@Body TLDCTest request);

    @POST("requestTask")
    Observable<TLDCHttpResult<TLDCTaskResponds>> requestTask(@Body TLDCUserId request);

    @POST("requestTest")
    Observable<TLDCHttpResult<Object>> requestTest(@Body TLDCTest request);

    @POST("requestUserRemarkName")
    Observable<TLDCHttpResult<Object>> requestUserRemarkName(@Body TLDCIntimacyInfoRequest request);

    /**
     * Shares TLDCResetAccountRequest with applyLogout.
     */
    @POST("resetAccount")
    Observable<TLDCHttpResult<Object>> resetAccount(@Body TLDCResetAccountRequest request);

    @POST("robQuickMatchOrder")
    Observable<TLDCHttpResult<Object>> robQuickMatchOrder(@Body TLDCLongLongRequest request);

    @POST("roomKickUser")
    Observable<TLDCHttpResult<Object>> roomKickUser(@Body TLDCRoomUserOptReq request);

    @POST("roomMuteUser")
    Observable<TLDCHttpResult<Object>> roomMuteUser(@Body TLDCRoomUserOptReq request);

    @POST("roomRemoveAdmin")
    Observable<TLDCHttpResult<Object>> roomRemoveAdmin(@Body TLDCRoomUserOptReq request);

    @POST("roomSetAdmin")
    Observable<TLDCHttpResult<Object>> roomSetAdmin(@Body TLDCRoomUserOptReq request);

    @POST("roomUnMuteUser")
    Observable<TLDCHttpResult<Object>> roomUnMuteUser(@Body TLDCRoomUserOptReq request);

    /**
     * saveOrderGift and saveOrders share TLDCOrderRequest and TLDCOrderResponds; commonUseCancel
     * takes TLDCOrderId and orderState its own request bean.
     */
    @POST("saveOrderGift")
    Observable<TLDCHttpResult<TLDCOrderResponds>> saveOrderGift(@Body TLDCOrderRequest request);

    @POST("saveOrders")
    Observable<TLDCHttpResult<TLDCOrderResponds>> saveOrders(@Body TLDCOrderRequest request);

    /**
     * Shares TLDCSayHelloInfo with updateSayHello.
     */
    @POST("sayHello")
    Observable<TLDCHttpResult<Object>> sayHello(@Body TLDCSayHelloInfo request);

    @POST("secretPaperGetTips")
    Observable<TLDCHttpResult<Object>> secretPaperGetTips(@Body TLDCUserSecretPaperTipsReq request);

    @POST("secretPaperMain")
    Observable<TLDCHttpResult<Object>> secretPaperMain(@Body TLDCUserIdReq request);

    @POST("sendAutoHelloInfo")
    Observable<TLDCHttpResult<TLDCHelloData>> sendAutoHelloInfo(@Body TLDCSendChatUpHttpResultV2 request);

    @POST("sendDynamicImg")
    Observable<TLDCHttpResult<Object>> sendDynamicImg(@Body TLDCPublishDynamicRequest request);

    /**
     * Shares TLDCSendInviteRequest with sendLiveInvite.
     */
    @POST("sendFamilyInvite")
    Observable<TLDCHttpResult<Object>> sendFamilyInvite(@Body TLDCSendInviteRequest request);

    /**
     * The only call whose data is typed TLDCGold.
     */
    @POST("sendGift")
    Observable<TLDCHttpResult<TLDCGold>> sendGift(@Body TLDCSendGift request);

    @POST("sendHuaWeiAuthor")
    Observable<TLDCHttpResult<Object>> sendHuaWeiAuthor(@Body TLDCRequestDataOne request);

    @POST("sendImMessageV2")
    Observable<TLDCHttpResult<TLDCLiveAct>> sendImMessageV2(@Body TLDCSendImMessageRequest request);

    @POST("sendLiveInvite")
    Observable<TLDCHttpResult<Object>> sendLiveInvite(@Body TLDCSendInviteRequest request);

    @POST("sendMissedCallSysMsg")
    Observable<TLDCHttpResult<Object>> sendMissedCallSysMsg(@Body TLDCLongLongRequest request);

    /**
     * sendTaskInfo and sendTaskReward post the same TLDCTaskInfoRequest and read
     * TLDCTaskInfoResponds, while requestTask reads TLDCTaskResponds from a TLDCUserId.
     */
    @POST("sendTaskInfo")
    Observable<TLDCHttpResult<TLDCTaskInfoResponds>> sendTaskInfo(@Body TLDCTaskInfoRequest request);

    @POST("sendTaskReward")
    Observable<TLDCHttpResult<TLDCTaskInfoResponds>> sendTaskReward(@Body TLDCTaskInfoRequest request);

    @POST("sendTrueWord")
    Observable<TLDCHttpResult<Object>> sendTrueWord(@Body TLDCTrueWordRequest request);

    @POST("setContactDetails")
    Observable<TLDCHttpResult<Object>> setContactDetails(@Body TLDCChangeContactData request);

    @POST("setVideoConfig")
    Observable<TLDCHttpResult<Object>> setVideoConfig(@Body TLDCVideoConfig request);

    /**
     * setVoiceSign and voiceDelete post TLDCVoiceOptReq; uploadVoiceSign posts
     * TLDCDelHelloContentRequest instead.
     */
    @POST("setVoiceSign")
    Observable<TLDCHttpResult<Object>> setVoiceSign(@Body TLDCVoiceOptReq request);

    @POST("startMatch")
    Observable<TLDCHttpResult<Object>> startMatch(@Body TLDCStartMatchRequest request);

    @POST("switchConfig")
    Observable<TLDCHttpResult<TLDCSwitchConfigRes>> switchConfig(@Body TLDCUserId request);

    @POST("switchImTab")
    Observable<TLDCHttpResult<Object>> switchImTab(@Body TLDCUserId request);

    /**
     * The data is a JSON array read as a list of TLDCTopicSquareData.
     */
    @POST("topicList")
    Observable<TLDCHttpResult<List<TLDCTopicSquareData>>> topicList(@Body TLDCTopicReq request);

    @POST("updateChatV2")
    Observable<TLDCHttpResult<Object>> updateChatV2(@Body TLDCFollow request);

    @POST("updateInteractHelloId")
    Observable<TLDCHttpResult<Object>> updateInteractHelloId(@Body TLDCBindInvite request);

    @POST("updateSayHello")
    Observable<TLDCHttpResult<Object>> updateSayHello(@Body TLDCSayHelloInfo request);

    @POST("updateStealth")
    Observable<TLDCHttpResult<Object>> updateStealth(@Body TLDCHideRequest request);

    /**
     * Posts TLDCRequestVideoUpdate; the other cover calls post TLDCRequestUserInfo or
     * TLDCUploadVideoCoverRequest, yet all of them are answered as a bare TLDCRefreshHello.
     */
    @POST("updateVideoCover")
    Observable<TLDCRefreshHello> updateVideoCover(@Body TLDCRequestVideoUpdate request);

    @POST("uploadImg")
    Observable<TLDCHttpResult<Object>> uploadImg(@Body TLDCUploadPersonImage request);

    @POST("uploadIntimacyBlacklist")
    Observable<TLDCHttpResult<Object>> uploadIntimacyBlacklist(@Body TLDCIntimacyBlackRequest request);

    @POST("uploadLocation")
    Observable<TLDCHttpResult<Object>> uploadLocation(@Body TLDCMapLocationReq request);

    @POST("uploadLoveStoryInfo")
    Observable<TLDCHttpResult<Object>> uploadLoveStoryInfo(@Body TLDCLoveStoryRequest request);

    /**
     * Here TLDCRefreshHello2 arrives as data inside TLDCHttpResult, unlike the bare
     * TLDCRefreshHello answers.
     */
    @POST("uploadUserAuthData")
    Observable<TLDCHttpResult<TLDCRefreshHello2>> uploadUserAuthData(@Body TLDCUploadUserAuthData request);

    @POST("uploadVoiceSign")
    Observable<TLDCHttpResult<Object>> uploadVoiceSign(@Body TLDCDelHelloContentRequest request);

    /**
     * Posts TLDCPerfect, separate from the TLDCPerfectNew that completeBaseInfo sends.
     */
    @POST("uploadUserInfo")
    Observable<TLDCHttpResult<Object>> uploadUserInfo(@Body TLDCPerfect request);

    @POST("uploadVideoCover")
    Observable<TLDCRefreshHello> uploadVideoCover(@Body TLDCUploadVideoCoverRequest request);

    /**
     * Posts TLDCHeart and reads TLDCHeartTime; heartbeat1v1 is a different endpoint on
     * TLDCVideoCall.
     */
    @POST("userHeart")
    Observable<TLDCHttpResult<TLDCHeartTime>> userHeart(@Body TLDCHeart request);

    @POST("userMediaList")
    Observable<TLDCHttpResult<Object>> userMediaList(@Body TLDCMediaListRequest request);

    @POST("userPropLog")
    Observable<TLDCHttpResult<Object>> userPropLog(@Body TLDCPageRequest2 request);

    /**
     * The element type TLCFSystemMessage comes from the zyxd.fish.chat.data.bean package, not from
     * the base library beans used by the other calls.
     */
    @POST("userSystemMessageLog")
    Observable<TLDCHttpResult<List<TLCFSystemMessage>>> userSystemMessageLog(@Body TLDCSystemMessageReq request);

    @POST("useVideoCover")
    Observable<TLDCRefreshHello> useVideoCover(@Body TLDCRequestUserInfo request);

    @POST("versionCheck")
    Observable<TLDCHttpResult<VersionInfo>> versionCheck(@Body TLDCVersionCheck request);

    @POST("videoComeReport")
    Observable<TLDCHttpResult<Object>> videoComeReport(@Body TLDCVideoComeReportRequest request);

    /**
     * Posts TLDCPageRequest, not the TLDCPageRequest2 of the prop calls, and reads a list of
     * TLDCVideoPreferenceBean; videoPreGet posts TLDCUserIdReq and leaves its data untyped.
     */
    @POST("videoPre")
    Observable<TLDCHttpResult<List<TLDCVideoPreferenceBean>>> videoPre(@Body TLDCPageRequest request);

    @POST("videoPreGet")
    Observable<TLDCHttpResult<Object>> videoPreGet(@Body TLDCUserIdReq request);

    @POST("vipGet")
    Observable<TLDCHttpResult<Object>> vipGet(@Body TLDCUserId request);

    @POST("voiceDelete")
    Observable<TLDCHttpResult<Object>> voiceDelete(@Body TLDCVoiceOptReq request);

    @POST("weekCallDetail")
    Observable<TLDCHttpResult<Object>> weekCallDetail(@Body TLDCBannerRequest request);

    /**
     * The paper calls each use their own body: TLDCWritePaperReq here, TLDCUserSecretPaperReq for
     * deletePaper, TLDCUserSecretPaperTipsReq for the tips, TLDCUserIdReq for getUserSecretPaper
     * and secretPaperMain, and a raw map for getSecretPaper.
     */
    @POST("writePaper")
    Observable<TLDCHttpResult<Object>> writePaper(@Body TLDCWritePaperReq request);
}
