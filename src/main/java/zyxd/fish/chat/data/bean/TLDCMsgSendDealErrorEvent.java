package zyxd.fish.chat.data.bean;

/**
 * EventBus event: an error code and message passed on from the H5 page.
 */
public class TLDCMsgSendDealErrorEvent {
    private int code;
    private String msg;

    public TLDCMsgSendDealErrorEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "TLDCMsgSendDealErrorEvent"
                + "{code=" + code
                + ", msg=" + msg
                + "}";
    }
}
