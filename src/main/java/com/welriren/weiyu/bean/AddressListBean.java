package com.welriren.weiyu.bean;

import com.welriren.weiyu.address.AddressBean;

import java.util.List;

/**
 * Reply of api/city_list: provinces, each with cities (c), each with districts (c).
 */
public class AddressListBean {

    private int status;
    private String msg;
    /**
     * This AddressBean is com.welriren.weiyu.address.AddressBean, not the AddressBean in this
     * package.
     */
    private List<AddressBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<AddressBean> getData() {
        return data;
    }
}
