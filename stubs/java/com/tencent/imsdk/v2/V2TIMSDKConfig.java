// Stand-in for the Tencent IM SDK 5.x (com.tencent.imsdk.v2, not served): SDK settings passed to TUILogin.init
// (log level and the like, which the in-process stand-in has no use for).
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
