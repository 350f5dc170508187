/*
 * Holds the notice list reply: a status, a message and rows of id, title and time added.
 */
package com.welriren.weiyu.bean;

import java.util.List;

/**
 * Reply of api/article/list/3: the notices.
 */
public class NoticeListBean {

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

        /**
         * Rows carry only the id, title and time. The article body is not in this reply; it
         * appears only in NoticeBean.
         */
        private String id;
        private String title;
        private String add_time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
