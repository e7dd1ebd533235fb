package com.evradex.business.engine.bean;

/**
 * Chat message: content, the receiver's id and the sender (fromUser).
 */
public class MessegeDetailBean {

    private String toId;
    private String content;
    private UserDto fromUser;

    public String getToId() {
        return toId;
    }

    public String getContent() {
        return content;
    }

    public UserDto getFromUser() {
        return fromUser;
    }

}
