// Stand-in for the Tencent IM SDK 5.x (com.tencent.imsdk.v2, not served): outcome of a friend operation
// for one user (code 0 is success).
package com.tencent.imsdk.v2;

public class V2TIMFriendOperationResult {
    String userID;
    int resultCode;
    String resultInfo;

    V2TIMFriendOperationResult(String userID, int resultCode, String resultInfo) {
        this.userID = userID;
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
    }
}
