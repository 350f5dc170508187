/*
 * Holds a parsed page of goods: status, msg and a list of goods, each with id, name, image and
 * price.
 */
package com.welriren.weiyu.bean;

import java.util.List;

/**
 * Reply of api/products: one page of goods.
 */
public class HomeDiscountBean {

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

        private String id;
        private String store_name;
        private String image;
        /**
         * Price as text, parsed by the caller before any arithmetic.
         */
        private String price;

        public String getId() {
            return id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }
    }
}
