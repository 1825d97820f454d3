// Stand-in for the Aliyun number-auth SDK's PhoneNumberAuthHelper (com.mobile.auth.gatewayauth, not
// served; the carrier gateway that confirms the SIM's number can't be had): the environment check
// answers through onTokenFailed that one-key login is unavailable, so no token is ever issued.
package com.mobile.auth.gatewayauth;

import android.content.Context;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_LOGIN = 2;
    /** The device does not support number authentication */
    public static final String CODE_ERROR_ENV_CHECK_FAIL = "600025";

    private final TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void checkEnvAvailable(int serviceType) {
        if (listener != null) {
            listener.onTokenFailed(new TokenRet(CODE_ERROR_ENV_CHECK_FAIL, "终端不支持本机号码认证").toJsonString());
        }
    }
}
