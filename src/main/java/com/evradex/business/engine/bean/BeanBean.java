/*
 * Holds one int, isDefault, which reads 0 until setIsDefault is called.
 */
package com.evradex.business.engine.bean;

public class BeanBean {
    private int isDefault;
    public void setIsDefault(int isDefault){
        this.isDefault=isDefault;
    }
    public int getIsDefault(){
        return isDefault;
    }
}
