/*
 * One reply shape serves two requests: the cart list fills data.valid, the cart count fills
 * data.count. Each ValidBean is a cart line with product id, quantity, review flag and product
 * info, whose spec sits in attrInfo. select and cart_num have setters, so a screen can tick lines
 * and change quantities on the parsed objects.
 */
package com.welriren.weiyu.bean;

import java.util.List;

/**
 * Reply of api/cart/list (valid) and api/cart/count (count); ValidBean is also an order's goods row.
 */
public class CartBean {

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

        private List<ValidBean> valid;
        private String count;//api/cart/count

        public List<ValidBean> getValid() {
            return valid;
        }

        public String getCount() {
            return count;
        }
    }

    public static class ValidBean {

        private String id;
        private String product_id;
        /**
         * Quantity as text; setCart_num stores the changed value, e.g. "1" replaced by "2".
         */
        private String cart_num;
        private String is_reply;
        private ProductInfoBean productInfo;
        /**
         * Not filled from the reply, so every line starts unselected (false).
         */
        private boolean select;//本地的选中状态

        public String getId() {
            return id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getCart_num() {
            return cart_num;
        }

        public void setCart_num(String cart_num) {
            this.cart_num = cart_num;
        }

        public String getIs_reply() {
            return is_reply;
        }

        public ProductInfoBean getProductInfo() {
            return productInfo;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class ProductInfoBean {

        private String store_name;
        private String image;
        /**
         * The product's price; the chosen spec carries its own price in attrInfo, which may
         * differ.
         */
        private String price;
        private String is_integral;
        private AttrInfoBean attrInfo;

        public String getStore_name() {
            return store_name;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public String getIs_integral() {
            return is_integral;
        }

        public AttrInfoBean getAttrInfo() {
            return attrInfo;
        }
    }

    public static class AttrInfoBean {

        private String suk;
        private String price;
        /**
         * Stock of the chosen spec, as text.
         */
        private String stock;

        public String getSuk() {
            return suk;
        }

        public String getPrice() {
            return price;
        }

        public String getStock() {
            return stock;
        }
    }
}
