/*
 * Stand-in for the Baidu map SDK's OverlayOptions (com.baidu.mapapi.map, library not served):
 * the description of something drawn on the map (MarkerOptions, CircleOptions).
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    OverlayOptions() {
    }
}
