// Stand-in for the Tencent IM SDK 5.x (com.tencent.imsdk.v2, not served): custom element of a message (the
// app's JSON payloads).
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    byte[] data;

    public byte[] getData() {
        return data;
    }
}
