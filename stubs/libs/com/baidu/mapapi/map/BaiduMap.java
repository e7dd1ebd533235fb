/*
 * Stand-in for the Baidu map SDK's map controller (com.baidu.mapapi.map.BaiduMap, library not
 * served). Map rendering host: keeps the map type, centre, zoom level and the overlays in a list,
 * and asks its MapView to redraw. Safe to call from any thread.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private LatLng center = new LatLng(39.915, 116.404);
    private float zoom = 12f;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public synchronized void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = new Overlay(options);
        synchronized (this) {
            overlays.add(overlay);
        }
        mapView.postInvalidate();
        return overlay;
    }

    /** Removes every overlay. */
    public void clear() {
        synchronized (this) {
            overlays.clear();
        }
        mapView.postInvalidate();
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        synchronized (this) {
            if (update.target != null) {
                center = update.target;
            }
            if (!Float.isNaN(update.zoom)) {
                zoom = Math.max(3f, Math.min(21f, update.zoom));
            }
        }
        mapView.postInvalidate();
    }

    synchronized List<Overlay> overlaysSnapshot() {
        return new ArrayList<>(overlays);
    }

    synchronized LatLng center() {
        return center;
    }

    synchronized float zoom() {
        return zoom;
    }
}
