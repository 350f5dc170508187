/*
 * Holds the parsed address list: status, msg and entries with contact, region parts, detail line
 * and default flag. Only the inner DataBean is Serializable, so a single entry, not the whole
 * reply, can go into an Intent extra.
 */
package com.welriren.weiyu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of api/address/list. A DataBean goes back through an Intent, so it is Serializable.
 */
public class AddressBean {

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

    /**
     * Every field is a String, so the entry serializes as is; a field of a non-Serializable type
     * would stop it going into an Intent.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String real_name;
        private String phone;
        private String province;
        private String city;
        private String district;
        private String detail;
        /**
         * A flag held as text, so it is compared as a string, not as a boolean.
         */
        private String is_default;

        public String getId() {
            return id;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getDetail() {
            return detail;
        }

        public String getIs_default() {
            return is_default;
        }
    }
}
