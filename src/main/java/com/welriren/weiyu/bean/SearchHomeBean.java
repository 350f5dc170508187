/*
 * One row type serves two sources. A server hot word fills only hot_words, while a stored search
 * fills id, time and title through the setters.
 */
package com.welriren.weiyu.bean;

import java.util.List;

/**
 * Hot words from the server (hot_words) and search history rows from SQLite (id, time, title).
 */
public class SearchHomeBean {

    private int status;
    private String msg;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * id, time and title have setters because history rows are built in code. hot_words has no
         * setter and is only read.
         */
        private int id;
        /**
         * time is a long, unlike the String times in the other replies.
         */
        private long time;
        private String title;
        private String hot_words;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHot_words() {
            return hot_words;
        }
    }
}
