/*
 * Holds one page of orders: a status, a message and a list of order rows. Each row keeps its ids,
 * state flags and amounts as Strings. It reuses OrderDetailBean.StatusBean for its status text and
 * CartBean.ValidBean for its goods, so a change to either of those types also changes this reply.
 */
package com.welriren.weiyu.bean;

import java.util.List;

/**
 * Reply of api/order/list: one page of orders.
 */
public class OrderBean {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String order_id;
        /**
         * status and paid are kept separately. Per OrderDetailBean, status 0 covers both paid and
         * unpaid orders, and paid tells them apart.
         */
        private String status;
        private String paid;
        private String order_type;
        private String pay_price;
        private String total_num;
        private OrderDetailBean.StatusBean _status;
        private List<CartBean.ValidBean> cartInfo;

        public String getOrder_id() {
            return order_id;
        }

        public String getStatus() {
            return status;
        }

        public String getPaid() {
            return paid;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getPay_price() {
            return pay_price;
        }

        public String getTotal_num() {
            return total_num;
        }

        public OrderDetailBean.StatusBean get_status() {
            return _status;
        }

        public List<CartBean.ValidBean> getCartInfo() {
            return cartInfo;
        }
    }
}
