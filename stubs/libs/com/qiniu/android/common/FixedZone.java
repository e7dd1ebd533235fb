/*
 * Stand-in for Qiniu's fixed regions (com.qiniu.android.common.FixedZone, see Zone): a name
 * only; no region host is ever contacted.
 */
package com.qiniu.android.common;

public class FixedZone extends Zone {
    /** East China region. */
    public static final FixedZone zone1 = new FixedZone("z1");

    private final String name;

    private FixedZone(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "FixedZone(" + name + ")";
    }
}
