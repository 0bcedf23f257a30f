/*
 * Gets a one-shot device location from Android's LocationManager and, through locate, turns it
 * into a reverse-geocoded LocationInfoBean. locate asks for the location permissions, then
 * requestLocation registers a listener on each enabled provider and starts a 20-second timer. The
 * first provider fix or the timeout claims the pending callback through the synchronized
 * takeCallback, so each registered callback is delivered at most once, and stopLocating then
 * cancels the timer and removes all listeners. The shared instance holds the callback, timer,
 * manager and provider flags across these calls, so a new request replaces an older one.
 */
package com.alleno.txutils.util;


import com.blankj.utilcode.util.CollectionUtils;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ThreadUtils;
import com.alleno.txutils.network.model.LocationInfoBean;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.alleno.txutils.log.Logger;

/**
 * 定位管理器，基于Android系统定位。
 */
public class LocationHelper {

    /**
     * 判断是否开启 GPS
     */
    private boolean gpsEnabled = false;

    /**
     * 判断是否开启 网络
     */
    private boolean networkEnabled = false;

    /**
     * 判断是否开启 设备管理
     */
    private boolean passiveEnabled = false;

    /**
     * Shared instance, created lazily by the first getInstance call and reused afterwards.
     */
    private static LocationHelper instance = null;

    /**
     * Created by requestLocation only when a permission is granted; stopLocating cancels it and
     * sets it back to null.
     */
    private Timer timeoutTimer;

    /**
     * Fetched from the first context passed to requestLocation and reused by every later request
     * and by the timeout task.
     */
    private LocationManager locationManager;
    /**
     * Receiver of the pending request; null means no request is waiting or it was already
     * answered. takeCallback and stopLocating clear it under the instance lock.
     */
    private LocationCallback callback;

    /**
     * Delivers the first GPS fix; a fix from another provider arriving after that finds the
     * callback already taken and does nothing.
     */
    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            LocationCallback taken = takeCallback();
            if (taken != null) {
                taken.onLocation(location);
                // Removes all three listeners and the timer, since the request is finished once
                // one fix has been delivered.
                stopLocating();
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(@NonNull String s) {
        }

        @Override
        public void onProviderDisabled(@NonNull String s) {
        }
    };
    /**
     * Same one-shot delivery as the GPS listener, for the network provider.
     */
    private final LocationListener networkListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            LocationCallback taken = takeCallback();
            if (taken != null) {
                taken.onLocation(location);
                stopLocating();
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(@NonNull String s) {
        }

        @Override
        public void onProviderDisabled(@NonNull String s) {
        }
    };
    /**
     * Same one-shot delivery as the GPS listener, for the passive provider.
     */
    private final LocationListener passiveListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            LocationCallback taken = takeCallback();
            if (taken != null) {
                taken.onLocation(location);
                stopLocating();
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(@NonNull String s) {
        }

        @Override
        public void onProviderDisabled(@NonNull String s) {
        }
    };

    public static LocationHelper getInstance() {
        if (null == instance) {
            instance = new LocationHelper();
        }
        return instance;
    }

