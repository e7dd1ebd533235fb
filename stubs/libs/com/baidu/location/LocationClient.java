/*
 * Stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient, library not
 * served). Location device: start() delivers one fix, posted on the main looper, to the
 * registered listeners. The fix is read from the system properties location.lat, location.lng,
 * location.province, location.city and location.district (defaults: 39.9087, 116.3975,
 * 北京市, 北京市, 东城区); location.describe overrides the description ("在<district>附近").
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The fix comes from system properties rather than a measurement, and the context is ignored.
 * Unlike the SDK, which repeats fixes when a scan span is set, start() gives one fix only. A
 * stop() before that post runs drops the fix, and a start() while already started does nothing.
 */
public class LocationClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public synchronized void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = readLocation();
                List<BDAbstractLocationListener> targets;
                synchronized (LocationClient.this) {
                    targets = new ArrayList<>(listeners);
                }
                for (BDAbstractLocationListener listener : targets) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation readLocation() {
        double lat = readDouble("location.lat", 39.9087);
        double lng = readDouble("location.lng", 116.3975);
        String province = System.getProperty("location.province", "北京市");
        String city = System.getProperty("location.city", "北京市");
        String district = System.getProperty("location.district", "东城区");
        String describe = System.getProperty("location.describe", "在" + district + "附近");
        if (!option.isNeedAddress) {
            province = null;
            city = null;
            district = null;
        }
        if (!option.isNeedLocationDescribe) {
            describe = null;
        }
        return new BDLocation(lat, lng, province, city, district, describe);
    }

    private static double readDouble(String key, double fallback) {
        String value = System.getProperty(key);
        if (value == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
