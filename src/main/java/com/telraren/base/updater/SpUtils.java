/*
 * Process-wide wrapper around the private "updater_sp" preferences file that stores booleans;
 * getInstance builds it once from whichever Context is passed first.
 */
package com.telraren.base.updater;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {

    private static SpUtils sInstance;
    private final SharedPreferences mSp;

    private SpUtils(Context context) {
        // Takes the application context, so the singleton does not keep the caller's Activity.
        mSp = context.getApplicationContext().getSharedPreferences("updater_sp", Context.MODE_PRIVATE);
    }

    public static synchronized SpUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SpUtils(context);
        }
        return sInstance;
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk asynchronously, while the new value is readable from memory right
        // away.
        mSp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // Missing keys read as false.
        return mSp.getBoolean(key, false);
    }
}
