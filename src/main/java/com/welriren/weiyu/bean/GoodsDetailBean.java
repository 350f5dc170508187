/*
 * Holds the parsed goods detail: storeInfo describes the goods (images, video, prices, stock,
 * sales, start quantity, spec type, points flag, favourite state, description). productValue maps
 * each spec name to that spec's price, stock, image and unique value. The one writable field,
 * ValueBean.sales, keeps the quantity picked for that spec on the map entry itself.
 */
package com.welriren.weiyu.bean;

import java.util.List;
import java.util.Map;

/**
 * Reply of api/product/detail/{id}: the goods and its specs keyed by spec name.
 */
public class GoodsDetailBean {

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

        private GoodsBean storeInfo;
        /**
         * Keyed by spec name, so picking a spec is a map lookup; null when the reply has none.
         */
        private Map<String, ValueBean> productValue;

        public GoodsBean getStoreInfo() {
            return storeInfo;
        }

        public Map<String, ValueBean> getProductValue() {
            return productValue;
        }
    }

    public static class GoodsBean {

        private String id;
        private String store_name;
        private String image;
        /**
         * A list held apart from the single image field.
         */
        private List<String> slider_image;
        private String video_link;
        private String price;
        private String min_price;
        private String max_price;
        private String ot_price;
        private String stock;
        private String fsales;
        private String unit_name;
        /**
         * Text; parse before comparing with a chosen quantity.
         */
        private String start_number;
        private String spec_type;//0:单规格
        private String is_integral;//1:积分商品
        /**
         * A real boolean, unlike the text flags around it.
         */
        private boolean userCollect;
        private String description;

        public String getId() {
            return id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getImage() {
            return image;
        }

        public List<String> getSlider_image() {
            return slider_image;
        }

        public String getVideo_link() {
            return video_link;
        }

        public String getPrice() {
            return price;
        }

        public String getMin_price() {
            return min_price;
        }

        public String getMax_price() {
            return max_price;
        }

        public String getOt_price() {
            return ot_price;
        }

        public String getStock() {
            return stock;
        }

        public String getFsales() {
            return fsales;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public String getStart_number() {
            return start_number;
        }

        public String getSpec_type() {
            return spec_type;
        }

        public String getIs_integral() {
            return is_integral;
        }

        public boolean isUserCollect() {
            return userCollect;
        }

        public String getDescription() {
            return description;
        }
    }

    public static class ValueBean {

        private String suk;
        private String price;
        private String stock;
        private String image;
        private String unique;
        private String sales;//选择的购买数量

        public String getSuk() {
            return suk;
        }

        public String getPrice() {
            return price;
        }

        public String getStock() {
            return stock;
        }

        public String getImage() {
            return image;
        }

        public String getUnique() {
            return unique;
        }

        public String getSales() {
            return sales;
        }

        /**
         * Writes the picked quantity onto this spec only; e.g. setSales("3") on one entry leaves
         * the other entries unchanged.
         */
        public void setSales(String sales) {
            this.sales = sales;
        }
    }
}
