/*
 * Two-level category tree read through getters: each top category holds named sub-categories, and
 * SubBean carries only a name with no deeper level.
 */
package com.evradex.business.engine.bean;

import java.util.List;

/**
 * Supply category with its sub-categories (subList).
 */
public class SupplyTypeBean {

    private String name;
    private List<SubBean> subList;

    public String getName() {
        return name;
    }

    public List<SubBean> getSubList() {
        return subList;
    }

    /**
     * Supply sub-category.
     */
    public static class SubBean {

        private String name;

        public String getName() {
            return name;
        }

    }

}
