package com.bellevik.live.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bellevik.live.utils.LocationUtil;

/**
 * Location service started by LocationUtil. The AMap location engine is not part of this build,
 * so it answers the waiting listener with no location (null) and stops.
 */
public class AMapService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LocationUtil.LocationListener listener = LocationUtil.getOnLocationListener();
        if (listener != null) {
            listener.getData(null);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
