package com.example.framwork.baseapp;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Activity stack. A QuickActivity is pushed when created and removed when destroyed.
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    protected AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** The top (last created) Activity, or null when the stack is empty. */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** Finishes every Activity except those of class cls. */
    public void finishAllActivity(Class<?> cls) {
        for (Activity activity : new java.util.ArrayList<>(activityStack)) {
            if (activity.getClass() != cls) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }

    /** Exits the app: finishes all Activities, and also ends the process when isBackground is false. */
    public void AppExit(Context context, boolean isBackground) {
        for (Activity activity : new java.util.ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
        if (!isBackground) {
            System.exit(0);
        }
    }
}
