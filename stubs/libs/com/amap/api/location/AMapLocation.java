// Stand-in for AMap location (com.amap.api.location), which no registry serves: the app uses AMapLocation only as a
// parameter type, so it is a plain android.location.Location.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public AMapLocation(String provider) {
        super(provider);
    }
}
