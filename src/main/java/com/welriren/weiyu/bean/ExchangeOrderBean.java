package com.welriren.weiyu.bean;

import java.util.List;

/**
 * 兑换订单: read from result.list; the rows carry nothing the app reads.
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
    }
}
