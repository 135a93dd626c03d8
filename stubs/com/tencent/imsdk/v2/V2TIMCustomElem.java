// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// a custom-data element.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem extends V2TIMElem {
    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
