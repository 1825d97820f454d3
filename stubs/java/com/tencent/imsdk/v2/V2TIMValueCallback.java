// Stand-in for the Tencent IM SDK 5.x (com.tencent.imsdk.v2, not served): result callback with a value.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
