/*
 * Holds the login reply: a status, a message and a DataBean carrying the token, with getters only
 * and no setters.
 */
package com.welriren.weiyu.bean;

/**
 * Reply of api/login.
 */
public class LoginBean {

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

        private String token;

        public String getToken() {
            return token;
        }
    }
}
