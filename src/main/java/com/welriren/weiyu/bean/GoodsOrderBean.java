/*
 * One reply shape serves several requests: adding to cart fills cartId, confirming fills the
 * lines, address, prices and points, and creating fills orderId. The confirm screen then writes
 * the pay source, type and buyer message onto the same DataBean and can replace the address and
 * price group. So one object carries both server data and the user's choices.
 */
package com.welriren.weiyu.bean;

import java.util.List;

/**
 * Reply of api/cart/add (cartId) and api/order/confirm (the order to confirm).
 * from, type and message are filled in on the confirm screen.
 */
public class GoodsOrderBean {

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

        private String cartId;//api/cart/add
        private String orderKey;
        private String orderId;//api/order/create
        /**
         * Reuses the cart-line type, so the same quantity and select fields come along.
         */
        private List<CartBean.ValidBean> cartInfo;
        /**
         * Reuses the address-list entry type, so an entry picked elsewhere can be set here
         * directly through setAddressInfo.
         */
        private AddressBean.DataBean addressInfo;
        private PriceGroupBean priceGroup;
        private String integral;
        private String from;//weixin / offline / jifen
        private String type;
        private String message;

        public String getCartId() {
            return cartId;
        }

        public String getOrderKey() {
            return orderKey;
        }

        public String getOrderId() {
            return orderId;
        }

        public List<CartBean.ValidBean> getCartInfo() {
            return cartInfo;
        }

        public AddressBean.DataBean getAddressInfo() {
            return addressInfo;
        }

        public void setAddressInfo(AddressBean.DataBean addressInfo) {
            this.addressInfo = addressInfo;
        }

        public PriceGroupBean getPriceGroup() {
            return priceGroup;
        }

        public void setPriceGroup(PriceGroupBean priceGroup) {
            this.priceGroup = priceGroup;
        }

        public String getIntegral() {
            return integral;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public static class PriceGroupBean {

        /**
         * Both are text; a total with postage needs both parsed first.
         */
        private String totalPrice;
        private String storePostage;

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getStorePostage() {
            return storePostage;
        }
    }
}
