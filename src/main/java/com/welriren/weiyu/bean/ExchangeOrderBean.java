/*
 * Holds the parsed points record, read from result.list; each row has a title, a number and a
 * direction flag.
 */
package com.welriren.weiyu.bean;

import java.util.List;

/**
 * 兑换记录: read from result.list (the rows of api/integral/list).
 */
public class ExchangeOrderBean {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    public static class ListBean {

        private String title;
        /**
         * Amount as text; parse before summing.
         */
        private String number;
        private String pm;//1:获得 0:支出

        public String getTitle() {
            return title;
        }

        public String getNumber() {
            return number;
        }

        public String getPm() {
            return pm;
        }
    }
}
