// Stand-in for TUIKit's TUIContact module (com.tencent.qcloud.tuikit.tuicontact, not served): the module's
// application context.
package com.tencent.qcloud.tuikit.tuicontact;

import android.content.Context;

import com.tencent.qcloud.tuicore.TUILogin;

public class TUIContactService {

    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }
}
