package com.welriren.weiyu.adapter;

import android.content.Context;

/**
 * 灯具: the same goods grid as KitchenwareAdapter.
 */
public class HomeLightAdapter extends KitchenwareAdapter {

    /**
     * Nothing is added here; the banner, cells and click handling all come from
     * KitchenwareAdapter.
     */
    public HomeLightAdapter(Context context) {
        super(context);
    }
}
