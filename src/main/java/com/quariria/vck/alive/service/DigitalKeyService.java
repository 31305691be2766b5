package com.quariria.vck.alive.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The keep-alive foreground service (ServiceManager.DIGITAL_KEY_SERVICE_CLASS): AliveKeeper
 * starts it; ServiceManager does the work while it is attached.
 */
public class DigitalKeyService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceManager.getInstance().attachService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ServiceManager.getInstance().handleCommand(this, intent);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        ServiceManager.getInstance().detachService(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
