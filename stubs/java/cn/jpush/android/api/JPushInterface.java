// Stand-in for JPush (cn.jpush.android, not served; the push cloud can't be had): init gives the
// device a registration id, setAlias/deleteAlias bind and unbind a user alias (kept in the app's
// preferences), and push(...) plays the push cloud: a message for the bound alias (or for all) is
// broadcast to the app's JPushMessageReceiver, as a notification or as a custom message.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_RECEIVER_MESSAGE = "cn.jpush.android.intent.RECEIVER_MESSAGE";
    public static final String EXTRA_IS_NOTIFICATION = "cn.jpush.android.IS_NOTIFICATION";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_CONTENT = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static final String PREFS = "jpush_stand_in";
    private static boolean debug;
    private static boolean inited;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("registrationId")) {
            prefs.edit().putString("registrationId", UUID.randomUUID().toString().replace("-", "").substring(0, 18)).apply();
        }
        inited = true;
        if (debug) Log.d("JPush", "init, registrationId " + getRegistrationID(context));
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registrationId", "");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        if (debug) Log.d("JPush", "setAlias " + sequence + " " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
        if (debug) Log.d("JPush", "deleteAlias " + sequence);
    }

    /**
     * The push cloud's side: sends a notification (or, with notification false, a custom message)
     * to this device when JPush is initialised and alias is null (everyone) or the bound alias.
     * Returns whether it was sent; the receiver gets it on the main thread.
     */
    public static boolean push(Context context, String alias, boolean notification, String title, String content, String extra) {
        if (!inited || (alias != null && !alias.equals(prefs(context).getString("alias", null)))) return false;
        Intent intent = new Intent(ACTION_RECEIVER_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_IS_NOTIFICATION, notification);
        intent.putExtra(EXTRA_MSG_ID, UUID.randomUUID().toString());
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_EXTRA, extra);
        context.sendBroadcast(intent);
        return true;
    }
}
