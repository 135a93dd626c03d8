/*
 * Routes each incoming custom instant message to the app's handlers. Any non-null message first
 * goes to ImMessageHandler. Its custom payload text then passes through an ordered chain of
 * substring checks. Most matches parse the payload as JSON into a bean and post it on
 * EventDispatcher; a few write to TaskManager or PreferenceStore instead. Most branches return, so
 * earlier keywords take precedence. Branches after the recency gate run only for messages whose
 * timestamp is close to the current clock.
 */
package app.chat.message

import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.tencent.imsdk.message.CustomElement
import com.tencent.imsdk.message.MessageBaseElement
import com.tencent.imsdk.message.TextElement
import com.tencent.imsdk.v2.MessageUtils
import com.tencent.imsdk.v2.V2TIMMessage
import com.jaltavel.baselibrary.bean.TLDCCallInterrupt
import com.jaltavel.baselibrary.bean.TLDCCallWindow
import com.jaltavel.baselibrary.bean.TLDCCommonProp
import com.jaltavel.baselibrary.bean.TLDCDeleteGroupMemberBean
import com.jaltavel.baselibrary.bean.TLDCDynamicLikePush
import com.jaltavel.baselibrary.bean.TLDCFamilyGiftUser
import com.jaltavel.baselibrary.bean.TLDCFamilyJoin
import com.jaltavel.baselibrary.bean.TLDCFloatingScreen
import com.jaltavel.baselibrary.bean.TLDCGetMedalBean
import com.jaltavel.baselibrary.bean.TLDCGiftMsg
import com.jaltavel.baselibrary.bean.TLDCGlobalPopupWindowMessage
import com.jaltavel.baselibrary.bean.TLDCIntimacyWarmUpMessage
import com.jaltavel.baselibrary.bean.TLDCLevCharmLevUpgrade
import com.jaltavel.baselibrary.bean.TLDCLogReportEvent
import com.jaltavel.baselibrary.bean.TLDCSystemMsg
import com.jaltavel.baselibrary.bean.TLDCSystemMsgDataBody
import com.jaltavel.baselibrary.bean.TLDCTaskRedPacket
import com.jaltavel.baselibrary.bean.TLDCVideoMatchCancel
import com.jaltavel.baselibrary.event.Baseevent
import org.json.JSONObject
import app.ui.ImMessageHandler
import msgparse.MessageContentParser
import app.event.EventDispatcher
import app.chat.ChatNavigator
import app.media.DebugLog
import app.media.JsonParser
import app.media.PreferenceStore
import app.media.AppConfig2
import app.media.AppConfig3
import app.media.AppUtils
import kotlin.math.abs
import zyxd.fish.chat.data.bean.TLCFFateAngelBean
import zyxd.fish.chat.data.bean.TLDCFinishDating
import zyxd.fish.chat.data.bean.TLDCRoleUpdateEvent
import zyxd.fish.chat.data.bean.TLDCSystemCMDUploadClientLog
import zyxd.fish.chat.data.bean.TLDCVideoCardGetEvent
import zyxd.fish.chat.data.bean.TLDCWelcomeTipsEvent
import zyxd.fish.chat.data.bean.TLDCWishReceiveEvent

object CustomMessageHelper {

    /**
     * V2TIMMessage timestamps are in seconds, so this window is compared against epoch seconds.
     * The comparison uses the absolute difference, so timestamps slightly ahead of the device
     * clock also count as recent.
     */
    private const val RECENT_MESSAGE_WINDOW_SECONDS = 15L

