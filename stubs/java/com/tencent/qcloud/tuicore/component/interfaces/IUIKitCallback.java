// Stand-in for TUIKit's TUICore (com.tencent.qcloud.tuicore, not served): result callback of the UI-kit;
// module names the kit part that failed.
package com.tencent.qcloud.tuicore.component.interfaces;

public abstract class IUIKitCallback<T> {
    public void onSuccess(T data) {
    }

    public void onError(String module, int errCode, String errMsg) {
    }
}
