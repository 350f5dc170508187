package com.welriren.weiyu.bean;

/**
 * 整体厨房/整体卫浴: reply of api/groom/list/{id}, the same shape as HomeGoodsBean.
 */
public class KitchenToiletBean extends HomeGoodsBean {
}
