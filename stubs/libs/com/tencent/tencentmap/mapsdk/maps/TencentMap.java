/*
 * Stand-in for the Tencent map SDK's map controller (com.tencent.tencentmap.mapsdk.maps.TencentMap,
 * see MapView): keeps the camera target and the markers, and asks its MapView to redraw. Safe to
 * call from any thread.
 */
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    private LatLng target = new LatLng(39.9087, 116.3975);

    TencentMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        synchronized (this) {
            markers.add(marker);
        }
        mapView.postInvalidate();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        if (update == null || update.target == null) {
            return;
        }
        synchronized (this) {
            target = update.target;
        }
        mapView.postInvalidate();
    }

    synchronized LatLng target() {
        return target;
    }

    synchronized List<Marker> markersSnapshot() {
        return new ArrayList<>(markers);
    }
}
