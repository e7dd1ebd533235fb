/*
 * Empty Serializable base, so any data bean extending it can be serialized.
 */
package com.evradex.business.common.base;

import java.io.Serializable;

public class BaseBean implements Serializable{

}
