// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// one element of an SDK-internal Message; its type is one of the ELEMENT_TYPE_ constants.
package com.tencent.imsdk.message;

public abstract class MessageBaseElement {
    public static final int ELEMENT_TYPE_TEXT = 1;
    public static final int ELEMENT_TYPE_CUSTOM = 2;
    public static final int ELEMENT_TYPE_IMAGE = 3;
    public static final int ELEMENT_TYPE_SOUND = 4;
    public static final int ELEMENT_TYPE_VIDEO = 5;

    public abstract int getElementType();
}