    /**
     * 消息时间戳（秒）与当前时间相差不超过 15 秒时视为刚收到的消息。
     */
    private fun isRecentMessage(message: V2TIMMessage?): Boolean {
        // A null message reads as timestamp 0, so the difference equals the current epoch seconds
        // and the message is treated as old.
        val ts = message?.timestamp ?: 0L
        val nowSeconds = System.currentTimeMillis() / 1000
        // Worked numbers: with nowSeconds 1000, a timestamp of 985 gives 15 and passes. A
        // timestamp of 984 gives 16 and fails. A timestamp of 1010 gives 10 and passes.
        return abs(nowSeconds - ts) <= RECENT_MESSAGE_WINDOW_SECONDS
    }
    /**
     * Extracts readable text from one element. A text element yields its content and a custom
     * element has its raw bytes decoded as UTF-8. Any other element type, or a custom element
     * without data, yields an empty string.
     */
    fun getMessageText(baseElement: MessageBaseElement): String {
        var text = ""
        if (baseElement is TextElement) {
            text = baseElement.getTextContent()
        } else if (baseElement is CustomElement) {
            val data = baseElement.getData()
            if (data != null) {
                text = String(data, Charsets.UTF_8)
            }
        }
        if (!TextUtils.isEmpty(text)) {
            return text
        }
        return ""
    }

