package com.example.framwork.baseapp;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Activity 栈: QuickActivity 创建时入栈, 销毁时出栈。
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

    /** 栈顶(最后创建)的 Activity, 栈空时为 null */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** 结束除 cls 以外的所有 Activity */
    public void finishAllActivity(Class<?> cls) {
        for (Activity activity : new java.util.ArrayList<>(activityStack)) {
            if (activity.getClass() != cls) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }

    /** 退出应用: 结束所有 Activity; isBackground 为 false 时再结束进程 */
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
