/*
 * Turns a conversation's newest message into a short preview string for the conversation list,
 * decides whether that preview gets a special text colour, tracks group @-mentions, refreshes
 * per-user intimacy data on conversations and sorts the conversation list. Preview text flows from
 * getConversationLastContent through startParse, which looks only at the last element of the last
 * message and dispatches by element type to parseTextContent or parseCustomContent. The custom
 * path tries a long chain of substring checks in a fixed order, so the first match wins.
 * isSelfSend caches its answer back into the conversation, and the sort comparator reads it
 * through sortConversation. @-mention sequences are persisted per group through DataUtil under a
 * key built as the group ID plus "-AtInfo", which the store and read methods share.
 */
package com.tencent.imsdk.conversation;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.SoundElement;
import com.tencent.imsdk.message.TextElement;
import com.tencent.imsdk.message.VideoElement;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.jaltavel.baselibrary.bean.TLDCFamilyGiftUser;
import com.jaltavel.baselibrary.bean.TLDCGiftMsg;
import com.jaltavel.baselibrary.bean.TLDCIntimacyLevelInfo;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;


import org.json.JSONException;
import org.json.JSONObject;

import msgparse.MessageContentParser;

import app.media.BooleanStore;
import app.media.DebugLog;
import app.media.JsonParser;
import app.media.AppUtils;
import app.media.PreferenceStore;

import app.chat.ChatNavigator;
import app.chat.IntimacyMessages;

import zyxd.fish.chat.data.bean.TLCFCallBean;
import zyxd.fish.chat.data.bean.TLCFCustomTipsBean;
import zyxd.fish.chat.data.bean.TLCFMsgCustomInfoBean;
import zyxd.fish.chat.data.bean.TLCFQuestionBean;
import zyxd.fish.chat.data.bean.TLCFTipsBean;
import zyxd.fish.chat.data.bean.TLCFTipsMsgBean;
import zyxd.fish.chat.data.bean.TLDCCardBean;
import zyxd.fish.chat.data.bean.TLDCCardBodyBean;
import zyxd.fish.chat.data.bean.TLDCSweetBodySpace;
import zyxd.fish.chat.data.bean.TLDCSweetSpace;
import zyxd.ycm.live.imlib.base.CallModelTwo;
import zyxd.ycm.live.utils.BusinessHelper;
import zyxd.ycm.live.utils.DataUtil;

/**
 * Stateless static helpers; the only fields are constants.
 */
public class ConversationUtil {
    private static final String TAG = "ConversationUtil_";

    /**
     * 最后一条消息需要特殊文字颜色的 businessID_action 列表
     */
    private static final List<String> specialTextColorList = Arrays.asList(
            "chatConfession_12"
    );

    private static int getAtInfoType(Conversation conversation) {
        List<ConversationAtInfo> conversationAtInfoList = conversation.getConversationAtInfoList();
        if (conversationAtInfoList == null || conversationAtInfoList.isEmpty()) {
            return 0;
        }
        // 1：有人@我，2：@所有人，3：@所有人并@我
        boolean hasAtMe = false;
        boolean hasAtAll = false;
        for (ConversationAtInfo conversationAtInfo : conversationAtInfoList) {
            boolean hasAtAllAndAtMe = conversationAtInfo.getAtType() == 3;
            hasAtMe = hasAtMe || conversationAtInfo.getAtType() == 1 || hasAtAllAndAtMe;
            hasAtAll = hasAtAll || conversationAtInfo.getAtType() == 2 || hasAtAllAndAtMe;
        }

        if (hasAtAll && hasAtMe) {
            return 3;
        } else if (hasAtAll) {
            return 2;
        } else if (hasAtMe) {
            return 1;
        }
        return 0;
    }


    /**
     * 获取会话列表的会话详情的最后一条信息内容
     *
     * @param conversation 会话
     * @return 内容
     */
    public static String getConversationLastContent(IMConversation conversation) {
        // Gives an empty string when the conversation, its last message or its elements are
        // missing. It can give null when a tips-button body cannot be read, and that null passes
        // through unchanged because TextUtils.isEmpty treats it as empty.
        String content = startParse(conversation);
        DebugLog.logInfoWithTag("ConversationUtil", content);
        if (!TextUtils.isEmpty(content)) {
            // Text that still holds both braces is treated as a custom payload that no branch
            // recognised, and it is replaced by the upgrade prompt. FateAngel and SameCity
            // payloads are the exception; parseCustomContent returns SameCity content raw, so this
            // check lets it through.
            if (content.contains("{") && content.contains("}")) {
                if (content.contains("FateAngel") || content.contains("SameCity")) {
                    return content;
                }
                return "对方发来消息，请升级到最新版本查看此消息";
            }
        }
        return content;
    }

