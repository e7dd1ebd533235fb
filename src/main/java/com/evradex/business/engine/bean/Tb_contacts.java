/*
 * Holds a name and a number in package-private fields with capitalised names, so classes in this
 * package can also read them directly.
 */
package com.evradex.business.engine.bean;

public class Tb_contacts {
    String Name;
    String Number;
    public String getName(){
        return Name;
    }
    public void setName(String Name){
        this.Name=Name;
    }
    public String getNumber(){
        return Number;
    }
    public void setNumber(String Number){
        this.Number=Number;
    }
}
