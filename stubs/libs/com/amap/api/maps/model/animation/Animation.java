/*
 * Stand-in for the AMap SDK's marker animation (com.amap.api.maps.model.animation.Animation,
 * see MapsInitializer): interpolator, duration and fill mode.
 */
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    Interpolator interpolator;
    long duration;
    int fillMode;

    Animation() {
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** What the marker keeps after the animation ends. */
    public void setFillMode(int fillMode) {
        this.fillMode = fillMode;
    }
}
