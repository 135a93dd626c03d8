/*
 * Holds one call signal as a flat header (version, platform, businessID, call type, room, busy,
 * end and switch flags, inviter) plus a nested DataInfo with the command, the people and the
 * hang-up figures. A sender fills both through the setters and attaches the DataInfo with setData;
 * a receiver reads the same fields back through the getters. No field is checked or defaulted
 * here, so callers decide what a missing value means.
 */
package zyxd.ycm.live.imlib.base;

import java.util.List;

/**
 * Payload of a call signal. Field names are the JSON keys of XCallModel, because the payload is
 * written with Gson from these fields and read back by key (and a key can be left out by name).
 */
public class SignallingData {
    private int version;
    private String platform;
    private String businessID;
    /**
     * The snake_case field names, not the accessor names, fix the keys: renaming call_type changes
     * the payload, while renaming getCallType or setCallType does not.
     */
    private int call_type;
    /**
     * The room is kept twice, as int room_id and String str_room_id, and each has its own setter,
     * so neither is derived from the other and a sender may fill one, both or none.
     */
    private int room_id;
    private String str_room_id;
    private String line_busy;
    private int call_end;
    private String switch_to_audio_call;
    private String inviter;
    /**
     * The field is null until setData is called or the key is read back, so a caller of getData
     * must handle a missing object.
     */
    private DataInfo data;

    public String getPlatform() {
        return platform;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public int getCallType() {
        return call_type;
    }

    public void setCallType(int callType) {
        this.call_type = callType;
    }

    public int getRoomId() {
        return room_id;
    }

    public void setRoomId(int roomId) {
        this.room_id = roomId;
    }

    public String getStr_room_id() {
        return str_room_id;
    }

    public void setStr_room_id(String strRoomId) {
        this.str_room_id = strRoomId;
    }

    public String getLineBusy() {
        return line_busy;
    }

    public void setLineBusy(String lineBusy) {
        this.line_busy = lineBusy;
    }

    public int getCallEnd() {
        return call_end;
    }

    public void setCallEnd(int callEnd) {
        this.call_end = callEnd;
    }

    public String getSwitchToAudioCall() {
        return switch_to_audio_call;
    }

    public void setSwitchToAudioCall(String switchToAudioCall) {
        this.switch_to_audio_call = switchToAudioCall;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }

    public DataInfo getData() {
        return data;
    }

    public void setData(DataInfo data) {
        this.data = data;
    }

    /**
     * The "data" object of a signal: the command (audioCall, videoCall, hangup, switchToAudio),
     * the people and the room, and what the hang-up reports.
     */
    public static class DataInfo {
        private String cmd;
        /**
         * setUserIDs stores the given list reference itself, so later changes to that list show up
         * here too.
         */
        private List<String> userIDs;
        /**
         * These room fields repeat the outer ones under the same keys, so a signal can carry the
         * room in two places; setRoomID writes only this copy.
         */
        private int room_id;
        private String str_room_id;
        private String message;
        private String inviter;
        /**
         * As primitives, startCallTime, intimacy, income and incomeUserId are 0 when never set, so
         * such a payload still carries them as 0, unlike the unset String fields, which stay null.
         */
        private long startCallTime;
        private long intimacy;
        private int income;
        private long incomeUserId;

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public List<String> getUserIDs() {
            return userIDs;
        }

        public void setUserIDs(List<String> userIDs) {
            this.userIDs = userIDs;
        }

        public int getRoomID() {
            return room_id;
        }

        public void setRoomID(int roomId) {
            this.room_id = roomId;
        }

        public void setStr_room_id(String strRoomId) {
            this.str_room_id = strRoomId;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setInviter(String inviter) {
            this.inviter = inviter;
        }

        public void setStartCallTime(long startCallTime) {
            this.startCallTime = startCallTime;
        }

        public void setIntimacy(long intimacy) {
            this.intimacy = intimacy;
        }

        public void setIncome(int income) {
            this.income = income;
        }

        public void setIncomeUserId(long incomeUserId) {
            this.incomeUserId = incomeUserId;
        }
    }
}
