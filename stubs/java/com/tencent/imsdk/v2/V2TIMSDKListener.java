// Stand-in for the Tencent IM SDK 5.x (com.tencent.imsdk.v2, not served): SDK event listener; the stand-in
// reports the logged-in user's profile changes.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
    }
}
