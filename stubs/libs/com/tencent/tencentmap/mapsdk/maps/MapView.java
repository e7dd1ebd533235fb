/*
 * Stand-in for the Tencent map SDK's MapView (com.tencent.tencentmap.mapsdk.maps.MapView; the
 * served one loads native code, which cannot run here). Map rendering host: a plain View (usable
 * from XML) with the life-cycle calls, drawing a blank map area with the markers placed around
 * the camera target at a fixed street-level scale.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

public class MapView extends View {
    private static final double METRES_PER_DP = 4.0;
    private final TencentMap map = new TencentMap(this);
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

    public TencentMap getMap() {
        return map;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFF0EDE5);
        float density = getResources().getDisplayMetrics().density;
        double metresPerPixel = METRES_PER_DP / density;
        LatLng center = map.target();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF43A047);
        for (Marker marker : map.markersSnapshot()) {
            LatLng position = marker.getPosition();
            if (position == null) {
                continue;
            }
            double dx = (position.longitude - center.longitude) * 111320.0 * Math.cos(Math.toRadians(center.latitude));
            double dy = (position.latitude - center.latitude) * 110540.0;
            canvas.drawCircle((float) (getWidth() / 2.0 + dx / metresPerPixel),
                    (float) (getHeight() / 2.0 - dy / metresPerPixel), 6 * density, paint);
        }
    }
}
