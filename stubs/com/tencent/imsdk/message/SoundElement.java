// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// a voice element (the path of the recording).
package com.tencent.imsdk.message;

public class SoundElement extends MessageBaseElement {
    @SuppressWarnings("unused")
    private final String path;

    public SoundElement(String path) {
        this.path = path;
    }

    @Override
    public int getElementType() {
        return ELEMENT_TYPE_SOUND;
    }
}
