/*
 * Holds the parsed bank-card reply under the key result rather than data: a count and a list of
 * cards with id, name and number.
 */
package com.welriren.weiyu.bean;

import java.util.List;

/**
 * Bank cards, read from result: count and list.
 */
public class BankCardBean {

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

        /**
         * Text, held apart from the list; parse it before comparing.
         */
        private String count;
        private List<ListBean> list;

        public String getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    public static class ListBean {

        private String memberbank_id;
        private String memberbank_name;
        /**
         * Kept as a String, so leading zeros and long digit runs survive.
         */
        private String memberbank_no;

        public String getMemberbank_id() {
            return memberbank_id;
        }

        public String getMemberbank_name() {
            return memberbank_name;
        }

        public String getMemberbank_no() {
            return memberbank_no;
        }
    }
}
