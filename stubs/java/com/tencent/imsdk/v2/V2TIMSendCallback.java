// Stand-in for the Tencent IM SDK 5.x (com.tencent.imsdk.v2, not served): callback of sendMessage.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
