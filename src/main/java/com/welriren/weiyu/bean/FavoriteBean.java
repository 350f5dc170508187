/*
 * Holds the parsed favourites reply: status, msg and a list of goods, each with product id, name,
 * image and price.
 */
package com.welriren.weiyu.bean;

import java.util.List;

/**
 * Reply of api/collect/user: one page of favourite goods.
 */
public class FavoriteBean {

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

        private String pid;//商品id
        private String store_name;
        private String image;
        /**
         * Price as text, parsed by the caller before arithmetic.
         */
        private String price;

        public String getPid() {
            return pid;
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
