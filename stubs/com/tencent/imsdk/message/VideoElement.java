// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// a video element (the path of the video).
package com.tencent.imsdk.message;

public class VideoElement extends MessageBaseElement {
    @SuppressWarnings("unused")
    private final String path;

    public VideoElement(String path) {
        this.path = path;
    }

    @Override
    public int getElementType() {
        return ELEMENT_TYPE_VIDEO;
    }
}