    /**
     * Returns false only when no provider reports enabled; the result says nothing about whether
     * permission was granted or listeners were registered.
     */
    private boolean requestLocation(Context context, LocationCallback callback) {
        // Ends any earlier request first, so its listeners and timer stop and its callback is
        // dropped without being called.
        stopLocating();
        this.callback = callback;
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        boolean isCallbackValid = true;
        // Each provider query has its own try block, so a query that throws leaves that flag at
        // its value from the previous call without affecting the other two.
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }
        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ignored) {
        }
        try {
            passiveEnabled = locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
        } catch (Exception ignored) {
        }

        // With no provider enabled, nothing is registered, no timer starts and false is returned.
        if (!(gpsEnabled || networkEnabled || passiveEnabled)) {
            isCallbackValid = false;
        } else {
            // Either fine or coarse permission is enough to register listeners.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (gpsEnabled) {
                    // A minimum time and distance of 0 ask for updates as often as the provider
                    // gives them; the first one ends the request anyway.
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            0,
                            0,
                            gpsListener);
                }
                if (networkEnabled) {
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            0,
                            0,
                            networkListener);
                }
                if (passiveEnabled) {
                    locationManager.requestLocationUpdates(
                            LocationManager.PASSIVE_PROVIDER,
                            0,
                            0,
                            passiveListener);
                }
                // 20000 ms is 20 seconds; if no fix arrives by then, the timeout task falls back
                // to the last-known locations.
                timeoutTimer = new Timer();
                timeoutTimer.schedule(new LocationTimeoutTask(context), 20000);
            }

        }
        return isCallbackValid;
    }

    /**
     * 定位自己的当前位置
     */
    public void locate(Context context, AddressCallback callback) {
        PermissionRequester.with(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .setCallback(new PermissionRequester.PermissionCallback() {
                @Override
                public void onGranted() {
                    // This lambda runs on whichever thread delivered the fix (the Timer thread for
                    // a timeout), so geocoding happens there and only the results are posted to
                    // the UI thread.
                    requestLocation(context, locLocation -> {
                        // Null arrives when the timeout finds no last-known location from any
                        // enabled provider.
                        if (locLocation == null) {
                            ThreadUtils.runOnUiThread(() -> {
                                callback.onAddress(null);
                                // A newer request has its own callback set; leave it running.
                                if (LocationHelper.this.callback == null) {
                                    stopLocating();
                                }
                            });
                            return;
                        }

                        // Address lines are joined with no separator; the string stays empty when
                        // geocoding throws or finds nothing, and the exception is swallowed so the
                        // coordinates are still delivered.
                        StringBuilder addressStr = new StringBuilder();
                        Address address = null;
                        try {
                            Geocoder geocoder = new Geocoder(context);
                            // Asks for at most one address for the fix's coordinates.
                            List<Address> addressList = geocoder.getFromLocation(locLocation.getLatitude(), locLocation.getLongitude(), 1);
                            if (CollectionUtils.isNotEmpty(addressList)) {
                                address = addressList.get(0);
                                Logger.info("LocationUtils系统定位：" + address);//省市区-地址
                                for (int index = 0; index <= address.getMaxAddressLineIndex(); index++) {
                                    addressStr.append(address.getAddressLine(index));
                                }
                            }
                        } catch (Exception ignored) {
                        }

                        // Final copies so the UI-thread lambda can capture them.
                        String finalAddressStr = addressStr.toString();
                        Address finalAddress = address;
                        ThreadUtils.runOnUiThread(() -> {
                            // Country, province, city and district start as empty strings and are
                            // filled only when the geocoder returned an address; latitude and
                            // longitude always come from the fix.
                            LocationInfoBean infoBean = new LocationInfoBean("", "", "", "", finalAddressStr, locLocation.getLatitude(), locLocation.getLongitude());
                            if (finalAddress != null) {
                                infoBean.setCountry(finalAddress.getCountryName());
                                infoBean.setProvince(finalAddress.getAdminArea());
                                infoBean.setCity(finalAddress.getLocality());
                                infoBean.setDistrict(finalAddress.getSubLocality());
                            }
                            callback.onAddress(infoBean);
                            // A newer request has its own callback set; leave it running.
                            if (LocationHelper.this.callback == null) {
                                stopLocating();
                            }
                        });
                    });
                }

                @Override
                public void onDenied() {
                    // On denial only a toast is shown, and the AddressCallback is never called.
                    ToastHelper2.showShortToast("请先打开定位权限");
                }
            })
            .request();
    }

    /**
     * 拼接本地地图页面的路径
     * @param lat 纬度
     * @param lng 经度
     * @param tagName 标签名称
     * @return mapUrl
     */
    public String buildMapUrl(Double lat, Double lng, @Nullable String tagName) {
        // Builds a local asset page URL from the coordinates and a title that falls back to "地图"
        // when tagName is null or empty; a null Double is formatted as "null".
        return String.format("file:///android_asset/map_tdt.html?tk=%s&lat=%s&lng=%s&title=%s",
            "YOUR_MAP_API_KEY", lat, lng, TextUtils.isEmpty(tagName) ? "地图" : tagName);
    }

    /**
     * 取消地理位置定位
     */
    public void stopLocating() {
        // Every step checks for null first, so calling this again after a request has ended does
        // nothing harmful.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }

        // All three listeners are removed whether or not each was registered.
        if (locationManager != null) {
            locationManager.removeUpdates(gpsListener);
            locationManager.removeUpdates(networkListener);
            locationManager.removeUpdates(passiveListener);
        }
        synchronized (this) {
            // Cleared under the same lock as takeCallback, so a listener racing with this call
            // either takes the callback first or finds null.
            callback = null;
        }
    }

    /**
     * Reads and clears the callback in one locked step, so among listeners and the timeout only
     * the first caller gets a non-null value.
     */
    private synchronized LocationCallback takeCallback() {
        LocationCallback taken = callback;
        callback = null;
        return taken;
    }

    /**
     * Returns whichever location has the later timestamp, or the non-null one; a has times 1000
     * and b 2000, so b is returned, and a tie keeps a.
     */
    private static Location newer(Location a, Location b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        return b.getTime() > a.getTime() ? b : a;
    }

    /**
     * The location is null when the timeout finds no last-known fix.
     */
    public interface LocationCallback {
        void onLocation(Location location);
    }

    public interface AddressCallback {
        /**
         * 返回地址
         * @param bean 地址
         */
        void onAddress(@Nullable LocationInfoBean bean);
    }

    /**
     * 超时任务
     */
    private class LocationTimeoutTask extends TimerTask {
        /**
         * Used only for the permission check; runs on the Timer's own thread 20 seconds after the
         * request.
         */
        Context context;

        public LocationTimeoutTask(Context context) {
            this.context = context;
        }

        @Override
        public void run() {

            // 检测是否获得权限
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Without either permission the request ends without calling the callback.
                stopLocating();
                return;
            }

            // Only providers enabled at request time are queried; the others count as null.
            Location gpsLocation = gpsEnabled
                ? locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                : null;
            Location networkLocation = networkEnabled
                ? locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                : null;
            Location passiveLocation = passiveEnabled
                ? locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
                : null;

            Location finishLocation;
            // 对三种定位结果进行时间判断，取最新的结果
            if (gpsLocation == null || networkLocation == null || passiveLocation == null) {
                // With at least one null, chaining newer picks the latest of those present, or
                // null if all are missing.
                finishLocation = newer(newer(gpsLocation, networkLocation), passiveLocation);
            } else {
                // With all three present, GPS is chosen only if strictly newer than both others,
                // then network likewise, otherwise passive.
                if (gpsLocation.getTime() > networkLocation.getTime() && gpsLocation.getTime() > passiveLocation.getTime()) {
                    finishLocation = gpsLocation;
                } else if (networkLocation.getTime() > gpsLocation.getTime() && networkLocation.getTime() > passiveLocation.getTime()) {
                    finishLocation = networkLocation;
                } else {
                    finishLocation = passiveLocation;
                }
            }
            // The callback must be taken before stopLocating, which sets it to null; reversing the
            // order would lose it.
            LocationCallback taken = takeCallback();
            stopLocating();
            if (taken != null) {
                taken.onLocation(finishLocation);
            }
        }
    }
}
