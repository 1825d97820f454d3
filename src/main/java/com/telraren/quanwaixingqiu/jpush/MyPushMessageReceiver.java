/*
 * Receives JPush SDK callbacks, logging custom messages and notifications, and raises the app
 * badge by one for each notification that arrives.
 */
package com.telraren.quanwaixingqiu.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.telraren.base.utils.BadgeUtils;

public class MyPushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage message) {
        // Custom messages are only logged; they change no badge count.
        super.onMessage(context, message);
        Log.e("api2", "message: " + message.toString());
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Log.e("api2", "notificationMessage: " + notificationMessage.toString());
        // Each arrived notification adds one to the badge; nothing here lowers it.
        BadgeUtils.addOneCount(context);
    }
}
