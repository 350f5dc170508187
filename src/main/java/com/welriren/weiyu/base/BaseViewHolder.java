package com.welriren.weiyu.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/*
 *  描述：适配器ViewHolder基类
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
