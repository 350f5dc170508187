package com.welriren.weiyu.adapter;

import android.content.Context;

import com.welriren.weiyu.R;
import com.welriren.weiyu.bean.HardwareBean;

import java.util.List;

/**
 * 五金: the category banner, then one goods per row; the rest as KitchenwareAdapter.
 */
public class HardwareAdapter extends KitchenwareAdapter {

    public HardwareAdapter(Context context) {
        super(context);
    }

    /**
     * Lists and banner are set separately here, not from one DataBean.
     */
    public void setData(List<HardwareBean.ListBean> list) {
        this.list = list;
    }

    public void setData(HardwareBean.BannerBean bannerBean) {
        this.bannerBean = bannerBean;
    }

    @Override
    protected int itemLayout() {
        return R.layout.item_hardware;
    }
}
