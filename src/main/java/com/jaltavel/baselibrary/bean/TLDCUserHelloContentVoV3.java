package com.jaltavel.baselibrary.bean;

/**
 * One of my greetings: a its id, content (the text, or the voice / picture path), voiceText the
 * label of a voice greeting, kind 1 approved (editable) / other under review, isVoice, d chosen.
 */
public class TLDCUserHelloContentVoV3 {
    private String a;
    private String content;
    private String voiceText;
    private int kind;
    private boolean isVoice;
    private boolean d;

    public String getA() {
        return a;
    }

    public String getContent() {
        return content;
    }

    public String getVoiceText() {
        return voiceText;
    }

    public int getKind() {
        return kind;
    }

    public boolean isVoice() {
        return isVoice;
    }

    public boolean getD() {
        return d;
    }

    public void setD(boolean d) {
        this.d = d;
    }
}
