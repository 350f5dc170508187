/*
 * Finds the evaluate screen's list view in a root view and sends taps on the back view to the
 * activity's setBack. The debounced listener's view is kept so unbind can detach it. unbind then
 * clears the field, and calling it a second time throws.
 */
package com.welriren.weiyu.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

public class OrderEvaluateActivity_ViewBinding implements Unbinder {
    private OrderEvaluateActivity target;

    /**
     * Keeps the back view, which the activity has no field for, so its listener can be removed on
     * unbind.
     */
    private View view7f09005f;

    public OrderEvaluateActivity_ViewBinding(OrderEvaluateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderEvaluateActivity_ViewBinding(final OrderEvaluateActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'setBack'");
        view7f09005f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBack();
            }
        });
    }

    @Override
    public void unbind() {
        OrderEvaluateActivity target = this.target;
        // A repeated unbind throws here instead of failing on the already nulled view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;

        view7f09005f.setOnClickListener(null);
        view7f09005f = null;
    }
}
