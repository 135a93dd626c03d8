package app.call2;

/**
 * 通话邀请信息（由 CallInviteParser 从邀请信令解析）
 */
public class CallBean {

    private String userId;
    /** call_end: positive when the call has already ended. */
    private long callEnd;
    private String businessId;
    /** call_type: the kind of call (audio, video...). */
    private int callType;
    /** "videoCall" for an invitation, "hangup" for an ended call. */
    private String cmd;
    /** When the caller started the call, in ms. */
    private long startCallTime;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCallEnd() {
        return callEnd;
    }

    public void setCallEnd(long callEnd) {
        this.callEnd = callEnd;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public long getStartCallTime() {
        return startCallTime;
    }

    public void setStartCallTime(long startCallTime) {
        this.startCallTime = startCallTime;
    }

    @Override
    public String toString() {
        return "CallBean{userId=" + userId + ", callEnd=" + callEnd + ", businessId=" + businessId
                + ", callType=" + callType + ", cmd=" + cmd + ", startCallTime=" + startCallTime + "}";
    }
}
