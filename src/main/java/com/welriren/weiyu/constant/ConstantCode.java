package com.welriren.weiyu.constant;

/**
 * Not final: these cannot be switch case labels, and any assignment changes the value for every
 * reader.
 */
public class ConstantCode {

    public static int ONE = 1;
    public static int TWO = 2;   //待组团
    public static int THREE = 3;  //待付款
    public static int FOUR = 4;  //待发货
    public static int FIVE = 5;  //待收货
    public static int SIX = 6;  //待评价
    public static int SEVEN = 7;  //售后
    public static int EIGHT = 8;  //已完成
    public static int NINE = 9;  //已关闭


    /**
     * Each RE* value is its base plus 4: HOME 1 gives REHOME 5, ME 4 gives REME 8.
     */
    public static int HOME = 1;  //关注
    public static int REHOME = 5;  //刷新
    public static int COLLECT = 2;  //关注
    public static int RECOLLECT = 6;  //刷新
    public static int CHARTS= 3;  //关注
    public static int RECHARTS = 7;  //刷新
    public static int ME = 4;  //关注
    public static int REME = 8;  //刷新

}
