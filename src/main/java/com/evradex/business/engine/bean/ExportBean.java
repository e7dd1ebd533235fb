package com.evradex.business.engine.bean;

/**
 * Export reply: the key the file is fetched with from /api/customerHistory/exportFile.
 */
public class ExportBean {

    private String key;

    public String getKey() {
        return key;
    }

}
