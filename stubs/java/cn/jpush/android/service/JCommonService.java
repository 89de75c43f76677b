/*
 * Stand-in for JPush's JCommonService, the service an app subclasses to keep JPush alive. There is
 * no JPush process to bind to: the service starts, does nothing and offers no binder.
 */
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
