// Stand-in for the Tencent IM SDK 5.x (com.tencent.imsdk.v2, not served): offline push settings of
// sendMessage (callers pass null; there is no push channel here).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
