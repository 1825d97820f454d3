// Stand-in for TUIKit's TUIChat (com.tencent.qcloud.tuikit.tuichat, not served): the kit's chat constants;
// here only the quoting of a user name inside an HTML tip.
package com.tencent.qcloud.tuikit.tuichat;

import android.text.TextUtils;

public class TUIChatConstants {

    /** The name HTML-escaped, in quotes and the kit's name colour, to be put before a tip text. */
    public static String covert2HTMLString(String original) {
        return "\"<font color=\"#5B6B92\">" + TextUtils.htmlEncode(original == null ? "" : original) + "</font>\"";
    }
}
