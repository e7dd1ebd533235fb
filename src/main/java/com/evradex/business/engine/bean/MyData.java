/*
 * Exposes an int id and a String text as public fields with no accessors.
 */
package com.evradex.business.engine.bean;

public class MyData {

    public int id;
    public String text;

}
