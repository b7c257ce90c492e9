// Stand-in for JPush's JCommonService (cn.jpush.android.service), not served by the registry: an
// in-process replacement. With no push server there is no connection to keep, so it binds to
// nothing.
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
