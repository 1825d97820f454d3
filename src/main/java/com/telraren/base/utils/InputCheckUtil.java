package com.telraren.base.utils;

import android.text.TextUtils;

/**
 * 密码规则: 6~12 位字母+数字。
 */
public class InputCheckUtil {

    /** 6~12 位, 只含字母和数字, 且字母、数字都要有 */
    public static boolean isLetterDigit(String str) {
        return !TextUtils.isEmpty(str) && str.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,12}$");
    }

    /** 6~12 位, 只含字母或数字 */
    public static boolean isLetterOrDigit(String str) {
        return !TextUtils.isEmpty(str) && str.matches("^[0-9a-zA-Z]{6,12}$");
    }
}
