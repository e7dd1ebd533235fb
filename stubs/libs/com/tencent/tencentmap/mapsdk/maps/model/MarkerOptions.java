/*
 * Stand-in for the Tencent map SDK's MarkerOptions (com.tencent.tencentmap.mapsdk.maps.model,
 * see MapView).
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public class MarkerOptions {
    final LatLng position;

    public MarkerOptions(LatLng position) {
        this.position = position;
    }
}
