package com.evradex.business.engine.bean;

import java.util.List;

/**
 * Occupation list parsed from assets/occupation.json: {"data": ["...", ...]}.
 */
public class OccupationBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

}
