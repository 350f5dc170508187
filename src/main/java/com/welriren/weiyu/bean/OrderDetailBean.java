/*
 * Holds one order's detail reply: a status, a message and a DataBean of order, address, time,
 * price and goods fields, plus a StatusBean for its display text. The reply fields have getters
 * only. The review fields at the end also have setters, so the same DataBean carries a review in
 * progress: local picture paths, their uploaded addresses, a pics string, the comment and two
 * scores.
 */
package com.welriren.weiyu.bean;

import java.util.List;

/**
 * Reply of api/order/detail/{id}. path, url, pics, comment and the scores are filled in by the review screen.
 */
public class OrderDetailBean {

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

        private String order_id;
        private String unique;
        private String status;//0:待发货(paid区分是否已付) 1:待收货 2:待评价 3:已完成
        private String paid;
        private String order_type;
        private String real_name;
        private String user_phone;
        private String user_address;
        /**
         * The add time comes in three String fields: _add_time, add_time_y and add_time_h. Nothing
         * in this class builds one from another.
         */
        private String _add_time;
        private String add_time_y;
        private String add_time_h;
        private String status_pic;
        /**
         * pay_price, total_price and pay_postage are all Strings. This class does no arithmetic on
         * them.
         */
        private String pay_price;
        private String total_price;
        private String pay_postage;
        private StatusBean _status;
        private List<CartBean.ValidBean> cartInfo;
        private List<String> path;//评价：本地图片
        private List<String> url;//评价：上传后的图片地址
        /**
         * pics is a single String while url is a list. No code here converts one into the other,
         * so each has to be set on its own.
         */
        private String pics;
        private String comment;
        /**
         * Both scores are stored as Strings, for example "5", not as numbers.
         */
        private String product_score;
        private String service_score;

        public String getOrder_id() {
            return order_id;
        }

        public String getUnique() {
            return unique;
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

        public String getReal_name() {
            return real_name;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public String getUser_address() {
            return user_address;
        }

        public String get_add_time() {
            return _add_time;
        }

        public String getAdd_time_y() {
            return add_time_y;
        }

        public String getAdd_time_h() {
            return add_time_h;
        }

        public String getStatus_pic() {
            return status_pic;
        }

        public String getPay_price() {
            return pay_price;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getPay_postage() {
            return pay_postage;
        }

        public StatusBean get_status() {
            return _status;
        }

        public List<CartBean.ValidBean> getCartInfo() {
            return cartInfo;
        }

        public List<String> getPath() {
            return path;
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes to that list show here
         * too. setUrl behaves the same way.
         */
        public void setPath(List<String> path) {
            this.path = path;
        }

        public List<String> getUrl() {
            return url;
        }

        public void setUrl(List<String> url) {
            this.url = url;
        }

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getProduct_score() {
            return product_score;
        }

        public void setProduct_score(String product_score) {
            this.product_score = product_score;
        }

        public String getService_score() {
            return service_score;
        }

        public void setService_score(String service_score) {
            this.service_score = service_score;
        }
    }

    /**
     * Holds the three status strings shown for an order. OrderBean reuses this type for each of
     * its rows.
     */
    public static class StatusBean {

        private String _title;
        private String _msg;
        private String _payType;

        public String get_title() {
            return _title;
        }

        public String get_msg() {
            return _msg;
        }

        public String get_payType() {
            return _payType;
        }
    }
}
