package com.evradex.business.engine.bean;

import java.util.List;

/**
 * Goods category with its second level (subList); each second-level entry may have a third.
 */
public class ShopListTypeBean {

    private String name;
    private List<SubListBean> subList;

    public String getName() {
        return name;
    }

    public List<SubListBean> getSubList() {
        return subList;
    }

    /**
     * Lower-level category: name, icon URL and its own sub-categories.
     */
    public static class SubListBean {

        private String name;
        private String aimageUrl;
        private List<SubListBean> subList;

        public String getName() {
            return name;
        }

        public String getAimageUrl() {
            return aimageUrl;
        }

        public List<SubListBean> getSubList() {
            return subList;
        }

    }

}
