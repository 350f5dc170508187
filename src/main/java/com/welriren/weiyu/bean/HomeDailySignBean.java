/*
 * Holds the daily sign-in response as a plain data object. The top level has an int code, a
 * message, a request method and a ResultBean. The ResultBean carries the sign state, a calendar
 * list, a list of signed dates, a SignInfoBean and a UserBean. Every nested type is a non-static
 * inner class, so each instance is tied to an outer HomeDailySignBean, and code outside must
 * create one with the form outer.new ResultBean(). No method checks, parses or copies anything:
 * each getter returns the stored field and each setter overwrites it, so callers own all
 * validation.
 */
package com.welriren.weiyu.bean;

import java.util.List;

public class HomeDailySignBean {

    /**
     * This is a primitive int, so it reads 0 when nothing has set it, and a caller cannot tell an
     * explicit 0 from an absent value.
     */
    private int code;
    private String message;
    private String requestMethod;
    /**
     * Null until setResult is called, so callers reading result fields must check it first or get
     * a NullPointerException.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Non-static inner class: each instance keeps a hidden reference to the HomeDailySignBean that
     * created it, so it cannot be built without an outer instance.
     */
    public class ResultBean {

        /**
         * Kept as a String like every count and flag in this class, so a caller needing a number
         * must parse it; Integer.parseInt("7") gives 7, while null or "" throws
         * NumberFormatException.
         */
        private String days;
        /**
         * Separate from SignInfoBean.is_sign, and setting one never updates the other, so the two
         * can disagree if filled from different sources.
         */
        private String is_sign;
        /**
         * Independent of UserBean.jiufen; the two values are stored and set separately.
         */
        private String jiufen;
        private SignInfoBean sign_info;
        private String sign_tip;
        private String today;
        private UserBean user;
        /**
         * Null unless set, so an empty list and a missing list are different states for any caller
         * iterating over it.
         */
        private List<CanlendarsBean> canlendars;
        private List<String> signs_dates;

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getIs_sign() {
            return is_sign;
        }

        public void setIs_sign(String is_sign) {
            this.is_sign = is_sign;
        }

        public String getJiufen() {
            return jiufen;
        }

        public void setJiufen(String jiufen) {
            this.jiufen = jiufen;
        }

        public SignInfoBean getSign_info() {
            return sign_info;
        }

        public void setSign_info(SignInfoBean sign_info) {
            this.sign_info = sign_info;
        }

        public String getSign_tip() {
            return sign_tip;
        }

        public void setSign_tip(String sign_tip) {
            this.sign_tip = sign_tip;
        }

        public String getToday() {
            return today;
        }

        public void setToday(String today) {
            this.today = today;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing through the result
         * changes this bean.
         */
        public List<CanlendarsBean> getCanlendars() {
            return canlendars;
        }

        /**
         * Stores the given reference without copying, so later changes to the caller's list show
         * up here.
         */
        public void setCanlendars(List<CanlendarsBean> canlendars) {
            this.canlendars = canlendars;
        }

        public List<String> getSigns_dates() {
            return signs_dates;
        }

        /**
         * Kept by reference like the calendar list, so the caller and the bean share one list
         * after this call.
         */
        public void setSigns_dates(List<String> signs_dates) {
            this.signs_dates = signs_dates;
        }
    }

    /**
     * Also a non-static inner class, so each list entry needs an outer HomeDailySignBean to be
     * built.
     */
    public class CanlendarsBean {

        /**
         * date and day are both free-form Strings, and nothing here checks their format or that
         * they agree with each other.
         */
        private String date;
        private String day;
        /**
         * A String like the other values, so it must be parsed before any arithmetic.
         */
        private String num;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    /**
     * Inner class tied to the outer bean; its is_sign is its own copy, distinct from the one in
     * ResultBean.
     */
    public class SignInfoBean {

        /**
         * A count held as text: for "3", Integer.parseInt gives 3, and a null value must be
         * handled before parsing.
         */
        private String continuous_days;
        private String is_sign;
        private String tip;

        public String getContinuous_days() {
            return continuous_days;
        }

        public void setContinuous_days(String continuous_days) {
            this.continuous_days = continuous_days;
        }

        public String getIs_sign() {
            return is_sign;
        }

        public void setIs_sign(String is_sign) {
            this.is_sign = is_sign;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }

    /**
     * Another non-static inner class, reached through ResultBean.getUser. It is null until setUser
     * is called, so a chain like getResult().getUser().getMember_id() throws if either link is
     * missing.
     */
    public class UserBean {

