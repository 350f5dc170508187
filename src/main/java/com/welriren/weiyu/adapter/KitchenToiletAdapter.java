package com.welriren.weiyu.adapter;

import android.content.Context;

/**
 * 整体厨房/整体卫浴: the same list as HardwareAdapter.
 */
public class KitchenToiletAdapter extends HardwareAdapter {

    /**
     * Nothing is added here; everything comes from HardwareAdapter.
     */
    public KitchenToiletAdapter(Context context) {
        super(context);
    }
}
