/*
 * Binds the subclass's annotated fields inside the constructor, so they are ready once
 * super(itemView) returns.
 */
package com.welriren.weiyu.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/*
 *  描述：适配器ViewHolder基类，绑定子类的控件
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
