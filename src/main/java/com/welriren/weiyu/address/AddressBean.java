package com.welriren.weiyu.address;

import java.util.List;

/**
 * One province of the api/city_list reply: v is the id, n the name, c its cities; each city has
 * its districts in c (a city may have none).
 */
public class AddressBean {

    private String v;
    private String n;
    private List<CityBean> c;

    public String getV() {
        return v;
    }

    public String getN() {
        return n;
    }

    /**
     * This may be null. AreaPickerView lists no cities for such a province.
     */
    public List<CityBean> getC() {
        return c;
    }

    public static class CityBean {

        private String v;
        private String n;
        private List<AreaBean> c;

        public String getV() {
            return v;
        }

        public String getN() {
            return n;
        }

        /**
         * Null or empty means the city has no districts. The picker then finishes at the city.
         */
        public List<AreaBean> getC() {
            return c;
        }

        public static class AreaBean {

            private String v;
            private String n;

            public String getV() {
                return v;
            }

            public String getN() {
                return n;
            }
        }
    }
}
