/*
 * Stand-in for the Tencent map SDK's Marker (com.tencent.tencentmap.mapsdk.maps.model, see
 * MapView): a marker added to the map.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker {
    private final LatLng position;

    /** Made by TencentMap.addMarker. */
    public Marker(MarkerOptions options) {
        this.position = options != null ? options.position : null;
    }

    public LatLng getPosition() {
        return position;
    }
}
