// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// a sound element: the recording's file path and length in seconds.
package com.tencent.imsdk.v2;

public class V2TIMSoundElem extends V2TIMElem {
    private final String path;
    private final int duration;

    V2TIMSoundElem(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }
}
