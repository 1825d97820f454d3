// Stand-in for TUIKit's TUIContact module (com.tencent.qcloud.tuikit.tuicontact, not served): the version
// written into the kit's custom messages.
package com.tencent.qcloud.tuikit.tuicontact;

public class TUIContactConstants {
    public static final int version = 4;
}
