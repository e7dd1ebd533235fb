package com.evradex.business.engine.bean;

/**
 * Conversation row. type "1" is the system-message row; other rows carry the other user.
 */
public class MessegeFragmentBean {

    private String type;
    private String created;
    private String content;
    private UserDto userDto;

    public String getType() {
        return type;
    }

    public String getCreated() {
        return created;
    }

    public String getContent() {
        return content;
    }

    public UserDto getUserDto() {
        return userDto;
    }

}
