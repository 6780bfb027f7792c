// Stand-in for JPush's JCommonService (not served here): the keep-alive service the SDK binds;
// with no push service here it offers no binding.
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
