/*
 * Finds the exchange-order screen's back icon and list view in a root view and stores them in the
 * activity's fields. It adds no listeners, so unbind only nulls the two fields. A second unbind
 * throws.
 */
package com.welriren.weiyu.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class OrderExchangeActivity_ViewBinding implements Unbinder {
    private OrderExchangeActivity target;

    /**
     * Without a root, lookups use the window's decor view, so the content view must already be
     * set.
     */
    public OrderExchangeActivity_ViewBinding(OrderExchangeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderExchangeActivity_ViewBinding(OrderExchangeActivity target, View source) {
        this.target = target;

        target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OrderExchangeActivity target = this.target;
        // Throws when called again after the bindings have been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fanhui = null;
        target.recyclerview = null;
    }
}
