package zyxd.fish.chat.data.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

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

    public boolean isVoice() {
        return voice;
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

    private <T> T body(Class<T> type) {
        return app.media.JsonParser.INSTANCE.fromJson(msgparse.MessageContentParser.getMessageText(imMessage), type);
    }
}
