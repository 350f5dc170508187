/*
 * Changes only the inherited orderStatus, and sets it in the constructor so every inherited step
 * sees the new value.
 */
package com.welriren.weiyu.fragment;

/**
 * 待发货（配货中）订单：与 OrderGiveFragment 相同，订单列表 type 2
 */
public class OrderMatchFragment extends OrderGiveFragment {

    public OrderMatchFragment() {
        orderStatus = 2;
    }
}
