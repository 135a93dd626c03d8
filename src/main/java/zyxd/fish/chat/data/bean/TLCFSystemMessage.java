package zyxd.fish.chat.data.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jaltavel.baselibrary.bean.TLDCSystemMsgDataBody;

/**
 * A system message (userSystemMessageLog), kept in the table system_message: uid the server's id (unique),
 * replyMessage a reply to the user ("" for a system notice), state, type, the user it belongs to, body the
 * notice as JSON (TLDCSystemMsgDataBody), timeStamp.
 */
@Entity(tableName = "system_message", indices = {@Index(value = {"uid"}, unique = true)})
public class TLCFSystemMessage {
    @PrimaryKey(autoGenerate = true)
    private long id;
    @NonNull
    private String replyMessage = "";
    @NonNull
    private String uid = "";
    private int state;
    private int type;
    private long userId;
    private String body;
    private long timeStamp;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @NonNull
    public String getReplyMessage() {
        return replyMessage;
    }

    public void setReplyMessage(@NonNull String replyMessage) {
        this.replyMessage = replyMessage;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    public void setUid(@NonNull String uid) {
        this.uid = uid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /** The body read as a notice; null without one; a body that isn't JSON is the notice's text. */
    public TLDCSystemMsgDataBody getBodyData() {
        if (body == null || body.isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(body, TLDCSystemMsgDataBody.class);
        } catch (JsonSyntaxException e) {
            return new TLDCSystemMsgDataBody(userId, timeStamp, null, null, body, null);
        }
    }
}
