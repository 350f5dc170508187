/*
 * Holds the home page reply: a status, a message and a DataBean of five lists, one for each block
 * of the page. Each item type carries only what its block shows. A menu button has an id, a name
 * and a picture, a category picture has its cate_id, and a recent order has only a user name and
 * avatar. All fields have getters only.
 */
package com.welriren.weiyu.bean;

import java.util.List;

/**
 * Reply of api/index: banner, menu buttons, two category pictures, notices and recent orders.
 */
public class HomeIndexBean {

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

    /**
     * This class never assigns the lists itself, so a getter returns null for any list that was
     * not filled in.
     */
    public static class DataBean {

        private List<BannerBean> banner;
        private List<MenusBean> menus;
        /**
         * Each CatBean pairs a picture with the cate_id it belongs to. The id is kept as a String,
         * like every id in this reply.
         */
        private List<CatBean> cat_img;
        private List<RollBean> roll;
        private List<OrderBean> order;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<MenusBean> getMenus() {
            return menus;
        }

        public List<CatBean> getCat_img() {
            return cat_img;
        }

        public List<RollBean> getRoll() {
            return roll;
        }

        public List<OrderBean> getOrder() {
            return order;
        }
    }

    public static class BannerBean {

        private String pic;

        public String getPic() {
            return pic;
        }
    }

    public static class MenusBean {

        private String id;
        private String name;
        private String pic;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }
    }

    public static class CatBean {

        private String cate_id;
        private String img;

        public String getCate_id() {
            return cate_id;
        }

        public String getImg() {
            return img;
        }
    }

    public static class RollBean {

        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * This is not the top-level OrderBean type. It only names who ordered and carries no order
     * details.
     */
    public static class OrderBean {

        private String user_name;
        private String user_avatar;

        public String getUser_name() {
            return user_name;
        }

        public String getUser_avatar() {
            return user_avatar;
        }
    }
}
