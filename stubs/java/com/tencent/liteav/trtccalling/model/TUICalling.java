// Stand-in for Tencent's TUICalling component (com.tencent.liteav.trtccalling, not served): the calling
// interface's role of this side in a call.
package com.tencent.liteav.trtccalling.model;

public interface TUICalling {
    enum Role {
        CALL, CALLED
    }
}
