/*
 * Read-only message with its creation time and text, both kept as strings.
 */
package com.evradex.business.engine.bean;

/**
 * System message.
 */
public class SysMsgBean {

    private String created;
    private String content;

    public String getCreated() {
        return created;
    }

    public String getContent() {
        return content;
    }

}
