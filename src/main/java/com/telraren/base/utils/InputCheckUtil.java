package com.telraren.base.utils;

import android.text.TextUtils;

/**
 * Password rules: 6 to 12 letters and digits.
 */
public class InputCheckUtil {

    /** 6 to 12 characters, letters and digits only, with at least one of each. */
    public static boolean isLetterDigit(String str) {
        return !TextUtils.isEmpty(str) && str.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,12}$");
    }

    /** 6 to 12 characters, letters or digits only. */
    public static boolean isLetterOrDigit(String str) {
        return !TextUtils.isEmpty(str) && str.matches("^[0-9a-zA-Z]{6,12}$");
    }
}
