package zyxd.fish.chat.data.bean;

/** A message waiting to be sent: its row, to userId (or into group groupId), with the typed text. */
public class TLDCSendMessageBean {
    public TLCFMsgBean imMessage;
    public long userId;
    public String content;
    public String groupId;
    public String familyGroupId;
}
