package zyxd.fish.chat.data.bean;

/** The video match ended (an IM push asks to go on matching). */
public class TLDCFinishDating {
}
