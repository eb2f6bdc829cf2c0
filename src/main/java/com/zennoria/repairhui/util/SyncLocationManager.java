/*
 * Wraps two AMap location clients behind a lazily created singleton, one for continuous updates
 * and one for single requests. Both report through ILocationListener, which on success stores the
 * fix as the shared last location before calling the subclass hook. As a result, getLastLocation
 * and isLocationSuccess reflect whichever client last succeeded. Single requests take an
 * OnceLocationListener, which detaches itself from the single-request client after its first
 * success or failure.
 */
package com.zennoria.repairhui.util;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.socks.library.KLog;
import com.zennoria.repairhui.context.AppApplication;

/**
 * 地图定位 单例类
 */
public class SyncLocationManager {

    private AMapLocationClient mOnceLocationClient;
    private AMapLocationClient mCycleLocationClient;
    private AMapLocation mLastLocation;
    private static volatile SyncLocationManager mInstance;

    public static SyncLocationManager getInstance() {
        // Double-checked locking; the volatile field keeps other threads from seeing a partly
        // built instance.
        if (mInstance == null) {
            synchronized (SyncLocationManager.class) {
                if (mInstance == null) {
                    mInstance = new SyncLocationManager();
                }
            }
        }
        return mInstance;
    }

    private SyncLocationManager() {
        init();
    }

    private void init() {
        // Both clients get the same options apart from the once flags. cycleLocationListener is a
        // field initializer, so it is already set when the constructor calls init.
        mCycleLocationClient = new AMapLocationClient(AppApplication.getInstance());
        mOnceLocationClient = new AMapLocationClient(AppApplication.getInstance());
        mCycleLocationClient.setLocationOption(getLocationOption(false));
        mOnceLocationClient.setLocationOption(getLocationOption(true));
        mCycleLocationClient.setLocationListener(cycleLocationListener);
    }

    /**
     * 保存上次定位结果
     */
    private void setLastLocation(AMapLocation location) {
        mLastLocation = location;
    }

    public AMapLocation getLastLocation() {
        return mLastLocation;
    }

    /**
     * 申请一次定位
     */
    public void requestOnceLocation(OnceLocationListener listener) {
        // A null listener is replaced with a SimpleLocationListener, so the request still updates
        // the last location and detaches afterwards.
        mOnceLocationClient.setLocationListener(listener == null ? new SimpleLocationListener() : listener);
        mOnceLocationClient.startLocation();

    }

    /**
     * 开始持续定位
     */
    public void startCycleLocation() {
        mCycleLocationClient.startLocation();
    }

    /**
     * 停止持续定位
     */
    public void stopCycleLocation() {
        mCycleLocationClient.stopLocation();
    }

    private void unRegisterOnceListener(OnceLocationListener listener) {
        mOnceLocationClient.unRegisterLocationListener(listener);
    }

    /**
     * Overrides nothing, so continuous fixes only update mLastLocation and log, and failures are
     * only logged.
     */
    private ILocationListener cycleLocationListener = new ILocationListener() {
    };

    /**
     * True once any client has reported a successful fix; nothing shown sets it back to false.
     */
    public boolean isLocationSuccess() {
        return mLastLocation != null;
    }

    /**
     * 获取定位参数设置类
     */
    private AMapLocationClientOption getLocationOption(boolean isOnceLocation) {
        // setLocationProtocol below is a static call, so it sets the protocol for all clients, not
        // just this option object.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否GPS优先
        mOption.setGpsFirst(true);
        // Network timeout of 30000 ms; the 2000 ms interval below spaces continuous updates.
        mOption.setHttpTimeOut(30000);
		/*
		 * 设置定位间隔,单位毫秒。
		 */
        mOption.setInterval(2000);
        //设置是否返回地址信息
        mOption.setNeedAddress(true);
        //设置是否只定位一次
        mOption.setOnceLocation(isOnceLocation);
        //单次定位时设置是否获取最新的定位结果
        mOption.setOnceLocationLatest(isOnceLocation);
        //设置定位协议为HTTP
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //设置是否使用传感器
        mOption.setSensorEnable(false);
        //设置是否开启wifi扫描
        mOption.setWifiScan(true);
        //设置是否开启定位缓存机制
        mOption.setLocationCacheEnable(true);
        return mOption;
    }

    abstract static class ILocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A result counts as successful only when it is non-null with error code 0. Anything
            // else goes to onLocationFail, with 2333 passed when there is no location object.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                KLog.e("定位成功:" + aMapLocation.getAddress() + ",,," + aMapLocation.getLatitude() + "," + aMapLocation.getLongitude());
                // Stored before the hook runs, so hook code calling getLastLocation sees this fix.
                getInstance().setLastLocation(aMapLocation);
                onLocationSuccess(aMapLocation);
            } else {
                KLog.e("定位失败:" + (aMapLocation == null ? "location is null" : aMapLocation.getErrorCode()));
                onLocationFail(aMapLocation == null ? 2333 : aMapLocation.getErrorCode());
            }
        }

        public void onLocationSuccess(AMapLocation location) {
        }

        public void onLocationFail(int errorCode) {
        }
    }

    public abstract static class OnceLocationListener extends ILocationListener {

        @Override
        public void onLocationSuccess(AMapLocation location) {
            // Detaches from the single-request client before handing over the result;
            // onLocationFail does the same.
            getInstance().unRegisterOnceListener(this);
            onSuccess(location);
        }

        public abstract void onSuccess(AMapLocation location);

        @Override
        public void onLocationFail(int errorCode) {
            getInstance().unRegisterOnceListener(this);
            onFail(errorCode);
        }

        public abstract void onFail(int errorCode);
    }

    private class SimpleLocationListener extends OnceLocationListener {
        @Override
        public void onSuccess(AMapLocation location) {

        }

        @Override
        public void onFail(int errorCode) {

        }
    }
}
