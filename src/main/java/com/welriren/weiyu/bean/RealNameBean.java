/*
 * Holds a real-name reply: a status, a message and a ResultBean with member_truename and
 * member_idcard. Unlike most replies here, the payload sits under result, not data.
 */
package com.welriren.weiyu.bean;

/**
 * 实名信息, read from result.
 */
public class RealNameBean {

    private int status;
    private String msg;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String member_truename;
        private String member_idcard;

        public String getMember_truename() {
            return member_truename;
        }

        public String getMember_idcard() {
            return member_idcard;
        }
    }
}
