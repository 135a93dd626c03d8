// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// a text element.
package com.tencent.imsdk.message;

public class TextElement extends MessageBaseElement {
    private String textContent;

    public TextElement() {
    }

    public TextElement(String textContent) {
        this.textContent = textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getTextContent() {
        return textContent;
    }

    @Override
    public int getElementType() {
        return ELEMENT_TYPE_TEXT;
    }
}
