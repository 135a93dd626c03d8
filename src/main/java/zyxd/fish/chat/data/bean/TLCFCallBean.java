package zyxd.fish.chat.data.bean;

/**
 * A call record message: its businessID and timeout, the call's kind (1 and 3 voice, others
 * video), its description and its talk time (-1 when not given).
 */
public class TLCFCallBean {
    private String businessID;
    private int timeout;
    private int calledType;
    private String callDesc;
    private int calledTime = -1;
    /** Who placed the call, and what happened: 0 invited, 2 cancelled, 3 timed out. */
    private String inviter;
    private int eventType;

    public int getCalledType() {
        return calledType;
    }

    public String getCallDesc() {
        return callDesc;
    }

    public int getCalledTime() {
        return calledTime;
    }

    public String getInviter() {
        return inviter;
    }

    public int getEventType() {
        return eventType;
    }
}
