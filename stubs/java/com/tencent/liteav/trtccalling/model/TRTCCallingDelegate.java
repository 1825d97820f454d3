// Stand-in for Tencent's TUICalling component (com.tencent.liteav.trtccalling, not served): told when the
// current call ends.
package com.tencent.liteav.trtccalling.model;

public interface TRTCCallingDelegate {
    void onCallEnd();
}
