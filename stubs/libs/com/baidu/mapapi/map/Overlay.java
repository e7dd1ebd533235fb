/*
 * Stand-in for the Baidu map SDK's Overlay (com.baidu.mapapi.map, library not served): one thing
 * added to a BaiduMap, made from its OverlayOptions.
 */
package com.baidu.mapapi.map;

public class Overlay {
    final OverlayOptions options;

    Overlay(OverlayOptions options) {
        this.options = options;
    }
}
