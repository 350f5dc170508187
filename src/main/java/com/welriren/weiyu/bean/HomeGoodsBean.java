/*
 * Holds one reply for a goods screen: a status and message, then a DataBean with one banner
 * picture and a list of goods. Every field has a getter and no setter, so a screen can read the
 * reply but cannot change it. HomeLightBean and KitchenToiletBean add nothing and reuse this same
 * shape.
 */
package com.welriren.weiyu.bean;

import java.util.List;

/**
 * Reply of api/groom/list/{id} for the kitchenware, water, electric and furniture screens (and, by subclass, the light, hardware and kitchen/toilet screens).
 */
public class HomeGoodsBean {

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
         * A single banner here, unlike HomeIndexBean, where banner is a list.
         */
        private BannerBean banner;
        private List<ListBean> list;

        public BannerBean getBanner() {
            return banner;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    public static class BannerBean {

        private String pic;

        public String getPic() {
            return pic;
        }
    }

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
