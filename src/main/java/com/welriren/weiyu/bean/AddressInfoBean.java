/*
 * Holds one parsed address: the same fields as an address-list entry plus city_id. It does not
 * implement Serializable, so it cannot go into an Intent as a Serializable extra.
 */
package com.welriren.weiyu.bean;

/**
 * Reply of api/address/detail/{id}.
 */
public class AddressInfoBean {

    private int status;
    private String msg;
    private ResultBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getData() {
        return data;
    }

    /**
     * Same field names as AddressBean.DataBean but a separate type, so moving data between them is
     * done field by field.
     */
    public static class ResultBean {

        private String id;
        private String real_name;
        private String phone;
        private String province;
        private String city;
        /**
         * Present here but not in AddressBean.DataBean.
         */
        private String city_id;
        private String district;
        private String detail;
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

        public String getCity_id() {
            return city_id;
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
