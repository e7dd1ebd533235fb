/*
 * Holds one shared string constant, PLUS, whose value is "plus".
 */
package com.evradex.business;

public interface Constract {
    String PLUS="plus";


}
