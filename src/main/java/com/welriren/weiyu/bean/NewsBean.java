/*
 * Holds the user's message list: a status, a message and rows of id, title, time added and read
 * flag. Only the read flag has a setter, so it is the one field a screen can change after the
 * reply is built.
 */
package com.welriren.weiyu.bean;

import java.util.List;

/**
 * Reply of api/user/noticelist: the user's messages, is_read "1" once read.
 */
public class NewsBean {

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

        private String id;
        private String title;
        private String add_time;
        private String is_read;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getIs_read() {
            return is_read;
        }

        /**
         * Lets a row be marked read in place, for example set to "1", without reloading the list.
         */
        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }
    }
}
