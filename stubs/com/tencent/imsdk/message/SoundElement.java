// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// a voice element (the path of the recording).
package com.tencent.imsdk.message;

public class SoundElement extends MessageBaseElement {
    private final String path;
    private final int duration;

    public SoundElement(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }

    @Override
    public int getElementType() {
        return ELEMENT_TYPE_SOUND;
    }
}