    /**
     * 最后一条消息是否为自己发送
     * <p>
     * 备注：
     * 先读取会话中记录的发送方标记，
     * 如果存在，直接返回结果
     * 如果不存在，则从最后一条消息的自定义信息中解析并记录
     *
     * @param conversation 会话
     * @return 解析结果
     */
    @SuppressWarnings("all")
    static boolean isSelfSend(IMConversation conversation) {
        if (conversation == null) return false;
        boolean isSelf = false;
        try {
            // The cached flag uses 1 for self and 2 for the other side; zero or below means not
            // yet resolved. Only then is the last message's cloud custom data parsed and the
            // answer written back, so later calls, such as repeated comparisons during a sort,
            // skip the parse.
            int isSender = conversation.getIsSender();
            if (isSender > 0) {
                return isSender == 1;
            } else {
                Message message = conversation.getLastMessage();
                if (message != null) {

                    //解析自定义消息，判断是谁发送的
                    String customContent = message.getCloudCustomString();
                    // When the custom string is empty or does not parse into a bean, the result
                    // stays false and nothing is cached, so the parse is tried again on the next
                    // call.
                    if (!TextUtils.isEmpty(customContent)) {
                        TLCFMsgCustomInfoBean customInfoBean = ChatNavigator.parseCustomInfo(customContent);
                        if (customInfoBean != null) {
                            isSelf = customInfoBean.isSender();
                            if (isSelf) {
                                conversation.setIsSender(1);
                            } else {
                                conversation.setIsSender(2);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception yields false without caching a flag.
            e.printStackTrace();
        }
        return isSelf;
    }


    /**
     * 解析联系方式相关消息
     */
    private static String parseContact(String json) {
        // Matches the raw JSON text, so "\"action\":9" only matches the compact form with no space
        // after the colon. Returns an empty string, not null, when nothing matches, and the caller
        // relies on that to move on. The expiry marker is checked even when chatcontact is absent.
        if (json.contains("chatcontact")) {
            if (json.contains("\"action\":9")) {
                return "[邀请填写联系方式]";
            } else if (json.contains("\"action\":10")) {
                return "[交换联系方式]";
            } else if (json.contains("\"action\":11")) {
                return "[查看联系方式]";
            }
        }
        if (json.contains("24小时未处理消息#&")) {
            return "[联系方式请求过期]";
        }
        return "";
    }




    @SuppressWarnings("all")
    private static String parseCustomContent(CustomElement customElement, Message message) {
        // Decodes the payload with the platform default charset and maps it to a preview through
        // substring checks. Order matters because the first matching branch returns, and the
        // call-record parse runs before any marker check.
        byte[] data = customElement.getData();
        if (data == null) return "";
        String customContent = new String(data);
        DebugLog.logInfo("自定义消息内容会话列表,custom:" + customContent);
        //发送失败  &FailMsg
        if (customContent.contains("&FailMsg")) {
            // A send-failure payload is the visible text followed by "&FailMsg". For "hi&FailMsg"
            // the split gives "hi", and the preview is "[发送失败]hi".
            String[] split = customContent.split("&FailMsg");
            String failMsg = "[发送失败]" + split[0];
            DebugLog.logInfo("加载聊天页面的消息 失败信息：" + failMsg);
            return failMsg;
        }
        TLCFCallBean bean = MessageContentParser.parseCallBean(customContent);
        // Call records win over every other branch. A calledType of 1 or 3 maps to the voice
        // label, and any other value maps to video.
        if (bean != null) {
            int calledType = bean.getCalledType();
            if (calledType == 1 || calledType == 3) {
                return "[语音通话]";
            } else {
                return "[视频通话]";
            }
        }
        //动画表情
        else if (customContent.contains("Custom_GIF")) {
            try {
                JSONObject jsonObject = new JSONObject(customContent);
                String subTitle = jsonObject.optString("subTitle");
                if (!TextUtils.isEmpty(subTitle)) {
                    return subTitle;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "[动画表情]";
        }
        // 红包
        else if (customContent.contains("Custom_Red_Packet")) {
            try {
                JSONObject jsonObject = new JSONObject(customContent);
                String content = jsonObject.optString("content");
                if (!TextUtils.isEmpty(content)) {
                    // An unread red packet is wrapped in a font tag with a red-orange colour so
                    // the list can render it highlighted; once read, plain text is shown. A
                    // payload without content, or one that fails to parse, falls back to the bare
                    // label.
                    if (message.isSelfRead()) {
                        return "[红包]" + content;
                    } else {
                        return "<font color='#FF6C59'>" + "[红包]" + content + "</font>";
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "[红包]";
        }
        // 视频邀请卡片
        else if (customContent.contains("Custom_Live_Invite_Card")) {
            // getJSONObject throws when body is missing; the exception is caught and the default
            // invitation text is used. The VIP and prop branches below follow the same pattern.
            try {
                JSONObject jsonObject = new JSONObject(customContent);
                String subTitle = jsonObject.getJSONObject("body").optString("subTitle");
                if (!TextUtils.isEmpty(subTitle)) {
                    return subTitle;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "邀请你加入房间";
        }
        // 赠送VIP
        else if (customContent.contains("CustomGiveVip")) {
            try {
                JSONObject jsonObject = new JSONObject(customContent);
                String title = jsonObject.getJSONObject("body").optString("title");
                if (!TextUtils.isEmpty(title)) {
                    return title;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "[赠送VIP]";
        }else if(customContent.contains("CustomGiveProp")){
            try {
                JSONObject jsonObject = new JSONObject(customContent);
                String title = jsonObject.getJSONObject("body").optString("title");
                if (!TextUtils.isEmpty(title)) {
                    return title;
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            return "[收到道具]";
        }

        //提示按钮消息
        else if (customContent.contains("TipsInteractToUserButton") || customContent.contains("TipsNotGoldButton")) {
            // Unlike the other branches, this one returns null rather than a label when the body
            // is missing or parsing fails.
            try {
                DebugLog.logInfo("当前协议内容报错：" + customContent);
                TLCFTipsMsgBean tipsMsgBean = new Gson().fromJson(customContent, TLCFTipsMsgBean.class);
                if (tipsMsgBean != null) {
                    TLCFTipsMsgBean.BodyBean body = tipsMsgBean.body;
                    if (body != null) {
                        return body.shortMsg;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        } else if (customContent.contains("Brainteasers")) {
            return "[脑筋急转弯]";
        } else if (customContent.contains("Custom_Exchange_Pictures")) {
            return "[以图换图]";
        } else if (customContent.contains("Custom_Card")) {
            try {
                // If the parser returns null, getBody throws; the exception is caught and the
                // generic card label is used.
                TLDCCardBean cardBean = JsonParser.INSTANCE.fromJson(customContent, TLDCCardBean.class);
                TLDCCardBodyBean bodyBean = cardBean.getBody();
                if (bodyBean != null) {
                    String subTitle = bodyBean.getSubTitle();
                    if (!TextUtils.isEmpty(subTitle)) {
                        return subTitle;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "[卡片消息]";
        } else if (customContent.contains("TrueWord")) {
            return "[真心话]";
        } else if (customContent.contains("TacitQA")) {
            // For a quiz with an answer, the preview is the question and the answer joined with no
            // separator. With no body or an empty answer, the generic quiz label is shown.
            TLCFQuestionBean questionBean = new Gson().fromJson(customContent, TLCFQuestionBean.class);
            String answer = questionBean.body == null ? null : questionBean.body.answer;
            if (answer == null || answer.equals("")) {
                return "[默契问答]";
            } else {
                return questionBean.body.question + questionBean.body.answer;
            }
        } else if (customContent.contains("Custom_Intimacy")) {
            // The subtitle from the body is preferred; an empty subtitle or a missing body falls
            // back to the sweet-space label.
            TLDCSweetSpace sweetSpace = new Gson().fromJson(customContent, TLDCSweetSpace.class);
            TLDCSweetBodySpace sweetBodySpace = sweetSpace.getBody();
            String preview = null;
            if (sweetBodySpace != null) {
                preview = sweetBodySpace.getSubTitle();
            }
            if (TextUtils.isEmpty(preview)) {
                preview = "[甜蜜空间]";
            }
            return preview;
        } else if (customContent.contains("SilkBag")) {
            return "[恭喜你们获得一个升温锦囊]";
        } else if (customContent.contains("CustomTips")) {
            DebugLog.logInfo("消息列表--自定义消息= " + customContent);
            // Picks the short tip for the side that sent the message and falls back to the long
            // tip when the short one is empty. A missing body gives an empty preview.
            TLCFCustomTipsBean customBean = new Gson().fromJson(customContent, TLCFCustomTipsBean.class);
            if (customBean.body == null) {
                return "";
            }
            String tip = "";
            if (message.isMessageSender()) {
                if (!TextUtils.isEmpty(customBean.body.senderShortTip)) {
                    tip = customBean.body.senderShortTip;
                } else {
                    tip = customBean.body.senderTips;
                }
            } else {
                if (!TextUtils.isEmpty(customBean.body.receiverShortTip)) {
                    tip = customBean.body.receiverShortTip;
                } else {
                    tip = customBean.body.receiverTips;
                }
            }
            return tip;
        } else if (customContent.contains("chatGift")) {
            // The gift data is nested: the videoGift field is read as JSON text, and its data
            // field is then parsed. For giftName "Rose" and giftNum 3 the text is "送出[Rosex3]",
            // prefixed with the sender's name when getSenderKey returns a non-empty value. Without
            // data or a sender list, the generic gift label is used.
            String videoGift = AppUtils.getJsonField(customContent, "videoGift");
            String dataStr = AppUtils.getJsonField(videoGift, "data");
            if (dataStr != null) {
                TLDCGiftMsg giftMsg = JsonParser.INSTANCE.fromJson(dataStr, TLDCGiftMsg.class);
                List<TLDCFamilyGiftUser> sendGiftUserList = giftMsg.getSendGiftUserList();
                if (sendGiftUserList != null && !sendGiftUserList.isEmpty()) {
                    String giftText = "送出[" + giftMsg.getGiftName() + "x" + giftMsg.getGiftNum() + "]";

                    String senderKey = AppUtils.getSenderKey(giftMsg.getSenderId());
                    if (!AppUtils.isNullOrEmpty(senderKey)) {
                        return giftMsg.getSenderName() + giftText;
                    }
                    return giftText;
                }
            }

            return "[收到礼物]";
        } else if (customContent.contains("SameCity")) {
            // Returned raw so that getConversationLastContent can recognise SameCity and pass it
            // on instead of the upgrade prompt.
            return customContent;
        } else if (customContent.contains("系统风险提示#&")) {
            return "[系统风险提示]";
        } else if (customContent.contains("恭喜你们亲密度已达")) {
            return "[恭喜解锁]";
        } else if (customContent.contains("剩余聊天次数") || customContent.contains("chatSendPhone")) {
            return "[提示消息]";
        } else {
            // Fallback chain for payloads that matched no earlier marker: contact, guard,
            // festival, poke, risk tips, then intimacy tips. Each step returns only when it
            // produced non-empty text, except the guard step, which always returns.
            String text = parseContact(customContent);
            if (!TextUtils.isEmpty(text)) {
                return text;
            }
            //解析守护
            if (customContent.contains("chatguard")) {
                // parseGuard returns the raw JSON for unknown actions, so an unknown guard payload
                // ends up as the upgrade prompt at the top level.
                return parseGuard(customContent);
            }
            if (customContent.contains("\"action\":12")) {
                text = parseFestival(customContent);
                if (!TextUtils.isEmpty(text)) {
                    return text;
                }
            }
            //解析拍一拍
            if (customContent.contains("\"action\":26") || customContent.contains("\"action\":27") || customContent.contains("\"action\":31")
                    || customContent.contains("chatFirstPay")) {
                DebugLog.logInfo("当前的自定义消息的内容--拍一拍--" + customContent);
                text = parsePaiPai(customContent);
                if (!TextUtils.isEmpty(text)) {
                    return text;
                }
            }
            //解析风险提示
            if (customContent.contains("\"businessID\":\"chatRiskTip\"") &&
                    (customContent.contains("\"action\":34") || customContent.contains("\"action\":35"))
            ) {
                // Only chatRiskTip payloads with action 34 or 35 are shortened to shortTips. A
                // null parse result falls through to the intimacy lookup.
                TLCFTipsBean tipsBean = MessageContentParser.parseTipsJson(customContent);
                if (tipsBean != null) {
                    DebugLog.logFlow("加载聊天页面的消息 失败信息tips：" + tipsBean.shortTips);
                    DebugLog.logFlow("加载聊天页面的消息 失败信息content：" + tipsBean.content);
                    return tipsBean.shortTips;
                }
            }
            //其他自定义消息的提示文本
            String intimacyTip = IntimacyMessages.getIntimacyTip(customContent);
            // The raw payload is the last resort. It usually still holds braces, so
            // getConversationLastContent then replaces it with the upgrade prompt.
            if (!TextUtils.isEmpty(intimacyTip)) {
                return intimacyTip;
            }
            //显式原有的信息
            return customContent;
        }
    }

    /**
     * 解析拍一拍文本
     */
    private static String parsePaiPai(String json) {
        // Requires both "action" and "businessID" in the text before parsing into CallModelTwo.
        // Returns null when either is absent or Gson throws, which makes the caller continue down
        // its chain.
        try {
            if (json.contains("action")) {
                if (json.contains("businessID")) {
                    CallModelTwo callModelTwo = new Gson().fromJson(json, CallModelTwo.class);
                    return callModelTwo.getShortTips();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析活动消息
     */
    private static String parseFestival(String json) {
        // Uses the same guard and failure behaviour as parsePaiPai but returns the subtitle. It is
        // used for payloads carrying action 12.
        try {
            if (json.contains("action")) {
                if (json.contains("businessID")) {
                    CallModelTwo callModelTwo = new Gson().fromJson(json, CallModelTwo.class);
                    return callModelTwo.getSubTitle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }




    /**
     * 守护消息
     */
    private static String parseGuard(String json) {
        // Actions 20 to 24 map to fixed guard labels. Any other action returns the JSON unchanged,
        // and the caller returns it as the preview.
        if (json.contains("\"action\":20")) {
            return "[收到邀请守护]";
        } else if (json.contains("\"action\":21")) { // 延长守护请求
            return "[收到邀请延长守护]";
        } else if (json.contains("\"action\":22")) { // 守护成功
            return "[守护成功]";
        } else if (json.contains("\"action\":23")) { // 延长守护成功
            return "[延长守护成功]";
        } else if (json.contains("\"action\":24")) { // 拒绝守护
            return "[拒绝守护邀请]";
        } else {
            return json;
        }
    }


    private static String parseTextContent(TextElement textMsg) {
        // Plain text is shown as is, except for a few system marker phrases that are replaced with
        // short labels. The checks run in order, so a text holding both the intimacy phrase and
        // the risk marker gets the unlock label. A null element or null text gives an empty
        // string.
        if (textMsg == null) return "";
        DebugLog.logInfo("缩略列表--文字消息= " + textMsg.getTextContent());
        String realTextContent = textMsg.getTextContent();
        DebugLog.logInfo("自定义消息内容会话列表,text:" + realTextContent);
        if (realTextContent == null) return "";
        if (realTextContent.contains("恭喜你们亲密度已达")) {
            return "[恭喜解锁]";
        } else if (realTextContent.contains("系统风险提示#&")) {
            return "[系统风险提示]";
        } else if (realTextContent.contains("24小时未处理消息#&")) {
            return "[联系方式请求过期]";
        } else return realTextContent.contains("剩余聊天次数") ? "[提示消息]" : realTextContent;
    }


    /**
     * 按最后一条消息是否由自己发送比较两个会话
     *
     * @param conversation 会话
     * @param second       会话2
     * @return 比较结果
     */
    private static int sortConversation(IMConversation conversation, IMConversation second) {
        // Boolean.compare orders false before true, so the result is negative when only the first
        // conversation's last message came from the other side. startSortConversation swaps the
        // arguments to get the opposite order. A message counts as one's own if the message flag
        // says so or isSelfSend finds it in the custom data; a missing last message counts as not
        // one's own.
        boolean conversationIsSelf = false;
        boolean secondIsSelf = false;

        try {
            Message lastMessage1 = conversation.getLastMessage();
            Message lastMessage2 = second.getLastMessage();
            if (lastMessage1 != null) {
                //如果由自己发出
                conversationIsSelf = lastMessage1.isMessageSender() || ConversationUtil.isSelfSend(conversation);
            }
            //第二条消息是否存在，可能为缺省
            if (lastMessage2 != null) {
                secondIsSelf = lastMessage2.isMessageSender() || ConversationUtil.isSelfSend(second);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Boolean.compare(conversationIsSelf, secondIsSelf);
    }

    /**
     * Looks only at the last element of the last message, like startParse. Both "businessID" and
     * "action" must appear as text before the JSON is parsed. The key is businessID, an
     * underscore, then action, so businessID "chatConfession" with action 12 gives
     * "chatConfession_12", which is in the list. optInt yields 0 when action is absent or not
     * numeric.
     */
    public static boolean specialTextColor(IMConversation conversation) {
        if (conversation == null) return false;
        Message message = conversation.getLastMessage();
        if (message == null) return false;
        List<MessageBaseElement> messageBaseElements = message.getMessageBaseElements();
        if (messageBaseElements == null) return false;
        int size = messageBaseElements.size();
        if (size <= 0) return false;
        MessageBaseElement baseElement = messageBaseElements.get(size - 1);
        DebugLog.logInfo("缩略列表--消息类型--baseElement= " + baseElement);
        if (baseElement == null) return false;
        if (baseElement instanceof CustomElement) {
            byte[] data = ((CustomElement) baseElement).getData();
            if (data == null) return false;
            String msg = new String(data);
            if (!msg.contains("businessID") || !msg.contains("action")) return false;
            try {
                JSONObject jsonData = new JSONObject(msg);
                //判断是否为配置中存在文本类型
                int action = jsonData.optInt("action");
                String businessId = jsonData.optString("businessID");
                String key = businessId + "_" + action;
                //判断是否存在特殊消息正文，存在即返回
                if (specialTextColorList.contains(key)) return true;
            } catch (JSONException e) {
                // Malformed JSON is logged and the method returns false.
                e.printStackTrace();
            }
        }
        return false;
    }

    private static String startParse(IMConversation conversation) {
        // A null conversation gives an empty preview.
        if (conversation == null) return "";
        return startParse(conversation.getLastMessage());
    }

    public static String startParse(Message lastMessage) {
        // Only the final element is used, so for a message with several elements the preview
        // reflects the last one. Any missing piece returns an empty string.
        if (lastMessage == null) return "";
        List<MessageBaseElement> messageBaseElements = lastMessage.getMessageBaseElements();
        if (messageBaseElements == null) return "";
        int size = messageBaseElements.size();
        DebugLog.logInfo("当前消息的个数是：" + size);
        if (size <= 0) return "";
        MessageBaseElement baseElement = messageBaseElements.get(size - 1);
        DebugLog.logInfo("缩略列表--消息类型--baseElement= " + baseElement);
        if (baseElement == null) return "";
        // The serialised form is used only for the debug log below; the returned preview does not
        // depend on it.
        String content = new Gson().toJson(baseElement);
        DebugLog.logInfo("自定义消息内容会话列表 start:" + baseElement.getElementType());
        DebugLog.logInfo("自定义消息内容会话列表 start:" + content);

        // Image, sound and video map to fixed labels, and unrecognised element types give empty
        // text.
        if (baseElement instanceof TextElement) {
            DebugLog.logInfo("自定义消息内容会话列表 text");
            return parseTextContent((TextElement) baseElement);
        } else if (baseElement instanceof ImageElement) {
            //图片消息
            return "[图片]";
        } else if (baseElement instanceof SoundElement) {
            //语音消息
            return "[语音]";
        } else if (baseElement instanceof VideoElement) {
            //视频消息
            return "[视频]";
        } else if (baseElement instanceof CustomElement) {
            DebugLog.logInfo("自定义消息内容会话列表 custom");
            //消息类型--自定义消息
            return parseCustomContent((CustomElement) baseElement, lastMessage);
        } else {
            DebugLog.logInfo("自定义消息内容会话列表 end");
            return "";
        }

    }

    /**
     * 将单聊会话的消息标记为已读
     *
     * @param conversationId 会话id
     */
    public static void cleanConversationUnreadMessageCount(final String conversationId) {
        // The call is asynchronous and returns at once. Success and failure are only logged, so
        // callers get no signal of the outcome.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(conversationId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                DebugLog.logFlow("ConversationUtil_设置已读成功" + conversationId);
            }

            @Override
            public void onError(int code, String desc) {
                DebugLog.logFlow("ConversationUtil_设置已读失败" + conversationId + "  code:" + code + "   desc:" + desc);
            }
        });
    }


    /**
     * 获取会话中已记录的被@消息的序列号
     *
     * @param conversation 会话
     * @return 数据集合
     */
    public static List<Long> getConversationAtInfo(Conversation conversation) {
        // Reads the sequences that storeConversationAtInfo persisted under the same group key.
        String groupID = conversation.getGroupID();
        return DataUtil.getConversationAtSeqs(groupID + "-" + "AtInfo");
    }


    public static String getConversationAtInfoDigest(Conversation conversation) {
        // Maps getAtInfoType's code to tags. Code 0 gives an empty string, and code 3 concatenates
        // both tags.
        int atInfoType = getAtInfoType(conversation);
        String result = "";
        switch (atInfoType) {
            case 1:
                result = "[有人@我]";
                break;
            case 2:
                result = "[@所有人]";
                break;
            case 3:
                result = "[@所有人][有人@我]";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 存储每个会话里面被@的消息索引
     *
     * @param conversation 会话
     */
    public static void storeConversationAtInfo(Conversation conversation) {
        // Adds the sequence of each type 1, 2 or 3 mention that is not already stored to the list
        // loaded for this group. It writes the list back only when something new was added, so
        // repeated refreshes do not trigger a save. Additions go straight into the list DataUtil
        // returns, so that list must accept additions.
        if (conversation.getConversationAtInfoList() != null) {
            String groupID = conversation.getGroupID();
            String atInfoKey = groupID + "-" + "AtInfo";
            List<Long> atSeqStore = DataUtil.getConversationAtSeqs(atInfoKey);
            boolean shouldStore = false;
            List<ConversationAtInfo> atInfoList = conversation.getConversationAtInfoList();
            for (int i = 0; i < atInfoList.size(); i++) {
                ConversationAtInfo info = atInfoList.get(i);
                // 2：@所有人，1：@我，3：@所有人并@我
                if (info.getAtType() == 2 || info.getAtType() == 1 || info.getAtType() == 3) {
                    if (!atSeqStore.contains(info.getAtMessageSequence())) {
                        atSeqStore.add(info.getAtMessageSequence());
                        shouldStore = true;
                    }
                }
            }
            if (shouldStore) {
                DataUtil.saveConversationAtSeqs(atInfoKey, atSeqStore);
            }
        }
    }


    public static TLDCIntimacyLevelInfo updateConversation(IMConversation conversation) {
        // Fills display fields from the cached intimacy record of the C2C peer and returns that
        // record. It returns null when the conversation is null or no record exists. The same-city
        // flag is read through PreferenceStore and BooleanStore regardless of the record.
        if (conversation == null) return null;
        String userId = conversation.getC2cUserID();
        TLDCIntimacyLevelInfo intimacyInfo = GuardManager.getInstance().queryIntimacyInfo(userId);
        String sameCityKey = PreferenceStore.INSTANCE.getString("key_same_city", conversation.getC2cUserID());
        boolean sameCity = BooleanStore.INSTANCE.getBoolean(sameCityKey, false);
        conversation.setSameCity(sameCity);
        if (intimacyInfo != null) {
            conversation.setUserCoverIcon(intimacyInfo.getUserCoverIcon());
            conversation.setAvatar(intimacyInfo.getAvatar());
            conversation.setNickname(intimacyInfo.getNickname());
            conversation.setVip(intimacyInfo.getVip());
            conversation.setSVip(intimacyInfo.getSVip());

            conversation.setHasTalk(intimacyInfo.getHasTalk());
            conversation.setHasVideo(intimacyInfo.getHasVideo());
            conversation.setIntimacyNum(intimacyInfo.getIntimacyNum());
            conversation.setGuardState(intimacyInfo.getGuardState());
            conversation.setIntimacyName(intimacyInfo.getIntimacyName());
            conversation.setIsHide(intimacyInfo.getIsHide());
            conversation.setOnline(intimacyInfo.getOnline());
            conversation.setHasVideoShow(intimacyInfo.getHasVideoShow());
            String taglist = intimacyInfo.getTagList();
            DebugLog.logInfo("隐身状态= " + intimacyInfo.getIsHide());
            DebugLog.logInfo("获取亲密度 " + userId + "_" + taglist);
            // "svip" is tested first because it also contains "vip". The tag list can only switch
            // flags on; it never clears what the record set.
            if (!TextUtils.isEmpty(taglist)) {
                if (taglist.contains("svip")) {
                    conversation.setSVip(true);
                } else if (taglist.contains("vip")) {
                    conversation.setVip(true);
                }
            }

        } else {
            // Without a record, only the guard state and intimacy name are reset; avatar, nickname
            // and the other fields keep their earlier values. The record, even when null, is still
            // stored on the conversation.
            conversation.setGuardState(0);
            conversation.setIntimacyName("");
        }

        conversation.setIntimacyLevelInfo(intimacyInfo);
        return intimacyInfo;
    }

    /**
     * Sorts in place, and pinned conversations always precede unpinned ones. Within the same pin
     * state, sortType picks a first key: 2 puts the highest intimacy first, 3 puts online first, 4
     * puts the other side's last message first and 5 puts one's own last message first. Any other
     * sortType, or a tie on the first key, goes to the newest timestamp and then to orderKey in
     * descending order.
     */
    public static void startSortConversation(List<IMConversation> list, int sortType) {
        try {
            list.sort(new Comparator<IMConversation>() {
                @Override
                public int compare(IMConversation o1, IMConversation o2) {
                    // A null entry compares as equal to anything.
                    if (o1 == null || o2 == null) return 0;
                    //钉住的放在上面
                    boolean topPinned = o1.isPinned();
                    boolean nextPinned = o2.isPinned();
                    if (!topPinned && nextPinned) return 1;
                    if (topPinned && !nextPinned) return -1;
                    //钉住的判断完成
                    try {
                        //按亲密度排序
                        if (sortType == 2) {
                            long firstIntimacyNum = o1.getIntimacyNum();
                            long nextIntimacyNum = o2.getIntimacyNum();
                            if (firstIntimacyNum != nextIntimacyNum) {
                                //降序排列，亲密度最高的在最上面
                                return Long.compare(nextIntimacyNum, firstIntimacyNum);
                            }
                        } else if (sortType == 3) {
                            //根据是否在线
                            boolean online1 = o1.isOnline();
                            boolean online2 = o2.isOnline();
                            if (online1 != online2) {
                                // Arguments are reversed so that an online conversation sorts
                                // before an offline one.
                                return Boolean.compare(online2, online1);
                            }
                        } else if (sortType == 4) {
                            //对方发送的最后一条消息靠前
                            int result = sortConversation(o1, o2);
                            if (result != 0) {
                                return result;
                            }
                        } else if (sortType == 5) {
                            //自己发送的最后一条消息靠前
                            int result = sortConversation(o2, o1);
                            if (result != 0) {
                                return result;
                            }
                        }
                        // Timestamps sort newest first: with o1 at 100 and o2 at 200,
                        // Long.compare(200, 100) is positive, so o2 goes first. A missing last
                        // message counts as time 0.
                        Message first = o1.getLastMessage();
                        Message second = o2.getLastMessage();
                        long firstTime = 0L;
                        long secondTime = 0L;

                        if (first != null) {
                            firstTime = first.getTimestamp();
                        }

                        if (second != null) {
                            secondTime = second.getTimestamp();
                        }

                        //活动小助手使用其专用的排序时间
                        if (o1.getFixedType() == ConversationHeadType.ACTIVITY_HELPER) {
                            // The activity helper conversation replaces its timestamp with the
                            // helper time from BusinessHelper, whatever its last message says.
                            firstTime = BusinessHelper.getActivityHelperTime();
                        }
                        if (o2.getFixedType() == ConversationHeadType.ACTIVITY_HELPER) {
                            secondTime = BusinessHelper.getActivityHelperTime();
                        }

                        //增加容错判断，时间同时为0，走后面的判断
                        if (firstTime != 0 || secondTime != 0) {
                            // When both times are zero, for example when neither conversation has
                            // a last message, orderKey decides instead. An exception while reading
                            // the keys above also falls through to orderKey.
                            return Long.compare(secondTime, firstTime);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        DebugLog.logFlow(TAG + "会话列表排序 异常timeStamp：" + e.getMessage());
                    }

                    try {
                        return Long.compare(o2.getOrderKey(), o1.getOrderKey());
                    } catch (Exception e) {
                        e.printStackTrace();
                        DebugLog.logFlow(TAG + "会话列表排序 异常OrderKey：" + e.getMessage());
                        return 0;
                    }

                }
            });
        } catch (Exception e) {
            // Exceptions thrown by list.sort itself, including one from a null list, are logged
            // and swallowed.
            e.printStackTrace();
            DebugLog.logFlow(TAG + "会话列表排序 异常：" + e.getMessage());
        }

    }


}
