package zyxd.fish.chat.data.bean;

/** A video card or trial card was given to me (an IM push). */
public class TLDCVideoCardGetEvent {
}
