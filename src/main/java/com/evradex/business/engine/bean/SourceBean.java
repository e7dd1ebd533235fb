package com.evradex.business.engine.bean;

import java.util.List;

/**
 * Customer-history group: the day (time) and the searches made on it.
 */
public class SourceBean {

    private String time;
    private List<CustomerHistoryList> customerHistoryList;

    public String getTime() {
        return time;
    }

    public List<CustomerHistoryList> getCustomerHistoryList() {
        return customerHistoryList;
    }

    /**
     * One saved search: type 1 精准, 2 附近, 3 同城; count is the number of contacts found.
     */
    public static class CustomerHistoryList {

        private String id;
        private String created;
        private int type;
        private String userid;
        private String query;
        private String region;
        private int count;

        public String getId() {
            return id;
        }

        public String getCreated() {
            return created;
        }

        public int getType() {
            return type;
        }

        public String getUserid() {
            return userid;
        }

        public String getQuery() {
            return query;
        }

        public String getRegion() {
            return region;
        }

        public int getCount() {
            return count;
        }

    }

}
