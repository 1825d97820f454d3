// Stand-in for Aliyun's face-verification SDK (com.aliyun.aliyunface.api, not served; the face check
// needs the camera and Aliyun's service, which can't be had): getMetaInfos describes the device for
// the server's InitFaceVerify, and verify answers through the callback that the face was not verified.
package com.aliyun.aliyunface.api;

import android.content.Context;
import android.os.Build;

import com.google.gson.JsonObject;

public class ZIMFacade {
    /** ZIMResponse.code when the check could not be done (1000 is a passed check) */
    private static final int CODE_SYSTEM_ERROR = 1001;

    ZIMFacade() {
    }

    public static String getMetaInfos(Context context) {
        JsonObject meta = new JsonObject();
        meta.addProperty("deviceType", "android");
        meta.addProperty("osVersion", Build.VERSION.RELEASE);
        meta.addProperty("appName", context.getPackageName());
        return meta.toString();
    }

    public void verify(String certifyId, boolean useMsgBox, ZIMCallback callback) {
        callback.response(new ZIMResponse(CODE_SYSTEM_ERROR, "人脸核验服务不可用"));
    }
}
