/*
 * Holds two Strings, a content text and a toId, both null until set; the setters store whatever
 * they are given.
 */
package com.evradex.business.engine.bean;

public class MessageBean {
    private String content;
    private String toId;
    public void setContent(String content){
        this.content=content;
    }
    public String getContent(){
        return content;
    }
    public void setToId(String toId){
        this.toId=toId;
    }
    public String getToId(){
        return toId;
    }
}
