// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// an image element: the picture's file path.
package com.tencent.imsdk.v2;

public class V2TIMImageElem extends V2TIMElem {
    private final String path;

    V2TIMImageElem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
