/*
 * Stand-in for the AMap SDK's Marker (com.amap.api.maps.model.Marker, see MapsInitializer): a
 * marker added to the map, with its title, snippet and animation kept. Safe from any thread.
 */
package com.amap.api.maps.model;

import android.view.View;

import com.amap.api.maps.model.animation.Animation;

public class Marker {
    private final View mapView;
    private volatile LatLng position;
    private volatile String title;
    private volatile String snippet;
    private volatile boolean clickable = true;
    private volatile boolean flat;
    private volatile boolean infoWindowShown;
    private volatile Animation animation;

    /** Made by AMap.addMarker. */
    public Marker(MarkerOptions options, View mapView) {
        this.mapView = mapView;
        this.position = options != null ? options.position : null;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        mapView.postInvalidate();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
    }

    /** Marks the info window (title and snippet) as open. */
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Plays the set animation; the marker is drawn in its end state. */
    public boolean startAnimation() {
        if (animation == null) {
            return false;
        }
        mapView.postInvalidate();
        return true;
    }
}