    /**
     * A null message is ignored. Otherwise the payload is tested against keywords in a fixed
     * order, and the first returning branch ends handling.
     */
    fun handleCustomMessage(message: V2TIMMessage?) {
        if (message == null) return
        // Runs for every non-null message before any payload check, including messages that carry
        // no custom data.
        ImMessageHandler.handleMessage(MessageUtils.getMessage(message))
        // When no custom payload is found, nothing beyond the ImMessageHandler call happens. Every
        // later test is a substring match over the whole payload text, so a keyword appearing in
        // any field value also selects that branch.
        var cusContent =
            MessageContentParser.getCustomElemData(message) ?: return
        DebugLog.logError(">>>>>>>>>>>>CustomHelper:$cusContent")
        // With no top activity the class name is empty, so neither call-screen check matches.
        val activity = ActivityUtils.getTopActivity()
        val clz = activity?.localClassName ?: ""
        // While a call screen is in front and the app is not muted, the sender's chat is opened.
        // This does not return, so the payload still goes through the checks below.
        if (clz.contains("ActivityCall") || clz.contains("AnswerActivity")) {
            if (!AppConfig2.isMuted) {
                ChatNavigator.INSTANCE.openChat(AppUtils.parseUserId(message.userID), "")
            }
        }
        // Posts the finish event and keeps going, so the same payload can also match a later
        // branch.
        if (cusContent.contains("点击继续视频速配")) {
            EventDispatcher.getDefault().post(TLDCFinishDating())
        }
        // This branch always returns, so a payload containing this keyword never reaches any later
        // keyword check.
        if (cusContent.contains("SystemNotice")) {
            try {
                val imMessage = MessageUtils.getMessage(message)

                // The message is converted again and each element's text is logged. A welcome-tips
                // event for the current user is posted once per element containing the
                // family-notice phrase, and only for a recent message.
                imMessage?.messageBaseElements?.forEach { baseElement ->
                    val textContent = getMessageText(baseElement)
                    TaskManager.log(textContent)
                    if (textContent.contains("家族通知") && isRecentMessage(message)) {
                        EventDispatcher.getDefault().post(TLDCWelcomeTipsEvent(AppConfig3.getMUserId2()))
                    } }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        // This branch has no return, so after queuing the system message the payload continues
        // into the checks below.
        if (cusContent.contains("DYNAMIC_LIKE_PUSH")) {
            try {
                val dynamicLikePush =
                    JsonParser.instance
                        .fromJson(
                            cusContent,
                            TLDCDynamicLikePush::class.java
                        )
                val content =
                    dynamicLikePush.content.toString()
                val username = dynamicLikePush.username.toString()
                val text =
                    username + content
                // Queues a synthetic system message stamped with the current epoch seconds. Its id
                // is the numeric sum of current millis and tagUserId, turned into a string: millis
                // 5000 plus tagUserId 42 gives "5042". The sender name concatenated with the
                // content fills all three text fields. A null name or content becomes the text
                // "null" through toString.
                TaskManager.instance.add(
                    TLDCSystemMsg(
                        TLDCSystemMsgDataBody(
                            0,
                            System.currentTimeMillis() / 1000,
                            (System.currentTimeMillis() + dynamicLikePush.tagUserId)
                                .toString(),
                            text,
                            text,
                            text
                        )
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Reads the videoGift field from the payload, then its data field. A missing field at
        // either level ends handling.
        if (cusContent.contains("chatGift")) {
            val videoGift: String? =
                AppUtils.getJsonField(cusContent, "videoGift")
            val data: String? =
                AppUtils.getJsonField(videoGift, "data")
            if (data == null) return
            val giftMsg =
                JsonParser.instance
                    .fromJson(data, TLDCGiftMsg::class.java)
            var friend: TLDCFamilyGiftUser? = null
            // Scans the senders for the current user's id. Only whether a match exists affects the
            // result.
            if (giftMsg.sendGiftUserList != null) for (user in giftMsg.sendGiftUserList!!) if (user.userId == AppConfig3.getMUserId2()) friend = user
            if (friend != null) {
                PreferenceStore.instance.setFlag(true)
            }
            return
        }
        // The event is posted only when parsing succeeds. The "received" log line after the catch
        // is written either way.
        if (cusContent.contains("CommonProp")) {
            try {
                val commonProp =
                    JsonParser.instance
                        .fromJson(
                            cusContent,
                            TLDCCommonProp::class.java
                        )
                EventDispatcher.getDefault().post(commonProp)
            } catch (e: Exception) {
                DebugLog.logFlow("收到道具获得消息解析失败")
                e.printStackTrace()
            }
            DebugLog.logFlow("收到道具获得消息")
            return
        }
        // Always returns. The card event is posted only when the payload also mentions one of the
        // two card words.
        if (cusContent.contains("CustomGiveProp")) {
            if (cusContent.contains("视频卡") || cusContent.contains("体验卡")) {
                EventDispatcher.getDefault().post(TLDCVideoCardGetEvent())
            }
            return
        }

        // Everything below applies only to messages inside the recency window. Older messages,
        // such as ones fetched again later, match none of these branches and produce no further
        // effect.
        if (isRecentMessage(message)) {
            if (cusContent.contains("CustomTips")) {
                try {
                    // The wish-list phrase is checked before the payload is parsed as a fate bean.
                    // It posts a wish event carrying the sender's id.
                    if (cusContent.contains("心愿单")) {
                        val userId = AppUtils.parseUserId(message.userID)
                        EventDispatcher.getDefault()
                            .post(TLDCWishReceiveEvent(userId))
                        return
                    }
                    val fFate =
                        JsonParser.instance.fromJson(
                            cusContent,
                            TLCFFateAngelBean::class.java
                        )
                    // Only the first bottom button is examined; it is null when the body or the
                    // list is missing or empty.
                    val fatePage101 =
                        fFate.body
                            ?.bottomButtonList?.firstOrNull()
                    // The family-announcement prefix takes precedence over the page-101 and
                    // page-103 cases below. It raises a role update for the current user.
                    val isFamilyUpdateTips =
                        fFate.body
                            ?.getSenderTips()?.startsWith("家族公告更新") == true
                    if (isFamilyUpdateTips) {
                        EventDispatcher.getDefault().post(TLDCRoleUpdateEvent(AppConfig3.getMUserId2()))
                    } else if (fatePage101 != null && fatePage101.page == 101) {
                        fFate.body
                            ?.senderTipsHrefList?.firstOrNull()?.also {
                                EventDispatcher.getDefault().post(
                                    TLDCWelcomeTipsEvent(
                                        AppUtils.parseUserId(it.userId)
                                    )
                                )
                            }

                    } else {
                        // Only a first receiver link pointing to page 103 raises a role update for
                        // that link's user. Any other page produces no event.
                        val receiverInvite = fFate.body
                            ?.receiverTipsHrefList?.firstOrNull()?.page == 103
                        if (receiverInvite)
                            fFate.body
                                ?.receiverTipsHrefList?.firstOrNull()?.also {
                                    EventDispatcher.getDefault().post(
                                        TLDCRoleUpdateEvent(
                                            AppUtils.parseUserId(it.userId)
                                        )
                                    )
                                }
                    }
                } catch (e: Exception) {
                    DebugLog.logFlow("收到自定义tips解析失败")
                    e.printStackTrace()
                }
                return
            }
            if (cusContent.contains("Delete_Group_Member")) {
                try {
                    // The pending preference is cleared before parsing, so it is cleared even when
                    // parsing fails.
                    PreferenceStore.setPending(null)
                    val deleteGroupMemberData =
                        JsonParser.instance
                            .fromJson(
                                cusContent,
                                TLDCDeleteGroupMemberBean::class.java
                            )
                    // Only the inner body is posted, and nothing is posted when the body is null.
                    deleteGroupMemberData.body?.let { EventDispatcher.getDefault().post(it) }
                } catch (e: Exception) {
                    DebugLog.logFlow("收到将游客踢出群聊消息解析失败")
                    e.printStackTrace()
                }
                return
            }
            if (cusContent.contains("Get_Media")) {
                try {
                    val getMedalBean =
                        JsonParser.instance
                            .fromJson(
                                cusContent,
                                TLDCGetMedalBean::class.java
                            )
                    EventDispatcher.getDefault().post(getMedalBean)
                } catch (e: Exception) {
                    DebugLog.logFlow("收到勋章消息解析失败")
                    e.printStackTrace()
                }
                return
            }
            if (cusContent.contains("Call_Window")) {
                try {
                    val callWindow =
                        JsonParser.instance
                            .fromJson(
                                cusContent,
                                TLDCCallWindow::class.java
                            )
                    EventDispatcher.getDefault().post(callWindow)
                } catch (e: Exception) {
                    DebugLog.logFlow("收到通话页面弹窗消息解析失败")
                    e.printStackTrace()
                }
                return
            }
            if (cusContent.contains("LevCharmLevUpgrade")) {
                try {
                    val levCharmLevUpgrade =
                        JsonParser.instance
                            .fromJson(
                                cusContent,
                                TLDCLevCharmLevUpgrade::class.java
                            )
                    EventDispatcher.getDefault().post(levCharmLevUpgrade)
                } catch (e: Exception) {
                    DebugLog.logFlow("收到亲密度升级消息解析失败")
                    e.printStackTrace()
                }
                return
            }
            if (cusContent.contains("WISH-DELETE")) {
                try {
                    // optLong returns 0 when tagUserId is absent, so the event is then posted with
                    // user id 0.
                    val userId = JSONObject(cusContent).optLong("tagUserId")
                    EventDispatcher.getDefault().post(TLDCWishReceiveEvent(userId))
                } catch (e: Exception) {
                    DebugLog.logFlow("收到心愿单删除解析失败")
                    e.printStackTrace()
                }
                return
            }
            if (cusContent.contains("floatingScreen")) {
                try {
                    val floatingScreen =
                        JsonParser.instance
                            .fromJson(
                                cusContent,
                                TLDCFloatingScreen::class.java
                            )
                    EventDispatcher.getDefault().post(floatingScreen)
                } catch (e: Exception) {
                    DebugLog.logFlow("收到全局飘屏消息解析失败")
                    e.printStackTrace()
                }
                // Logged whether or not parsing succeeded.
                DebugLog.logFlow("收到全局飘屏消息")
                return
            }
            if (cusContent.contains("CallInterrupt")) {
                try {
                    val interruptMsgBody =
                        JsonParser.instance
                            .fromJson(
                                cusContent,
                                TLDCCallInterrupt::class.java
                            )
                    // As with group-member removal, the inner body is posted rather than the
                    // wrapper, and only when present.
                    interruptMsgBody.body?.let { EventDispatcher.getDefault().post(it) }
                } catch (e: Exception) {
                    DebugLog.logFlow("收到视频中断消息解析失败")
                    e.printStackTrace()
                }
                DebugLog.logFlow("收到视频中断消息")
                return
            }
            // For admin accounts this branch is skipped, so their quick-match payloads fall
            // through to the checks below.
            if (cusContent.contains("QUICK_MATCH_PUSH") && !AppConfig2.isAdmin) {
                EventDispatcher.getDefault().post(Baseevent(cusContent)) // the offer's JSON, shown by BasePage
                DebugLog.logFlow("收到速配消息")
                return
            }
            if (cusContent.contains("Close_Quick_Match")) {
                EventDispatcher.getDefault().post(TLDCVideoMatchCancel())
                DebugLog.logFlow("收到速配消息取消")
                return
            }
            if (cusContent.contains("FAMILY_DRESS") || cusContent.contains("LIVE_DRESS")) {
                val receiverBean =
                    JsonParser.instance
                        .fromJson(
                            cusContent,
                            TLDCFamilyJoin::class.java
                        )
                // Both keywords share one bean type. isLive becomes true only when the payload
                // contains the live keyword, so a family-only payload gives false.
                receiverBean.isLive =
                    cusContent.contains("LIVE_DRESS")
                EventDispatcher.getDefault().post(receiverBean)
                DebugLog.logFlow("收到入群飘屏")
                return
            }
            if (cusContent.contains("IntimacyWarmUp")) {
                DebugLog.logFlow("收到亲密度升温的自定义消息")
                try {
                    val body =
                        JsonParser.instance
                            .fromJson(
                                cusContent,
                                TLDCIntimacyWarmUpMessage::class.java
                            )
                    body.let { EventDispatcher.getDefault().post(it) }
                } catch (e: Exception) {
                    DebugLog.logFlow("收到亲密度升温的消息解析失败")
                    e.printStackTrace()
                }
                return
            }
            if (cusContent.contains("SystemCMDUploadClientLog")) {
                DebugLog.logFlow("收到拉取日志的自定义消息")
                try {
                    val msgBody =
                        JsonParser.instance
                            .fromJson(
                                cusContent,
                                TLDCSystemCMDUploadClientLog::class.java
                            )
                    // component3 is the third property of the bean's primary constructor. A null
                    // value means no log-report event is posted.
                    val logBody = msgBody.component3()
                    if (logBody != null) {
                        // The requested day from the payload is passed on to whoever handles the
                        // log report.
                        EventDispatcher.getDefault().post(TLDCLogReportEvent(logBody.day))
                    }
                } catch (e: Exception) {
                    DebugLog.logFlow("收到拉取日志的消息解析失败")
                    e.printStackTrace()
                }
                return
            }
            // Parses the red-packet payload and posts it unchanged. Parse failures are logged and
            // swallowed, and the branch then returns.
            if (cusContent.contains("TaskRedPacket")) {
                DebugLog.logFlow("收到全局红包的自定义消息")
                try {
                    val msgBody =
                        JsonParser.instance
                            .fromJson(
                                cusContent,
                                TLDCTaskRedPacket::class.java
                            )
                    EventDispatcher.getDefault().post(msgBody)
                } catch (e: Exception) {
                    DebugLog.logFlow("收到全局红包的消息解析失败")
                    e.printStackTrace()
                }
                return
            }
            // The last keyword in the chain. A recent payload that matches none of the keywords
            // reaches the end with nothing posted.
            if (cusContent.contains("GlobalPopupWindow")) {
                DebugLog.logFlow("收到全局红包奖励的自定义消息")
                try {
                    val msgBody =
                        JsonParser.instance
                            .fromJson(
                                cusContent,
                                TLDCGlobalPopupWindowMessage::class.java
                            )
                    EventDispatcher.getDefault().post(msgBody)
                } catch (e: Exception) {
                    DebugLog.logFlow("收到全局红包奖励的消息解析失败")
                    e.printStackTrace()
                }
                return
            }
        }
    }
}
