/*
 * Stand-in for the AMap SDK's marker image (com.amap.api.maps.model.BitmapDescriptor, see
 * MapsInitializer): holds the bitmap.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
