package com.welriren.weiyu.bean;

/**
 * The common reply head {"status":..,"msg":..}: 200 success, 410001 logged out.
 */
public class ResponseBean {

    /**
     * status is an int here, unlike the text status inside order data.
     */
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
