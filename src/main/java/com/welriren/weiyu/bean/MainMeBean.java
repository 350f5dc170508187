/*
 * Models a response made of an int status, a msg string and a DataBean of member profile, balance,
 * count and order fields. The DataBean also holds an OrderStatusNumBean and a list of UserInfoBean
 * entries. The nested types are non-static inner classes, so each instance belongs to an outer
 * MainMeBean and must be created through one, as in outer.new DataBean(). Getters return the
 * stored fields and setters overwrite them, with no checks or copies. The only logic is toString,
 * which joins the top-level fields into one line.
 */
package com.welriren.weiyu.bean;

import java.util.List;

public class MainMeBean {

    /**
     * Primitive, so it is 0 until set and never null; an unset status cannot be told apart from a
     * real 0.
     */
    private int status;
    private String msg;
    /**
     * Null until setData runs, and in that case toString prints it as null.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Builds the text by string concatenation: status and msg appear as given, with msg wrapped in
     * single quotes, and a null msg prints as null. data is appended through its own toString,
     * which DataBean does not override, so it shows as the class name, an @ and a hex hash code.
     * For example, status 1, msg "ok" and no data end in {status=1, msg='ok', data=null}.
     */
    @Override
    public String toString() {
        return "CartBean{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Non-static inner class: each instance holds a reference to the MainMeBean that made it and
     * cannot be created without one.
     */
    public class DataBean {

        /**
         * Every scalar here is a String, even counts and amounts, so callers parse before
         * arithmetic; Integer.parseInt("5") gives 5, while null or "" throws
         * NumberFormatException.
         */
        private String uid;
        private String level;
        private String real_name;
        private String birthday;
        private String card_id;
        private String partner_id;
        private String group_id;
        private String nickname;
        private String avatar;
        private String phone;
        /**
         * Amount fields such as this are text; new BigDecimal("8.80") keeps the exact decimal, and
         * null must be handled before parsing.
         */
        private String now_money;
        private String brokerage_price;
        private String sign_num;
        private String integral;
        private String spread_time;
        private String user_type;
        private String is_promoter;
        private String pay_count;
        private String spread_count;
        private String addres;
        private String adminid;
        private String login_type;
        private String store_name;
        private String store_address;
        /**
         * Stored as text although named like a count, so compare it numerically only after
         * parsing; as Strings, "10" sorts before "9".
         */
        private String couponCount;
        private String like;
        /**
         * Null unless set, so getOrderStatusNum().getUnpaid_count() throws if it was never set.
         */
        private OrderStatusNumBean orderStatusNum;
        private String notice;
        private String recharge;
        private String orderStatusSum;
        private String extractTotalPrice;
        private String extractPrice;
        /**
         * Separate from the outer int status: both are set independently, and nothing keeps them
         * in line.
         */
        private String statu;
        private String salesum;
        private String pay_pwd;
        private String card_state;
        private String spread_uid;
        /**
         * Null unless set, and when set the list is held by reference rather than copied.
         */
        private List<UserInfoBean> switchUserInfo;

        /**
         * Declared after the list but handled exactly like the other String fields.
         */
        private String vip;

        public String getPay_pwd() {
            return pay_pwd;
        }

        public void setPay_pwd(String pay_pwd) {
            this.pay_pwd = pay_pwd;
        }

        public String getSalesum() {
            return salesum;
        }

        public void setSalesum(String salesum) {
            this.salesum = salesum;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this bean.
         */
        public List<UserInfoBean> getSwitchUserInfo() {
            return switchUserInfo;
        }

        /**
         * Keeps the caller's list reference without copying, so the caller and the bean share one
         * list afterwards.
         */
        public void setSwitchUserInfo(List<UserInfoBean> switchUserInfo) {
            this.switchUserInfo = switchUserInfo;
        }

        public String getCard_state() {
            return card_state;
        }

        public void setCard_state(String card_state) {
            this.card_state = card_state;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getSpread_uid() {
            return spread_uid;
        }

        public void setSpread_uid(String spread_uid) {
            this.spread_uid = spread_uid;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        /**
         * UserInfoBean has a real_name of its own; the two are stored separately and never synced.
         */
        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getPartner_id() {
            return partner_id;
        }

        public void setPartner_id(String partner_id) {
            this.partner_id = partner_id;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNow_money() {
            return now_money;
        }

        public void setNow_money(String now_money) {
            this.now_money = now_money;
        }

        public String getBrokerage_price() {
            return brokerage_price;
        }

        public void setBrokerage_price(String brokerage_price) {
            this.brokerage_price = brokerage_price;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getSign_num() {
            return sign_num;
        }

        public void setSign_num(String sign_num) {
            this.sign_num = sign_num;
        }

        public String getSpread_time() {
            return spread_time;
        }

        public void setSpread_time(String spread_time) {
            this.spread_time = spread_time;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public String getIs_promoter() {
            return is_promoter;
        }

        public void setIs_promoter(String is_promoter) {
            this.is_promoter = is_promoter;
        }

        public String getPay_count() {
            return pay_count;
        }

        public void setPay_count(String pay_count) {
            this.pay_count = pay_count;
        }

        public String getSpread_count() {
            return spread_count;
        }

        public void setSpread_count(String spread_count) {
            this.spread_count = spread_count;
        }

        public String getAddres() {
            return addres;
        }

        public void setAddres(String addres) {
            this.addres = addres;
        }

        public String getAdminid() {
            return adminid;
        }

        public void setAdminid(String adminid) {
            this.adminid = adminid;
        }

        public String getLogin_type() {
            return login_type;
        }

        public void setLogin_type(String login_type) {
            this.login_type = login_type;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_address() {
            return store_address;
        }

        public void setStore_address(String store_address) {
            this.store_address = store_address;
        }

        public String getCouponCount() {
            return couponCount;
        }

        public void setCouponCount(String couponCount) {
            this.couponCount = couponCount;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public OrderStatusNumBean getOrderStatusNum() {
            return orderStatusNum;
        }

        public void setOrderStatusNum(OrderStatusNumBean orderStatusNum) {
            this.orderStatusNum = orderStatusNum;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getRecharge() {
            return recharge;
        }

        public void setRecharge(String recharge) {
            this.recharge = recharge;
        }

        public String getOrderStatusSum() {
            return orderStatusSum;
        }

        public void setOrderStatusSum(String orderStatusSum) {
            this.orderStatusSum = orderStatusSum;
        }

        public String getExtractTotalPrice() {
            return extractTotalPrice;
        }

        public void setExtractTotalPrice(String extractTotalPrice) {
            this.extractTotalPrice = extractTotalPrice;
        }

        public String getExtractPrice() {
            return extractPrice;
        }

        public void setExtractPrice(String extractPrice) {
            this.extractPrice = extractPrice;
        }

        public String getStatu() {
            return statu;
        }

        public void setStatu(String statu) {
            this.statu = statu;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }
    }

    /**
     * Non-static inner class whose eight fields are all Strings, so totals need each value parsed
     * first: "2" + "3" gives "23", while parsing gives 2 + 3 = 5.
     */
    public class OrderStatusNumBean {

        private String order_count;
        /**
         * A total held as text; nothing here checks it against the counts beside it.
         */
        private String sum_price;
        private String unpaid_count;
        private String unshipped_count;
        private String received_count;
        private String evaluated_count;
        private String complete_count;
        private String refund_count;

        public String getOrder_count() {
            return order_count;
        }

        public void setOrder_count(String order_count) {
            this.order_count = order_count;
        }

        public String getSum_price() {
            return sum_price;
        }

        public void setSum_price(String sum_price) {
            this.sum_price = sum_price;
        }

        public String getUnpaid_count() {
            return unpaid_count;
        }

        public void setUnpaid_count(String unpaid_count) {
            this.unpaid_count = unpaid_count;
        }

        public String getUnshipped_count() {
            return unshipped_count;
        }

        public void setUnshipped_count(String unshipped_count) {
            this.unshipped_count = unshipped_count;
        }

        public String getReceived_count() {
            return received_count;
        }

        public void setReceived_count(String received_count) {
            this.received_count = received_count;
        }

        public String getEvaluated_count() {
            return evaluated_count;
        }

        public void setEvaluated_count(String evaluated_count) {
            this.evaluated_count = evaluated_count;
        }

        public String getComplete_count() {
            return complete_count;
        }

        public void setComplete_count(String complete_count) {
            this.complete_count = complete_count;
        }

        public String getRefund_count() {
            return refund_count;
        }

        public void setRefund_count(String refund_count) {
            this.refund_count = refund_count;
        }
    }

    /**
     * Element type of DataBean's switchUserInfo list. It is an inner class, so it is built through
     * a MainMeBean. Its integral, card_id, real_name and pay_pwd repeat names from DataBean but
     * are separate fields with separate values.
     */
    public class UserInfoBean {

        private String integral;
        private String card_id;
        private String real_name;
        private String pay_pwd;

        /**
         * Returns this entry's own integral, which need not match DataBean.getIntegral().
         */
        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getPay_pwd() {
            return pay_pwd;
        }

        public void setPay_pwd(String pay_pwd) {
            this.pay_pwd = pay_pwd;
        }
    }
}
