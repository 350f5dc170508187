/*
 * Holds the category reply: a status, a message and a DataBean with the category tabs and a goods
 * list. Each tab gives an id and a cate_name. Each goods row gives id, store_name, image and
 * price, the same fields as HomeGoodsBean.ListBean, though it is a separate type.
 */
package com.welriren.weiyu.bean;

import java.util.List;

/**
 * Reply of api/category: the category tabs and the list shown for category 59.
 */
public class SortBean {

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

        private List<CategorayBean> categoray;
        private List<ListBean> list;

        public List<CategorayBean> getCategoray() {
            return categoray;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    public static class CategorayBean {

        private String id;
        private String cate_name;

        public String getId() {
            return id;
        }

        public String getCate_name() {
            return cate_name;
        }
    }

    /**
     * This is a separate class from SortListBean.ListBean even though both have the same four
     * fields, so code cannot pass one where the other is expected.
     */
    public static class ListBean {

        private String id;
        private String store_name;
        private String image;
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
