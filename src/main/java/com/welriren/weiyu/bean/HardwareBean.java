package com.welriren.weiyu.bean;

/**
 * Reply of api/groom/list/{id} for the hardware screen: the same shape as HomeGoodsBean.
 */
public class HardwareBean extends HomeGoodsBean {
}
