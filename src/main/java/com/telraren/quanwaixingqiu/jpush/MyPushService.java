/*
 * Empty subclass of the JPush common service that adds no behavior.
 */
package com.telraren.quanwaixingqiu.jpush;

import cn.jpush.android.service.JCommonService;

public class MyPushService extends JCommonService {
}
