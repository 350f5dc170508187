/*
 * Holds the parsed sales reply: status and msg, then data with the total and a list of records,
 * each an order id, paid amount and time.
 */
package com.welriren.weiyu.bean;

import java.util.List;

/**
 * Reply of api/salesum: the sales total and one page of sales records.
 */
public class AchievementBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The total is kept as a String, so callers parse it before arithmetic.
         */
        private String salesum;
        /**
         * Null unless the parsed reply filled it; check before iterating.
         */
        private List<ListBean> list;

        public String getSalesum() {
            return salesum;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    public static class ListBean {

        private String order_id;
        private String pay_price;
        private String add_time;

        public String getOrder_id() {
            return order_id;
        }

        public String getPay_price() {
            return pay_price;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
