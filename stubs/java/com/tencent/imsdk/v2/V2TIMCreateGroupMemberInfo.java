// Stand-in for the Tencent IM SDK 5.x (com.tencent.imsdk.v2, not served): an initial member of createGroup.
package com.tencent.imsdk.v2;

public class V2TIMCreateGroupMemberInfo {
    String userID;

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
