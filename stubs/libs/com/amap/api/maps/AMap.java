/*
 * Stand-in for the AMap SDK's map controller (com.amap.api.maps.AMap, see MapsInitializer).
 * Map rendering host: keeps the camera and the markers, and asks its MapView to redraw. Safe to
 * call from any thread.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.9087, 116.3975), 10, 0, 0);

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void moveCamera(CameraUpdate update) {
        if (update == null || update.position == null) {
            return;
        }
        synchronized (this) {
            camera = update.position;
        }
        mapView.postInvalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mapView);
        synchronized (this) {
            markers.add(marker);
        }
        mapView.postInvalidate();
        return marker;
    }

    synchronized CameraPosition camera() {
        return camera;
    }

    synchronized List<Marker> markersSnapshot() {
        return new ArrayList<>(markers);
    }
}
