/*
 * Declares a class with no fields or methods, so its instances carry no state.
 */
package com.evradex.business.engine.bean;

public class SeandMsgBean {


}
