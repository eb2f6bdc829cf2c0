// Stand-in for AMap's location SDK (com.amap.api:location, which needs a device and AMap's
// servers): the listener an AMapLocationClient hands each result to.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
