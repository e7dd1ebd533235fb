/*
 * Stand-in for the AMap SDK's CameraUpdate (com.amap.api.maps, see MapsInitializer): a new
 * camera position.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
