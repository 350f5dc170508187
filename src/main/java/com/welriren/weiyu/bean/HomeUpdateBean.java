/*
 * Holds the update check reply: a status, a message, the latest version, how urgent the update is
 * and the Android download address.
 */
package com.welriren.weiyu.bean;

/**
 * Reply of index.php/api/update.
 */
public class HomeUpdateBean {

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

        /**
         * Both version and is_must are Strings, so callers compare text, such as is_must "1", not
         * numbers.
         */
        private String version;
        private String is_must;//-1已是最新版，0:不强制更新，1:强制更新
        private String android_url;

        public String getVersion() {
            return version;
        }

        public String getIs_must() {
            return is_must;
        }

        public String getAndroid_url() {
            return android_url;
        }
    }
}
