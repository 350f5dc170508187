package com.welriren.weiyu.bean;

/**
 * Reply of api/groom/list/{id} for the light screen: the same shape as HomeGoodsBean.
 */
public class HomeLightBean extends HomeGoodsBean {
}
