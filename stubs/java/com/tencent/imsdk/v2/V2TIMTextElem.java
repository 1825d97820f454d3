// Stand-in for the Tencent IM SDK 5.x (com.tencent.imsdk.v2, not served): text element of a message.
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    String text;

    public String getText() {
        return text;
    }
}
