package com.evradex.business.engine.bean;

import java.util.List;

/**
 * Industry list parsed from assets/industry.json: {"data": ["...", ...]}. Its caller only
 * logs it.
 */
public class ReleseBean {

    private List<String> data;

    @Override
    public String toString() {
        return "ReleseBean{data=" + data + "}";
    }

}
