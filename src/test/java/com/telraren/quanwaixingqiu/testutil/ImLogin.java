package com.telraren.quanwaixingqiu.testutil;

import com.telraren.quanwaixingqiu.common.AccountManger;
import com.tencent.imsdk.v2.V2TIMManager;

/** Logs the app's signed-in user (Session.login) into the IM stand-in, as the app does at start. */
public final class ImLogin {

    private ImLogin() {
    }

    public static void now() {
        String userId = AccountManger.getInstance().getUserId();
        if (!userId.equals(V2TIMManager.getInstance().getLoginUser())) {
            V2TIMManager.getInstance().logout(null);
            AccountManger.getInstance().loginTim();
        }
        Await.until(() -> userId.equals(V2TIMManager.getInstance().getLoginUser()));
    }
}
