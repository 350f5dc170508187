/*
 * Finds the order-detail screen's views in a root view and wires five buttons to the activity's
 * setClick. The constructor stores four layout views and three buttons into the activity's fields.
 * It wraps each of the five clickable views in a debouncing listener and keeps those views in this
 * object's own fields. The unbind method reverses all of this. It nulls the activity's fields and
 * detaches every listener, so it must run at most once after construction.
 */
package com.welriren.weiyu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;

/**
 * Holds the activity and the clickable views from construction until unbind; it is meant to be
 * used once.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;

    /**
     * Each of these five fields keeps a view that got a click listener, so unbind can remove it.
     * Four of them (cancel, buy, cancel3, buy3) are not stored in the activity, so these are their
     * only references here.
     */
    private View view7f090126;
    private View view7f09007d;
    private View view7f09007a;
    private View view7f09007e;
    private View view7f09007c;

    /**
     * With no root given, views are looked up in the window's decor view, so the activity's
     * content must already be set.
     */
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at once if the id is missing from the layout or the view has
        // another type, rather than leaving a null field.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
        target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
        // The look button is fetched once and used twice: cast into the activity's field and given
        // the click listener.
        view = Utils.findRequiredView(source, R.id.look, "field 'look' and method 'setClick'");
        target.look = Utils.castView(view, R.id.look, "field 'look'", Button.class);
        view7f090126 = view;
        // The debouncing listener drops repeat taps that come in before the first click is
        // handled, so setClick is not run twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every button calls the same setClick with the clicked view, so the activity must
                // tell the buttons apart by the view's id.
                target.setClick(p0);
            }
        });
        target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
        target.evaluate = Utils.findRequiredViewAsType(source, R.id.evaluate, "field 'evaluate'", Button.class);
        // This button is bound only for clicks, so the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.cancel, "method 'setClick'");
        view7f09007d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buy, "method 'setClick'");
        view7f09007a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel3, "method 'setClick'");
        view7f09007e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buy3, "method 'setClick'");
        view7f09007c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A second unbind finds target already null and throws, instead of failing later on the
        // nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.rl = null;
        target.ll2 = null;
        target.ll3 = null;
        target.look = null;
        target.confirm = null;
        target.evaluate = null;

        // Listeners are removed so the views no longer reference the activity through the
        // anonymous listeners.
        view7f090126.setOnClickListener(null);
        view7f090126 = null;
        view7f09007d.setOnClickListener(null);
        view7f09007d = null;
        view7f09007a.setOnClickListener(null);
        view7f09007a = null;
        view7f09007e.setOnClickListener(null);
        view7f09007e = null;
        view7f09007c.setOnClickListener(null);
        view7f09007c = null;
    }
}
