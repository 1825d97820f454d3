/*
 * Keeps one lazily created shared instance. It hands a varargs list of permissions to
 * XXPermissions and reduces the library's callback to a single boolean for the caller's listener.
 */
package com.example.framwork.utils.permission;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests (via XXPermissions); the callback reports whether all were granted.
 */
public class PermissionUtil {

    private static PermissionUtil instance;

    protected PermissionUtil() {
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static PermissionUtil getInstance() {
        if (instance == null) {
            instance = new PermissionUtil();
        }
        return instance;
    }

    public void requestPermission(Activity activity, OnPermissionListener listener, String... permissions) {
        // The varargs array becomes the permission list that XXPermissions requests for this
        // activity.
        XXPermissions.with(activity).permission(Arrays.asList(permissions)).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                // When only some permissions were granted, this branch reports nothing; true is
                // sent only when all is set.
                if (all) {
                    listener.onResult(true);
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                // Any denial reports false, and the never flag is not passed on to the listener.
                listener.onResult(false);
            }
        });
    }

    public interface OnPermissionListener {
        void onResult(boolean granted);
    }
}
