/*
 * Holds one article's detail reply: a status, a message and a DataBean with the title, the time
 * added and the content.
 */
package com.welriren.weiyu.bean;

/**
 * Reply of api/article/details/{id}.
 */
public class NoticeBean {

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

        private String title;
        private String add_time;
        /**
         * All three fields are plain Strings, the time included, so no date parsing happens here.
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }
    }
}
