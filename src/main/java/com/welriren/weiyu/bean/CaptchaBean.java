package com.welriren.weiyu.bean;

/**
 * Reply of api/register/mobile_verify; only msg is shown.
 */
public class CaptchaBean {

    /**
     * No payload: only status and msg.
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
