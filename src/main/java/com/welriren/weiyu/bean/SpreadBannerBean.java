/*
 * Holds the promotion images reply: a status, a message and a list of DataBean entries, each
 * giving only a picture address through getPic.
 */
package com.welriren.weiyu.bean;

import java.util.List;

/**
 * Reply of api/spread/banner: the user's promotion images.
 */
public class SpreadBannerBean {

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

        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
