// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// a custom-data element.
package com.tencent.imsdk.message;

public class CustomElement extends MessageBaseElement {
    private final byte[] data;

    public CustomElement(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public int getElementType() {
        return ELEMENT_TYPE_CUSTOM;
    }
}
