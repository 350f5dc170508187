package com.welriren.weiyu.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the fragment's views and its refresh click. unbind clears them, and a second unbind
 * throws.
 */
public class OrderMatchFragment_ViewBinding implements Unbinder {
    private OrderMatchFragment target;
    private View view7f090181;

    public OrderMatchFragment_ViewBinding(final OrderMatchFragment target, View source) {
        this.target = target;

        View view;
        target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", LinearLayout.class);
        target.noNet = Utils.findRequiredViewAsType(source, R.id.noNet, "field 'noNet'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'setRefresh'");
        target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", TextView.class);
        // The refresh view is kept here so unbind can remove its click listener.
        view7f090181 = view;
        // The debouncing listener drops rapid repeat taps before setRefresh runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRefresh();
            }
        });
        target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OrderMatchFragment target = this.target;
        // The target is cleared first, so a second unbind fails fast and does not touch released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nodata = null;
        target.noNet = null;
        target.refresh = null;
        target.smart = null;
        target.recyclerView = null;

        view7f090181.setOnClickListener(null);
        view7f090181 = null;
    }
}
