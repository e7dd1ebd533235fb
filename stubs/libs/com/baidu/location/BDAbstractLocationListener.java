/*
 * Stand-in for the Baidu location SDK's listener (com.baidu.location.BDAbstractLocationListener,
 * library not served).
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    /** Called with each location fix. */
    public abstract void onReceiveLocation(BDLocation location);
}
