/*
 * Declares one static helper that takes an activity, a request code and a variable list of
 * permission names.
 */
package com.telraren.quanwaixingqiu.ui.login.uitls;

import android.app.Activity;

public class PermissionUtils {

    public static void checkAndRequestPermissions(Activity activity,int requestCode, String ...permissions){
    }

}
