package zyxd.fish.chat.data.bean;

import com.jaltavel.baselibrary.bean.TLDCGiftMsg;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.media.AppUtils;
import app.media.JsonParser;
import msgparse.MessageContentParser;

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
}
