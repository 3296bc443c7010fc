/*
 * Starts the location service and keeps one static listener for AMapLocation results, which can be
 * read back through getOnLocationListener.
 */
package com.bellevik.live.utils;

import android.content.Context;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.bellevik.live.services.AMapService;

public class LocationUtil {

    /**
     * Only one listener is held; each startLocation or setOnLocationListener call replaces the
     * previous one, and the static reference lasts as long as the process.
     */
    private static LocationListener onLocationListener;

    public static void startLocation(Context context, LocationListener onLocationListener) {
        Intent intent = new Intent(context, AMapService.class);
        context.startService(intent);
        LocationUtil.onLocationListener = onLocationListener;
    }

    public static LocationListener getOnLocationListener() {
        return onLocationListener;
    }

    public static void setOnLocationListener(LocationListener onLocationListener) {
        LocationUtil.onLocationListener = onLocationListener;
    }

    public interface LocationListener {
        void getData(AMapLocation amapLocation);
    }

}
