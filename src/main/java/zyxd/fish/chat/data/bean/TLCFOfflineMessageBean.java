package zyxd.fish.chat.data.bean;

/**
 * Call invite carried in an IM message or offline push: content (call model JSON), sender,
 * action, chat type (2 = group), send time in seconds, nickname and avatar.
 */
public class TLCFOfflineMessageBean {
    public String content;
    public String sender;
    public int action;
    public int chatType;
    public long sendTime;
    public String nickname;
    public String faceUrl;

    @Override
    public String toString() {
        return "TLCFOfflineMessageBean"
                + "{content=" + content
                + ", sender=" + sender
                + ", action=" + action
                + ", chatType=" + chatType
                + ", sendTime=" + sendTime
                + ", nickname=" + nickname
                + ", faceUrl=" + faceUrl
                + "}";
    }
}
