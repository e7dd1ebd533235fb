/*
 * Holds data about one number: the number itself, its numberHeader and numberSegment, operators,
 * province, city, a beautiful string and an int random, each behind a setter and getter.
 */
package com.evradex.business.engine.bean;

public class NumberHeaderBean {
    /**
     * Every value is stored exactly as given, because the setters neither trim nor check format,
     * so any normalising has to happen before they are called.
     */
    private String beautiful;
    private String city;
    private String number;
    private String numberHeader;
    private String numberSegment;
    private String operators;
    private String province;
    /**
     * random is the only int field, so it reads 0 when unset, while the seven String fields read
     * null.
     */
    private int random;
    public void setBeautiful(String beautiful){
        this.beautiful=beautiful;
    }
    public String getBeautiful(){
        return beautiful;
    }
    public void setCity(String city){
        this.city=city;
    }
    public String getCity(){
        return city;
    }
    public void setNumber(String number){
        this.number=number;
    }
    public String getNumber(){
        return number;
    }
    public void setNumberHeader(String numberHeader){
        this.numberHeader=numberHeader;
    }
    public String getNumberHeader(){
        return numberHeader;
    }
    public void setNumberSegment(String numberSegment){
        this.numberSegment=numberSegment;
    }
    public String getNumberSegment(){
        return numberSegment;
    }
    public void setOperators(String operators){
        this.operators=operators;
    }
    public String getOperators(){
        return operators;
    }
    public void setProvince(String province){
        this.province=province;
    }
    public String getProvince(){
        return province;
    }
    public void setRandom(int random){
        this.random=random;
    }
    public int getRandom(){
        return random;
    }
}