        /**
         * All 31 fields are Strings, flags included, so comparisons with equals match only the
         * exact text: "1" and "1.0" differ.
         */
        private String bdye;
        private String car_master;
        private String inviter_id;
        private String is_allowtalk;
        private String is_black;
        private String is_buylimit;
        private String jiufen;
        private String member_auth_state;
        private String member_avatar;
        private String member_email;
        private String member_emailbind;
        private String member_id;
        private String member_mobile;
        private String member_name;
        private String member_nickname;
        private String member_state;
        private String member_truename;
        private String online_shop;
        private String onlineshop_freeze;
        private String pendrelease;
        private String redeemable;
        private String shareholder;
        private String sharepoint;
        /**
         * If used in arithmetic, new java.math.BigDecimal("12.50") keeps the exact decimal
         * written, whereas parsing to double may not, and null must be checked first.
         */
        private String total_money;
        private String tui_code;
        private String user_role;
        private String user_type;
        private String wine_rank;
        private String winecert;
        private String wineincome;
        private String zye;

        public String getBdye() {
            return bdye;
        }

        public void setBdye(String bdye) {
            this.bdye = bdye;
        }

        public String getCar_master() {
            return car_master;
        }

        public void setCar_master(String car_master) {
            this.car_master = car_master;
        }

        public String getInviter_id() {
            return inviter_id;
        }

        public void setInviter_id(String inviter_id) {
            this.inviter_id = inviter_id;
        }

        public String getIs_allowtalk() {
            return is_allowtalk;
        }

        public void setIs_allowtalk(String is_allowtalk) {
            this.is_allowtalk = is_allowtalk;
        }

        public String getIs_black() {
            return is_black;
        }

        public void setIs_black(String is_black) {
            this.is_black = is_black;
        }

        public String getIs_buylimit() {
            return is_buylimit;
        }

        public void setIs_buylimit(String is_buylimit) {
            this.is_buylimit = is_buylimit;
        }

        /**
         * Stored apart from ResultBean.jiufen, so reading one does not reflect changes made to the
         * other.
         */
        public String getJiufen() {
            return jiufen;
        }

        public void setJiufen(String jiufen) {
            this.jiufen = jiufen;
        }

        public String getMember_auth_state() {
            return member_auth_state;
        }

        public void setMember_auth_state(String member_auth_state) {
            this.member_auth_state = member_auth_state;
        }

        public String getMember_avatar() {
            return member_avatar;
        }

        public void setMember_avatar(String member_avatar) {
            this.member_avatar = member_avatar;
        }

        public String getMember_email() {
            return member_email;
        }

        public void setMember_email(String member_email) {
            this.member_email = member_email;
        }

        public String getMember_emailbind() {
            return member_emailbind;
        }

        public void setMember_emailbind(String member_emailbind) {
            this.member_emailbind = member_emailbind;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getMember_mobile() {
            return member_mobile;
        }

        public void setMember_mobile(String member_mobile) {
            this.member_mobile = member_mobile;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getMember_nickname() {
            return member_nickname;
        }

        public void setMember_nickname(String member_nickname) {
            this.member_nickname = member_nickname;
        }

        public String getMember_state() {
            return member_state;
        }

        public void setMember_state(String member_state) {
            this.member_state = member_state;
        }

        public String getMember_truename() {
            return member_truename;
        }

        public void setMember_truename(String member_truename) {
            this.member_truename = member_truename;
        }

        public String getOnline_shop() {
            return online_shop;
        }

        public void setOnline_shop(String online_shop) {
            this.online_shop = online_shop;
        }

        public String getOnlineshop_freeze() {
            return onlineshop_freeze;
        }

        public void setOnlineshop_freeze(String onlineshop_freeze) {
            this.onlineshop_freeze = onlineshop_freeze;
        }

        public String getPendrelease() {
            return pendrelease;
        }

        public void setPendrelease(String pendrelease) {
            this.pendrelease = pendrelease;
        }

        public String getRedeemable() {
            return redeemable;
        }

        public void setRedeemable(String redeemable) {
            this.redeemable = redeemable;
        }

        public String getShareholder() {
            return shareholder;
        }

        public void setShareholder(String shareholder) {
            this.shareholder = shareholder;
        }

        public String getSharepoint() {
            return sharepoint;
        }

        public void setSharepoint(String sharepoint) {
            this.sharepoint = sharepoint;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public String getTui_code() {
            return tui_code;
        }

        public void setTui_code(String tui_code) {
            this.tui_code = tui_code;
        }

        public String getUser_role() {
            return user_role;
        }

        public void setUser_role(String user_role) {
            this.user_role = user_role;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public String getWine_rank() {
            return wine_rank;
        }

        public void setWine_rank(String wine_rank) {
            this.wine_rank = wine_rank;
        }

        public String getWinecert() {
            return winecert;
        }

        public void setWinecert(String winecert) {
            this.winecert = winecert;
        }

        public String getWineincome() {
            return wineincome;
        }

        public void setWineincome(String wineincome) {
            this.wineincome = wineincome;
        }

        /**
         * Like every getter here, returns whatever was last set, or null if the setter was never
         * called.
         */
        public String getZye() {
            return zye;
        }

        public void setZye(String zye) {
            this.zye = zye;
        }
    }
}
