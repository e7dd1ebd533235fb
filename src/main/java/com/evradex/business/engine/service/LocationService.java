package com.evradex.business.engine.service;

import android.content.Context;
import android.util.Log;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app-wide Baidu location client, made by BaseApplication once the privacy dialog has been
 * accepted. It is set up with the same options the map screens use (high accuracy, bd09ll
 * coordinates, a fix every second, with address and description) and is not started here.
 */
public class LocationService {

    private LocationClient client;

    public LocationService(Context context) {
        try {
            client = new LocationClient(context.getApplicationContext());
            client.setLocOption(defaultOption());
        } catch (Exception e) {
            // The location SDK refuses to start before its privacy agreement; the app then runs
            // without the shared client.
            Log.e("LocationService", "location client not created", e);
        }
    }

    private static LocationClientOption defaultOption() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType(Utils.CoorType_BD09LL);
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        return option;
    }
}
