/*
 * Stand-in for the AMap SDK's MapView (com.amap.api.maps.MapView; the served one loads native
 * code). Map rendering host: a plain View (usable from XML) that draws no tiles, only a blank
 * map area with the markers placed around the camera target.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * The four lifecycle methods do nothing here, while the SDK's MapView needs them forwarded to
 * build and free its map. Each marker is drawn as a fixed-size blue dot, whatever its icon and
 * anchor, and tilt and bearing are ignored.
 */
public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public AMap getMap() {
        return map;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFF5F3EE);
        CameraPosition camera = map.camera();
        LatLng center = camera.target;
        double metresPerPixel = 156543.03392 * Math.cos(Math.toRadians(center.latitude))
                / Math.pow(2, camera.zoom) / getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF1E88E5);
        for (Marker marker : map.markersSnapshot()) {
            LatLng position = marker.getPosition();
            if (position == null) {
                continue;
            }
            double dx = (position.longitude - center.longitude) * 111320.0 * Math.cos(Math.toRadians(center.latitude));
            double dy = (position.latitude - center.latitude) * 110540.0;
            canvas.drawCircle((float) (getWidth() / 2.0 + dx / metresPerPixel),
                    (float) (getHeight() / 2.0 - dy / metresPerPixel),
                    6 * getResources().getDisplayMetrics().density, paint);
        }
    }
}
