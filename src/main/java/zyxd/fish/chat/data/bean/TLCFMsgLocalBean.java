package zyxd.fish.chat.data.bean;

/** The custom data kept with a message (locally or in the cloud); no caller reads a field yet. */
public class TLCFMsgLocalBean {
}
