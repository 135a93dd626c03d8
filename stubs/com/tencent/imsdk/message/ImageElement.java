// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// a picture element (the path of the picture).
package com.tencent.imsdk.message;

public class ImageElement extends MessageBaseElement {
    private final String path;

    public ImageElement(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int getElementType() {
        return ELEMENT_TYPE_IMAGE;
    }
}
