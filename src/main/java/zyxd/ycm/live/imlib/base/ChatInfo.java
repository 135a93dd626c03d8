package zyxd.ycm.live.imlib.base;

import java.io.Serializable;

/**
 * Which chat to open: the peer (or group) id, the title to show and the chat type (1 one-to-one).
 * Passed to the chat page as an intent extra.
 */
public class ChatInfo implements Serializable {
    private String id;
    private String chatName;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
