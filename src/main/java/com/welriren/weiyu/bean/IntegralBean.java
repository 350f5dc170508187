/*
 * Holds one page of points records: a status, a message and a list whose entries each have a
 * title, an amount, the direction flag pm and the time the record was added.
 */
package com.welriren.weiyu.bean;

import java.util.List;

/**
 * Reply of api/integral/list: one page of points records.
 */
public class IntegralBean {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        /**
         * number is kept as text. pm, not this field, tells a gain from a spend.
         */
        private String number;
        private String pm;//1:获得 0:支出
        private String add_time;

        public String getTitle() {
            return title;
        }

        public String getNumber() {
            return number;
        }

        public String getPm() {
            return pm;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
