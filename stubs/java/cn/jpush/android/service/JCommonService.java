// Stand-in for JPush (cn.jpush.android, not served): the service the app subclasses to keep the
// push connection; here there is no connection to keep, so it binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
