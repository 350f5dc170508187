/*
 * Connects HomeKitchenwareActivity to its layout. The constructor looks up the refresh layout and
 * the recycler view by id under the given root, stores them in the activity's fields, and wires
 * the back button to setBack. unbind reverses every step and is allowed once.
 */
package com.welriren.weiyu.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeKitchenwareActivity_ViewBinding implements Unbinder {
    private HomeKitchenwareActivity target;

    private View backView;

    /**
     * Without an explicit root, the activity window's decor view is used, which covers the whole
     * inflated layout.
     */
    public HomeKitchenwareActivity_ViewBinding(HomeKitchenwareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeKitchenwareActivity_ViewBinding(final HomeKitchenwareActivity target, View source) {
        this.target = target;

        View view;
        target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fanhui, "method 'setBack'");
        backView = view;
        // The debouncing listener drops a click that follows another too closely, so a double tap
        // calls setBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setBack();
            }
        });
    }

    @Override
    public void unbind() {
        HomeKitchenwareActivity target = this.target;
        // target is cleared just below, so calling unbind twice fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.smart = null;
        target.recyclerview = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
