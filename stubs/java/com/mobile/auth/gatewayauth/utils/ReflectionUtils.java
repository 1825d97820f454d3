// Stand-in for the Aliyun number-auth SDK's ReflectionUtils (com.mobile.auth.gatewayauth, not
// served): getActivity() is the activity on top.
package com.mobile.auth.gatewayauth.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

public class ReflectionUtils {
    public static Activity getActivity() {
        return ActivityUtils.getTopActivity();
    }
}
