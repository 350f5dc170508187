package com.welriren.weiyu.bean;

/**
 * Reply of api/address/default: the default address, or null data when there is none.
 */
public class GoodsAddressBean {

    private int status;
    private String msg;
    /**
     * Reuses AddressBean.DataBean so it can be passed on like a listed address; check for null
     * before use.
     */
    private AddressBean.DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public AddressBean.DataBean getData() {
        return data;
    }
}
