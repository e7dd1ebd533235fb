/*
 * Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map.MapView, library not served).
 * Map rendering host: a plain View (usable from XML) that draws no tiles, only a blank map
 * area with the BaiduMap's circles and markers placed around its centre at its zoom level.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * Paints a flat background, then each BaiduMap overlay as a circle or dot offset from the map
 * centre at a zoom-based scale.
 */
public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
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

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty here; the Baidu SDK needs these calls to resume, pause and release its map.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFF2EFE9);
        LatLng center = map.center();
        double metresPerPixel = 156543.03392 * Math.cos(Math.toRadians(center.latitude))
                / Math.pow(2, map.zoom()) / getResources().getDisplayMetrics().density;
        for (Overlay overlay : map.overlaysSnapshot()) {
            if (overlay.options instanceof CircleOptions) {
                CircleOptions circle = (CircleOptions) overlay.options;
                if (circle.center == null) {
                    continue;
                }
                float[] xy = toPixels(circle.center, center, metresPerPixel);
                float r = (float) (circle.radius / metresPerPixel);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(circle.fillColor);
                canvas.drawCircle(xy[0], xy[1], r, paint);
                if (circle.stroke != null) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(circle.stroke.strokeWidth);
                    paint.setColor(circle.stroke.color);
                    canvas.drawCircle(xy[0], xy[1], r, paint);
                }
            } else if (overlay.options instanceof MarkerOptions) {
                MarkerOptions marker = (MarkerOptions) overlay.options;
                if (marker.position == null) {
                    continue;
                }
                float[] xy = toPixels(marker.position, center, metresPerPixel);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFFE53935);
                // Every marker is a fixed red 6 dp dot; its icon is ignored, unlike the Baidu SDK.
                canvas.drawCircle(xy[0], xy[1], 6 * getResources().getDisplayMetrics().density, paint);
            }
        }
    }

    private float[] toPixels(LatLng point, LatLng center, double metresPerPixel) {
        double dx = (point.longitude - center.longitude) * 111320.0 * Math.cos(Math.toRadians(center.latitude));
        double dy = (point.latitude - center.latitude) * 110540.0;
        return new float[]{(float) (getWidth() / 2.0 + dx / metresPerPixel),
                (float) (getHeight() / 2.0 - dy / metresPerPixel)};
    }
}
