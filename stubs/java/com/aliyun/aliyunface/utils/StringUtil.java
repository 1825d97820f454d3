// Stand-in for the Aliyun face SDK's StringUtil (com.aliyun.aliyunface, not served).
package com.aliyun.aliyunface.utils;

public class StringUtil {
    public static boolean isNullorEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
