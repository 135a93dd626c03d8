package zyxd.ycm.live.imlib.base;

import java.util.ArrayList;
import java.util.List;

/**
 * State of one audio/video call as sent in call signals and messages, plus the JSON keys of the
 * signalling payload (see SignallingData, whose field names are these keys).
 */
public class XCallModel implements Cloneable {

    public static final String KEY_VERSION = "version";
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_BUSINESS_ID = "businessID";
    public static final String KEY_DATA = "data";
    public static final String KEY_ROOM_ID = "room_id";
    public static final String KEY_CMD = "cmd";
    public static final String KEY_USERIDS = "userIDs";
    public static final String KEY_MESSAGE = "message";

    public static final String SIGNALING_EXTRA_KEY_CALL_TYPE = "call_type";
    public static final String SIGNALING_EXTRA_KEY_ROOM_ID = "room_id";
    public static final String SIGNALING_EXTRA_KEY_LINE_BUSY = "line_busy";
    public static final String SIGNALING_EXTRA_KEY_CALL_END = "call_end";
    public static final String SIGNALING_EXTRA_KEY_SWITCH_AUDIO_CALL = "switch_to_audio_call";

    public int version;
    public String callId;
    public int roomId;
    public String strroomId;
    public String groupId;
    /** 1 invite, 2 cancel, 3 reject, 5 hang up, 7 accept, 8 gift, 9 / 10 take / refuse a switch to voice (as the call code sends them). */
    public int action;
    /** 1 audio, 2 video, 4 video dating. */
    public int callType;
    public List<String> invitedList;
    public int timeout;
    /** Talk time in seconds, sent with a hang-up. */
    public int duration;
    public String businessID;
    public int gameType;
    public String videoGift;
    public String requestUser;

    @Override
    public Object clone() {
        try {
            XCallModel copy = (XCallModel) super.clone();
            // The invitee list is copied so the clone can be edited without touching this model.
            if (invitedList != null) {
                copy.invitedList = new ArrayList<>(invitedList);
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "XCallModel{version=" + version + ", callId='" + callId + "', roomId=" + roomId
                + ", strroomId='" + strroomId + "', groupId='" + groupId + "', action=" + action
                + ", callType=" + callType + ", invitedList=" + invitedList + ", timeout=" + timeout
                + ", duration=" + duration + ", businessID='" + businessID + "'}";
    }
}
