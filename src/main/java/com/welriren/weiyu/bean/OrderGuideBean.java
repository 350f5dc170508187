/*
 * Holds no data of its own. Only the nested FavoritesBean is used as a row, giving fav_id,
 * goods_id, goods_name, goods_price, goods_integral, goods_image and is_area. All of them are
 * Strings with getters only.
 */
package com.welriren.weiyu.bean;

/**
 * Rows of OrderGuideAdapter.
 */
public class OrderGuideBean {

    public static class FavoritesBean {

        private String fav_id;
        private String goods_id;
        private String goods_name;
        private String goods_price;
        private String goods_integral;
        private String goods_image;
        private String is_area;

        public String getFav_id() {
            return fav_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_integral() {
            return goods_integral;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getIs_area() {
            return is_area;
        }
    }
}
