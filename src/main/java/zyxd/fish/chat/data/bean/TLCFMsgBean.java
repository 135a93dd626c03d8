package zyxd.fish.chat.data.bean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaltavel.baselibrary.bean.TLDCGiftMsg;
import com.tencent.imsdk.v2.V2TIMMessage;

import msgparse.MessageContentParser;

import app.media.AppUtils;
import app.media.JsonParser;

/** One row of the chat: the IM message and its cloud custom data (who sent it, what it shows). */
public class TLCFMsgBean {
    private V2TIMMessage imMessage;
    private TLCFMsgCustomInfoBean msgCustomInfoBean;
    private boolean voice;

    public TLCFMsgBean(V2TIMMessage imMessage, TLCFMsgCustomInfoBean msgCustomInfoBean) {
        this.imMessage = imMessage;
        this.msgCustomInfoBean = msgCustomInfoBean != null ? msgCustomInfoBean : new TLCFMsgCustomInfoBean();
    }

    public V2TIMMessage getImMessage() {
        return imMessage;
    }

    public void setImMessage(V2TIMMessage imMessage) {
        this.imMessage = imMessage;
    }

    public void setMsgCustomInfoBean(TLCFMsgCustomInfoBean msgCustomInfoBean) {
        this.msgCustomInfoBean = msgCustomInfoBean;
    }

    public TLCFMsgCustomInfoBean getMsgCustomInfoBean() {
        return msgCustomInfoBean;
    }

    /** A gift message's gift: {"businessID":"chatGift","action":8,"videoGift":{"data":{…}}}; null for others. */
    public TLDCGiftMsg getGiftMsg() {
        String videoGift = AppUtils.getJsonField(MessageContentParser.getMessageText(imMessage), "videoGift");
        return JsonParser.INSTANCE.fromJson(AppUtils.getJsonField(videoGift, "data"), TLDCGiftMsg.class);
    }

    /** A Q&A or truth question message's question; null for others. */
    public TLCFQuestionBean getIMQuestionBean() {
        return JsonParser.INSTANCE.fromJson(MessageContentParser.getMessageText(imMessage), TLCFQuestionBean.class);
    }

    public boolean isVoice() {
        return voice;
    }

    /** A new row for message, with its uuid; self: sent by me. */
    public static TLCFMsgBean createMsg(V2TIMMessage message, boolean self) {
        TLCFMsgCustomInfoBean info = new TLCFMsgCustomInfoBean();
        info.uuid = message.getMsgID();
        return new TLCFMsgBean(message, info);
    }

    /** The picture of an exchange-picture message, or null. */
    public TLDCPictureInfo getPictureInfo() {
        return body("pictureInfo", TLDCPictureInfo.class);
    }

    /** The hot emote of a Custom_GIF message, or null. */
    public com.jaltavel.baselibrary.bean.TLDCEmoteHotImgData getEmoteHotImgData() {
        return body("emoteHotImgData", com.jaltavel.baselibrary.bean.TLDCEmoteHotImgData.class);
    }

    /** The game (dice, finger-guessing) of a Custom_GIF message, or null. */
    public com.jaltavel.baselibrary.bean.TLDCMoreFunctionData getMoreFunctionData() {
        return body("moreFunctionData", com.jaltavel.baselibrary.bean.TLDCMoreFunctionData.class);
    }

    /** The member key of the custom message's content, or null. */
    private <T> T body(String key, Class<T> type) {
        try {
            JsonObject content = new Gson().fromJson(MessageContentParser.getCustomElemData(imMessage), JsonObject.class);
            return content == null || !content.has(key) ? null : new Gson().fromJson(content.get(key), type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The card a custom message carries (its JSON text parsed), or null when it is none. */
    public TLDCLiveInviteCardBean getGiveVip() {
        return body(TLDCLiveInviteCardBean.class);
    }

    public TLDCLiveInviteCardBean getLiveInviteCardBean() {
        return body(TLDCLiveInviteCardBean.class);
    }

    public TLDCSweetSpace getSweetSpace() {
        return body(TLDCSweetSpace.class);
    }

    public TLDCSameCityBean getSameCityBean() {
        return body(TLDCSameCityBean.class);
    }

    public TLDCCardBean getCardBean() {
        return body(TLDCCardBean.class);
    }

    public TLCFFateAngelBean getFateAngelBean() {
        return body(TLCFFateAngelBean.class);
    }

    private <T> T body(Class<T> type) {
        return app.media.JsonParser.INSTANCE.fromJson(msgparse.MessageContentParser.getMessageText(imMessage), type);
    }
}
