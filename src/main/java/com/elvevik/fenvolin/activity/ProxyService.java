/*
 * Service with no binding interface: onBind returns null, so binding clients receive no binder.
 */
package com.elvevik.fenvolin.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ProxyService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
