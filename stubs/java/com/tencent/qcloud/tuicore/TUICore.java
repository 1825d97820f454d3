// Stand-in for TUIKit's TUICore (com.tencent.qcloud.tuicore, not served): services registered by name and
// called by name, and activities started by class name. A service that has not registered yet is looked
// up as a class of that name in the UI-kit module packages and made on first call (the kit made its
// services at app start); an activity name is looked up among the app's declared activities.
package com.tencent.qcloud.tuicore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuicore.interfaces.ITUIService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TUICore {
    private static final String TAG = "TUICore";
    private static final String[] MODULE_PACKAGES = {
            "com.tencent.qcloud.tuikit.tuichat.", "com.tencent.qcloud.tuikit.tuicontact.",
            "com.tencent.qcloud.tuikit.tuiconversation.", "com.tencent.qcloud.tuikit.tuigroup."};
    private static final Map<String, ITUIService> SERVICES = new ConcurrentHashMap<>();

    public static void registerService(String serviceName, ITUIService service) {
        SERVICES.put(serviceName, service);
    }

    /** The service's answer, or null when there is no such service. */
    public static Object callService(String serviceName, String method, Map<String, Object> param) {
        ITUIService service = getService(serviceName);
        if (service == null) {
            Log.w(TAG, "no service " + serviceName);
            return null;
        }
        return service.onCall(method, param);
    }

    private static synchronized ITUIService getService(String serviceName) {
        ITUIService service = SERVICES.get(serviceName);
        for (int i = 0; service == null && i < MODULE_PACKAGES.length; i++) {
            try {
                Class<?> c = Class.forName(MODULE_PACKAGES[i] + serviceName);
                service = SERVICES.get(serviceName);
                if (service == null && ITUIService.class.isAssignableFrom(c)) {
                    service = (ITUIService) c.newInstance();
                    SERVICES.put(serviceName, service);
                }
            } catch (ClassNotFoundException ignored) {
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "cannot make service " + serviceName, e);
            }
        }
        return service;
    }

    public static void startActivity(String activityName, Bundle param) {
        startActivity(null, activityName, param, -1);
    }

    public static void startActivity(Object starter, String activityName, Bundle param) {
        startActivity(starter, activityName, param, -1);
    }

    /** starter is an Activity or Fragment to start from (with requestCode when it is not -1), or null. */
    public static void startActivity(Object starter, String activityName, Bundle param, int requestCode) {
        Context context = starter instanceof Activity ? (Context) starter
                : starter instanceof Fragment ? ((Fragment) starter).getContext() : TUILogin.getAppContext();
        String className = findActivity(context, activityName);
        if (className == null) {
            Log.w(TAG, "no activity " + activityName);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, className);
        if (param != null) intent.putExtras(param);
        if (starter instanceof Fragment) {
            if (requestCode == -1) ((Fragment) starter).startActivity(intent);
            else ((Fragment) starter).startActivityForResult(intent, requestCode);
        } else if (starter instanceof Activity) {
            if (requestCode == -1) ((Activity) starter).startActivity(intent);
            else ((Activity) starter).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** The declared activity whose class is named so (simple or full name). */
    private static String findActivity(Context context, String activityName) {
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            if (activities != null) {
                for (ActivityInfo a : activities) {
                    if (a.name.equals(activityName) || a.name.endsWith("." + activityName)) return a.name;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, e);
        }
        return null;
    }
}
